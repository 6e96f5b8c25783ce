package com.ixlelix.xxxvpnprivate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlelix.xxxvpnprivate.R;

/**
 * A view binding for the {@code dialog_progress.xml} layout file.
 *
 * <p>Generated code provides direct, type-safe access to the views
 * declared in {@code dialog_progress.xml} without the need to use
 * {@link android.app.Activity#findViewById(int)} or {@link
 * androidx.core.view.ViewCompat#requireViewById(View, int)}.
 *
 * <p>Typical usage:
 * <pre>
 * DialogProgressBinding binding = DialogProgressBinding.inflate(getLayoutInflater());
 * setContentView(binding.getRoot());
 *
 * // Now access your CardView like:
 * CardView card = binding.cardView;
 * </pre>
 */
public final class DialogProgressBinding implements ViewBinding {
    // This is the root view of the layout (the outermost ConstraintLayout).
    @NonNull
    private final ConstraintLayout rootView;

    // The CardView with android:id="@+id/cardView".
    @NonNull
    public final CardView cardView;

    /**
     * Private so that instances come only from bind, after the cardView lookup and both casts have
     * succeeded.
     */
    private DialogProgressBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull CardView cardView
    ) {
        this.rootView = rootView;
        this.cardView = cardView;
    }

    /**
     * Returns the root view of this binding (the outer ConstraintLayout).
     *
     * @return The root ConstraintLayout from dialog_progress.xml.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout dialog_progress.xml and binds it to a new
     * {@code DialogProgressBinding} instance without attaching it to a parent.
     *
     * @param inflater The LayoutInflater used to inflate the layout. Cannot be null.
     * @return         A new {@code DialogProgressBinding} instance.
     */
    @NonNull
    public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root gets no layout params from a parent until it is added to
        // one.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout dialog_progress.xml, optionally attaching it to a parent.
     *
     * @param inflater The LayoutInflater used to inflate the layout. Cannot be null.
     * @param parent   The parent ViewGroup for layout params; can be null.
     * @param attachToRoot
     *                 Whether to attach the inflated hierarchy to the given parent.
     *                 If true, the parent must be non-null.
     * @return         A new {@code DialogProgressBinding} instance.
     */
    @NonNull
    public static DialogProgressBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToRoot
    ) {
        // Inflate the layout XML into a View hierarchy
        View root = inflater.inflate(R.layout.dialog_progress, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        // Inflation never attached the view, so bind receives the layout's own root even when
        // attachToRoot is true.
        return bind(root);
    }

    /**
     * Binds an already-inflated view hierarchy (e.g., previously inflated in
     * an activity or fragment) to this binding class.
     *
     * @param rootView The root view of the inflated dialog_progress.xml layout.
     * @return         A new {@code DialogProgressBinding} bound to the given view.
     * @throws NullPointerException
     *                 If any required child view is missing from the provided hierarchy.
     */
    @NonNull
    public static DialogProgressBinding bind(@NonNull View rootView) {
        // --- CardView ---
        // Attempt to find the CardView by its ID in dialog_progress.xml:
        int id = R.id.cardView;
        // The lookup is done as a plain View, so absence is checked before the CardView cast. Each
        // failure stops the bind with its own exception type.
        View foundView = ViewBindings.findChildViewById(rootView, id);
        if (foundView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        // Throws ClassCastException if the view with this ID is not a CardView.
        CardView cardView = (CardView) foundView;

        // Throws ClassCastException if the root of the given hierarchy is not a ConstraintLayout.
        return new DialogProgressBinding(
                (ConstraintLayout) rootView,
                cardView
        );
    }
}

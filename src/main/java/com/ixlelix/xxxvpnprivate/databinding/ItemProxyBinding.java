package com.ixlelix.xxxvpnprivate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlelix.xxxvpnprivate.R;

/**
 * A view binding for the {@code item_proxy.xml} layout file.
 *
 * <p>Instances of this class provide type-safe access to each view
 * defined in {@code item_proxy.xml}, avoiding manual {@code findViewById()} calls.
 *
 * <p>Use one of the {@code inflate(...)} methods to create an instance,
 * then call {@link #getRoot()} to access the root view hierarchy.
 */
public final class ItemProxyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout backgroundLayout;

    @NonNull
    public final TextView name;

    /**
     * Private so that instances come only from bind, once both child lookups have returned
     * non-null views.
     */
    private ItemProxyBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull FrameLayout backgroundLayout,
            @NonNull TextView name
    ) {
        this.rootView = rootView;
        this.backgroundLayout = backgroundLayout;
        this.name = name;
    }

    /**
     * @return The root view (the outermost {@link ConstraintLayout}) of
     *         {@code item_proxy.xml}.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the {@code item_proxy.xml} layout and returns a new binding
     * instance without attaching it to a parent ViewGroup.
     *
     * @param inflater Used to inflate the XML layout.
     * @return A new {@code ItemProxyBinding} instance.
     */
    @NonNull
    public static ItemProxyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the {@code item_proxy.xml} layout and returns a new binding
     * instance, optionally attaching it to the given parent ViewGroup.
     *
     * @param inflater     Used to inflate the XML layout.
     * @param parent       The parent for LayoutParams (can be null).
     * @param attachToRoot Whether to add the inflated view to the parent.
     * @return A new {@code ItemProxyBinding} instance.
     */
    @NonNull
    public static ItemProxyBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToRoot
    ) {
        // Passing parent lets the root's layout_ attributes become layout params. False keeps the
        // returned view the row root that bind needs.
        View root = inflater.inflate(R.layout.item_proxy, parent, false);
        // A true attachToRoot with a null parent throws NullPointerException, so attaching
        // requires a parent.
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds an already-inflated view hierarchy (for example, inflated via
     * ViewStub or manually) to this binding class.
     *
     * @param rootView The root view of the inflated {@code item_proxy.xml}.
     * @return A new {@code ItemProxyBinding} bound to the given hierarchy.
     * @throws NullPointerException If any required view ID is missing.
     */
    @NonNull
    public static ItemProxyBinding bind(@NonNull View rootView) {
        // Reused for both lookups, so each failure message names the ID just searched.
        int id;

        // --- backgroundLayout ID ---
        FrameLayout backgroundLayout;
        id = R.id.backgroundLayout;
        // The search covers only the descendants of rootView, so views with the same ID in other
        // hierarchies are never returned.
        backgroundLayout = ViewBindings.findChildViewById(rootView, id);
        if (backgroundLayout == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // --- name ID ---
        TextView name;
        id = R.id.name;
        // The inferred type is TextView, so a view of another type under this ID throws
        // ClassCastException on assignment.
        name = ViewBindings.findChildViewById(rootView, id);
        if (name == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // Throws ClassCastException if the root of the given hierarchy is not a ConstraintLayout.
        return new ItemProxyBinding(
                (ConstraintLayout) rootView,
                backgroundLayout,
                name
        );
    }
}

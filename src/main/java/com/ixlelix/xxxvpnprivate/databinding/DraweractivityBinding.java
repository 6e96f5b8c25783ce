package com.ixlelix.xxxvpnprivate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlelix.xxxvpnprivate.R;

/**
 * A view binding for the {@code draweractivity.xml} layout file.
 *
 * <p>Instances of this class give direct, type-safe access to all views
 * defined in {@code draweractivity.xml}, avoiding manual {@code findViewById()} calls.
 *
 * <p>To create an instance of this class, call one of the {@code inflate(...)}
 * methods, then {@link #getRoot()} to retrieve the root view hierarchy.
 */
public final class DraweractivityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout email;

    @NonNull
    public final FrameLayout menuHome;

    @NonNull
    public final FrameLayout menuMore;

    @NonNull
    public final FrameLayout menuPrivacy;

    @NonNull
    public final FrameLayout menuRate;

    @NonNull
    public final FrameLayout menuShare;

    /**
     * Private so that instances come only from bind. All six menu views must have been found
     * before this runs.
     */
    private DraweractivityBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull FrameLayout email,
            @NonNull FrameLayout menuHome,
            @NonNull FrameLayout menuMore,
            @NonNull FrameLayout menuPrivacy,
            @NonNull FrameLayout menuRate,
            @NonNull FrameLayout menuShare
    ) {
        this.rootView = rootView;
        this.email = email;
        this.menuHome = menuHome;
        this.menuMore = menuMore;
        this.menuPrivacy = menuPrivacy;
        this.menuRate = menuRate;
        this.menuShare = menuShare;
    }

    /**
     * @return The root view (the outermost {@link ConstraintLayout}) of
     *         {@code draweractivity.xml}.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the {@code draweractivity.xml} layout and returns a new
     * binding instance without attaching it to a parent.
     *
     * @param inflater Used to inflate the XML layout.
     * @return A new {@code DraweractivityBinding} instance.
     */
    @NonNull
    public static DraweractivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the {@code draweractivity.xml} layout and returns a new
     * binding instance, optionally attaching it to the given parent.
     *
     * @param inflater    Used to inflate the XML layout.
     * @param parent      The parent to attach the inflated view to (can be null).
     * @param attachToRoot Whether to attach the inflated view to the parent.
     * @return A new {@code DraweractivityBinding} instance.
     */
    @NonNull
    public static DraweractivityBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToRoot
    ) {
        // Passing parent supplies layout params, while false keeps the returned view the layout
        // root that bind expects.
        View root = inflater.inflate(R.layout.draweractivity, parent, false);
        // A true attachToRoot with a null parent throws NullPointerException, so attaching
        // requires a parent.
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds an already-inflated view hierarchy to this binding class.
     * This method is useful if you manually inflate {@code draweractivity.xml}
     * and then want to wrap it in a binding.
     *
     * @param rootView The root view of the inflated layout.
     * @return A new {@code DraweractivityBinding} bound to the given view hierarchy.
     * @throws NullPointerException If any required view ID is missing.
     */
    @NonNull
    public static DraweractivityBinding bind(@NonNull View rootView) {
        // Reused for each lookup, so the message in each failure branch names the ID that was just
        // searched.
        int id;

        // --- email ---
        FrameLayout email;
        id = R.id.email;
        // findChildViewById is generic, and the result is cast to FrameLayout on assignment.
        // Changing any of these six views to another type breaks binding with ClassCastException.
        email = ViewBindings.findChildViewById(rootView, id);
        // The first missing ID aborts the bind, so the lookups after it are never tried.
        if (email == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // --- menuHome ---
        FrameLayout menuHome;
        id = R.id.menuHome;
        menuHome = ViewBindings.findChildViewById(rootView, id);
        if (menuHome == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // --- menuMore ---
        FrameLayout menuMore;
        id = R.id.menuMore;
        menuMore = ViewBindings.findChildViewById(rootView, id);
        if (menuMore == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // --- menuPrivacy ---
        FrameLayout menuPrivacy;
        id = R.id.menuPrivacy;
        menuPrivacy = ViewBindings.findChildViewById(rootView, id);
        if (menuPrivacy == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // --- menuRate ---
        FrameLayout menuRate;
        id = R.id.menuRate;
        menuRate = ViewBindings.findChildViewById(rootView, id);
        if (menuRate == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // --- menuShare ---
        FrameLayout menuShare;
        id = R.id.menuShare;
        menuShare = ViewBindings.findChildViewById(rootView, id);
        if (menuShare == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // The root cast comes last, so a missing child is reported before a root of the wrong
        // type.
        return new DraweractivityBinding(
                (ConstraintLayout) rootView,
                email,
                menuHome,
                menuMore,
                menuPrivacy,
                menuRate,
                menuShare
        );
    }
}

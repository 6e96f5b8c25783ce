package com.ixlelix.xxxvpnprivate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlelix.xxxvpnprivate.R;

/**
 * A view binding for the {@code proxyactivity.xml} layout file.
 *
 * <p>Instances of this class provide direct, type-safe access to all views
 * declared in {@code proxyactivity.xml}, avoiding manual {@code findViewById()} calls.
 *
 * <p>Use one of the {@code inflate(...)} methods to create an instance,
 * then call {@link #getRoot()} to access the root view hierarchy.
 */
public final class ProxyactivityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerViewFree;

    /**
     * Private so that instances come only from bind, after recyclerViewFree has been found.
     */
    private ProxyactivityBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull RecyclerView recyclerViewFree
    ) {
        this.rootView = rootView;
        this.recyclerViewFree = recyclerViewFree;
    }

    /**
     * @return The root view (the outermost {@link ConstraintLayout}) of
     *         {@code proxyactivity.xml}.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the {@code proxyactivity.xml} layout and returns a new binding
     * instance without attaching to any parent.
     *
     * @param inflater Used to inflate the XML layout.
     * @return A new {@code ProxyactivityBinding} instance.
     */
    @NonNull
    public static ProxyactivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the {@code proxyactivity.xml} layout and returns a new binding
     * instance, optionally attaching the inflated view to the given parent.
     *
     * @param inflater     Used to inflate the XML layout.
     * @param parent       The parent to attach the inflated view (can be null).
     * @param attachToRoot Whether to add the inflated view to the parent.
     * @return A new {@code ProxyactivityBinding} instance.
     */
    @NonNull
    public static ProxyactivityBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToRoot
    ) {
        // Passing parent supplies layout params, while false keeps the returned view the layout
        // root rather than the parent.
        View root = inflater.inflate(R.layout.proxyactivity, parent, false);
        // A true attachToRoot with a null parent throws NullPointerException, so attaching
        // requires a parent.
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds an already-inflated view hierarchy (for example ViewStub or custom)
     * to this binding class.
     *
     * @param rootView The root view of the inflated {@code proxyactivity.xml}.
     * @return A new {@code ProxyactivityBinding} bound to the given hierarchy.
     * @throws NullPointerException If any required ID is missing.
     */
    @NonNull
    public static ProxyactivityBinding bind(@NonNull View rootView) {
        // The RecyclerView's ID in proxyactivity.xml is "recyclerViewFree".
        View recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerViewFree);
        // The lookup result is a plain View, so absence is caught here before the RecyclerView
        // cast below.
        if (recyclerView == null) {
            // This ID must match the one used in the lookup above, or the message names the wrong
            // view.
            String missingId = rootView.getResources().getResourceName(R.id.recyclerViewFree);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        // Either cast throws ClassCastException, for a root that is not a ConstraintLayout or a
        // child that is not a RecyclerView.
        return new ProxyactivityBinding(
                (ConstraintLayout) rootView,
                (RecyclerView) recyclerView
        );
    }
}

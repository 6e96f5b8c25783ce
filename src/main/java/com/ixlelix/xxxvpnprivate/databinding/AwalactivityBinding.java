package com.ixlelix.xxxvpnprivate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixlelix.xxxvpnprivate.R;

import java.util.Objects;

/**
 * A view binding for the {@code awalactivity.xml} layout file.
 *
 * <p>Provides direct, type-safe access to all views declared in this layout.
 * Instances of this class should be created using one of the provided {@code inflate()} methods.
 */
public final class AwalactivityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Private so that instances come only from bind. Every instance therefore wraps a root that
     * passed the null check and the ConstraintLayout cast.
     */
    private AwalactivityBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    /**
     * @return The root view of this binding (the outermost {@link ConstraintLayout}).
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates a new {@code AwalactivityBinding} from {@code awalactivity.xml}
     * without attaching it to a parent.
     *
     * @param inflater The {@link LayoutInflater} used to inflate the layout.
     * @return A new instance of {@code AwalactivityBinding}.
     */
    @NonNull
    public static AwalactivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a new {@code AwalactivityBinding} from {@code awalactivity.xml},
     * optionally attaching it to a parent ViewGroup.
     *
     * @param inflater    The {@link LayoutInflater} used to inflate the layout.
     * @param parent      The {@link ViewGroup} into which the view is attached (can be null).
     * @param attachToRoot If true, attaches the inflated view to the given parent.
     * @return A new instance of {@code AwalactivityBinding}.
     */
    @NonNull
    public static AwalactivityBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToRoot
    ) {
        // Passing parent lets the root take layout params from it. False keeps inflate returning
        // this layout's own root rather than the parent, and attaching is done separately below.
        View root = inflater.inflate(R.layout.awalactivity, parent, false);
        // If attachToRoot is true and parent is null, this throws NullPointerException, so callers
        // must pass a parent whenever they ask to attach.
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds an already-inflated view hierarchy for {@code awalactivity.xml}.
     * Call this manually if you have inflated the layout yourself.
     *
     * @param rootView The root view of the inflated layout.
     * @return A new instance of {@code AwalactivityBinding}.
     * @throws NullPointerException If rootView is null.
     */
    @NonNull
    public static AwalactivityBinding bind(@NonNull View rootView) {
        // This layout binds no child views, so this null check and the cast below are the only
        // checks made.
        Objects.requireNonNull(rootView, "rootView");
        // Throws ClassCastException if the given root is not a ConstraintLayout.
        return new AwalactivityBinding((ConstraintLayout) rootView);
    }
}

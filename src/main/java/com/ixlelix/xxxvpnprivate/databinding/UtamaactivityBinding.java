package com.ixlelix.xxxvpnprivate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gauravbhola.ripplepulsebackground.RipplePulseLayout;
import com.ixlelix.xxxvpnprivate.R;

/**
 * A view binding for the {@code utamaactivity.xml} layout file.
 *
 * <p>Instances of this class give type-safe, direct access to all views
 * defined in {@code utamaactivity.xml}, avoiding manual {@code findViewById()} calls.
 *
 * <p>Inflate an instance once via {@link #inflate(LayoutInflater)},
 * then use the public fields to reference each view.
 */
public final class UtamaactivityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnMenu;

    @NonNull
    public final LinearLayout buttonBrowser;

    @NonNull
    public final RipplePulseLayout buttonConnect;

    @NonNull
    public final LinearLayout buttonServer;

    @NonNull
    public final View circleBlur;

    @NonNull
    public final ImageView flag;

    @NonNull
    public final LinearLayout layoutIp;

    @NonNull
    public final LinearLayout layoutNetwork;

    @NonNull
    public final LinearLayout layoutserver;

    @NonNull
    public final TextView name;

    @NonNull
    public final LinearLayout on;

    @NonNull
    public final TextView textStatusTop;

    @NonNull
    public final TextView textView;

    @NonNull
    public final ConstraintLayout toolbar;

    /**
     * Private so that instances come only from bind. All fourteen child lookups must have
     * succeeded first, so no field is ever null.
     */
    private UtamaactivityBinding(
            @NonNull ConstraintLayout rootView,

            @NonNull ImageView btnMenu,
            @NonNull LinearLayout buttonBrowser,
            @NonNull RipplePulseLayout buttonConnect,
            @NonNull LinearLayout buttonServer,
            @NonNull View circleBlur,
            @NonNull ImageView flag,
            @NonNull LinearLayout layoutIp,
            @NonNull LinearLayout layoutNetwork,
            @NonNull LinearLayout layoutserver,
            @NonNull TextView name,
            @NonNull LinearLayout on,
            @NonNull TextView textStatusTop,
            @NonNull TextView textView,
            @NonNull ConstraintLayout toolbar
    ) {
        this.rootView = rootView;
        this.btnMenu = btnMenu;
        this.buttonBrowser = buttonBrowser;
        this.buttonConnect = buttonConnect;
        this.buttonServer = buttonServer;
        this.circleBlur = circleBlur;
        this.flag = flag;
        this.layoutIp = layoutIp;
        this.layoutNetwork = layoutNetwork;
        this.layoutserver = layoutserver;
        this.name = name;
        this.on = on;
        this.textStatusTop = textStatusTop;
        this.textView = textView;
        this.toolbar = toolbar;
    }

    /**
     * @return The root {@link ConstraintLayout} of {@code utamaactivity.xml}.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the {@code utamaactivity.xml} layout and returns a new binding
     * without attaching it to any parent {@link ViewGroup}.
     *
     * @param inflater The {@link LayoutInflater} to inflate the layout.
     * @return A new {@code UtamaactivityBinding} instance.
     */
    @NonNull
    public static UtamaactivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the {@code utamaactivity.xml} layout and returns a new binding,
     * optionally attaching it to the given parent ViewGroup.
     *
     * @param inflater    The {@link LayoutInflater} to inflate the layout.
     * @param parent      The parent to attach the inflated view to (can be null).
     * @param attachToRoot Whether to add the inflated view to the given parent.
     * @return A new {@code UtamaactivityBinding} instance.
     */
    @NonNull
    public static UtamaactivityBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToRoot
    ) {
        // Passing parent lets the root's layout_ attributes become layout params. False keeps the
        // returned view the layout root rather than the parent.
        View root = inflater.inflate(R.layout.utamaactivity, parent, false);
        // A true attachToRoot with a null parent throws NullPointerException, so callers must pass
        // a parent whenever they ask to attach.
        if (attachToRoot) {
            parent.addView(root);
        }
        // Inflation never attached the view, so bind receives the layout root whether or not it
        // was added to parent.
        return bind(root);
    }

    /**
     * Binds an already-inflated view hierarchy (for example, using ViewStub
     * or custom inflater) to this binding object.
     *
     * @param rootView The root view of the inflated layout.
     * @return A new {@code UtamaactivityBinding} bound to the given hierarchy.
     * @throws NullPointerException If a required view is missing in the hierarchy.
     */
    @NonNull
    public static UtamaactivityBinding bind(@NonNull View rootView) {
        // One id variable serves all fourteen lookups. Each failure message names the view whose
        // search just failed.
        int id;

        // ---- btnMenu (ImageView) ----
        ImageView btnMenu;
        id = R.id.btnMenu;
        // findChildViewById is generic, and the result is cast to the declared type on assignment.
        // A view of the wrong type under an ID throws ClassCastException, while a missing one
        // throws the NullPointerException below.
        btnMenu = ViewBindings.findChildViewById(rootView, id);
        // Lookups run in field order, and the first missing ID aborts the bind. With several views
        // absent, only the earliest is reported.
        if (btnMenu == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // ---- buttonBrowser (LinearLayout) ----
        LinearLayout buttonBrowser;
        id = R.id.buttonBrowser;
        buttonBrowser = ViewBindings.findChildViewById(rootView, id);
        if (buttonBrowser == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // ---- buttonConnect (RipplePulseLayout) ----
        RipplePulseLayout buttonConnect;
        id = R.id.buttonConnect;
        // The view under this ID must be a RipplePulseLayout, or the assignment cast fails.
        buttonConnect = ViewBindings.findChildViewById(rootView, id);
        if (buttonConnect == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // ---- buttonServer (LinearLayout) ----
        LinearLayout buttonServer;
        id = R.id.buttonServer;
        buttonServer = ViewBindings.findChildViewById(rootView, id);
        if (buttonServer == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // ---- circleBlur (View) ----
        View circleBlur;
        id = R.id.circleBlur;
        // Declared as a plain View, so any view type under this ID binds and only its absence can
        // fail here.
        circleBlur = ViewBindings.findChildViewById(rootView, id);
        if (circleBlur == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // ---- flag (ImageView) ----
        ImageView flag;
        id = R.id.flag;
        flag = ViewBindings.findChildViewById(rootView, id);
        if (flag == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // ---- layoutIp (LinearLayout) ----
        LinearLayout layoutIp;
        id = R.id.layoutIp;
        layoutIp = ViewBindings.findChildViewById(rootView, id);
        if (layoutIp == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // ---- layoutNetwork (LinearLayout) ----
        LinearLayout layoutNetwork;
        id = R.id.layoutNetwork;
        layoutNetwork = ViewBindings.findChildViewById(rootView, id);
        if (layoutNetwork == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // ---- layoutserver (LinearLayout) ----
        LinearLayout layoutserver;
        id = R.id.layoutserver;
        layoutserver = ViewBindings.findChildViewById(rootView, id);
        if (layoutserver == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // ---- name (TextView) ----
        TextView name;
        id = R.id.name;
        // Only descendants of this root are searched, so a view with the same ID elsewhere in the
        // app does not satisfy this lookup.
        name = ViewBindings.findChildViewById(rootView, id);
        if (name == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // ---- on (LinearLayout) ----
        LinearLayout on;
        id = R.id.on;
        on = ViewBindings.findChildViewById(rootView, id);
        if (on == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // ---- textStatusTop (TextView) ----
        TextView textStatusTop;
        id = R.id.textStatusTop;
        textStatusTop = ViewBindings.findChildViewById(rootView, id);
        if (textStatusTop == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // ---- textView (TextView) ----
        TextView textView;
        id = R.id.textView;
        textView = ViewBindings.findChildViewById(rootView, id);
        if (textView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // ---- toolbar (ConstraintLayout) ----
        ConstraintLayout toolbar;
        id = R.id.toolbar;
        // toolbar is a ConstraintLayout like the root. It is found among the root's descendants
        // and is held separately from rootView.
        toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // The root cast comes last, so a missing child is reported before a root that is not a
        // ConstraintLayout.
        return new UtamaactivityBinding(
                (ConstraintLayout) rootView,

                btnMenu,
                buttonBrowser,
                buttonConnect,
                buttonServer,
                circleBlur,
                flag,
                layoutIp,
                layoutNetwork,
                layoutserver,
                name,
                on,
                textStatusTop,
                textView,
                toolbar
        );
    }
}

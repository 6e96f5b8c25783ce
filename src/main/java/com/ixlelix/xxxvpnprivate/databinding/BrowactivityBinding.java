package com.ixlelix.xxxvpnprivate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlelix.vpnxnxbrowserprivate.webview.WebViewAdvancedVideo;
import com.ixlelix.xxxvpnprivate.R;

/**
 * A view binding for the {@code browactivity.xml} layout file.
 *
 * <p>Instances of this class allow direct, type-safe access to all views
 * defined in {@code browactivity.xml} without using {@link
 * androidx.core.view.ViewCompat#requireViewById(View, int)} or
 * {@link android.app.Activity#findViewById(int)}.
 *
 * <p>To create an instance of this class, call one of the {@code inflate(...)} methods.
 */
public final class BrowactivityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnHome;

    @NonNull
    public final LinearLayout nonVideoLayout;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final FrameLayout videoLayout;

    @NonNull
    public final WebViewAdvancedVideo webView;

    /**
     * Private so that instances come only from bind, after every child lookup has succeeded. The
     * public fields are therefore never null.
     */
    private BrowactivityBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView btnHome,
            @NonNull LinearLayout nonVideoLayout,
            @NonNull SwipeRefreshLayout swipeRefresh,
            @NonNull FrameLayout videoLayout,
            @NonNull WebViewAdvancedVideo webView
    ) {
        this.rootView = rootView;
        this.btnHome = btnHome;
        this.nonVideoLayout = nonVideoLayout;
        this.swipeRefresh = swipeRefresh;
        this.videoLayout = videoLayout;
        this.webView = webView;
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
     * Inflates a new instance of {@code BrowactivityBinding} from {@code browactivity.xml}
     * without attaching it to a parent.
     *
     * @param inflater The {@link LayoutInflater} used to inflate the layout.
     * @return A new instance of {@code BrowactivityBinding}.
     */
    @NonNull
    public static BrowactivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a new instance of {@code BrowactivityBinding} from {@code browactivity.xml},
     * optionally attaching it to the given parent ViewGroup.
     *
     * @param inflater    The {@link LayoutInflater} used to inflate the layout.
     * @param parent      The {@link ViewGroup} into which the inflated view may be attached.
     * @param attachToRoot If true, attach the inflated view to the parent.
     * @return A new instance of {@code BrowactivityBinding}.
     */
    @NonNull
    public static BrowactivityBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToRoot
    ) {
        // Passing parent supplies layout params, while false keeps the returned view the layout's
        // own root, which is what bind needs.
        View root = inflater.inflate(R.layout.browactivity, parent, false);
        // A true attachToRoot with a null parent throws NullPointerException, so a parent is
        // required whenever attaching is requested.
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds an already-inflated view hierarchy for {@code browactivity.xml}.
     * Use this method when you already have an inflated {@link View} and want to bind it.
     *
     * @param rootView The root view of the inflated layout.
     * @return A new instance of {@code BrowactivityBinding}.
     * @throws NullPointerException If a required view is missing in the given view hierarchy.
     */
    @NonNull
    public static BrowactivityBinding bind(@NonNull View rootView) {
        // One id variable is reused for every lookup, so each failure message names the view that
        // was just searched for.
        int id;
        // --- btnHome ---
        ImageView btnHome;
        id = R.id.btnHome;
        // findChildViewById searches the descendants of rootView and is generic, so the result is
        // cast to ImageView on assignment. A view of another type under this ID throws
        // ClassCastException instead of yielding null.
        btnHome = ViewBindings.findChildViewById(rootView, id);
        // Lookups run in field order and the first missing ID aborts the bind. A single message
        // reports one absent view even if several are missing.
        if (btnHome == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // --- nonVideoLayout ---
        LinearLayout nonVideoLayout;
        id = R.id.nonVideoLayout;
        nonVideoLayout = ViewBindings.findChildViewById(rootView, id);
        if (nonVideoLayout == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // --- swipeRefresh ---
        SwipeRefreshLayout swipeRefresh;
        id = R.id.swipeRefresh;
        swipeRefresh = ViewBindings.findChildViewById(rootView, id);
        if (swipeRefresh == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // --- videoLayout ---
        FrameLayout videoLayout;
        id = R.id.videoLayout;
        videoLayout = ViewBindings.findChildViewById(rootView, id);
        if (videoLayout == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // --- webView ---
        WebViewAdvancedVideo webView;
        id = R.id.webView;
        // The view under this ID must be a WebViewAdvancedVideo, not just any WebView, or the
        // implicit cast on assignment fails.
        webView = ViewBindings.findChildViewById(rootView, id);
        if (webView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // The root is cast only after all children are found, so a missing child is reported
        // before a wrong root type.
        return new BrowactivityBinding(
                (ConstraintLayout) rootView,
                btnHome,
                nonVideoLayout,
                swipeRefresh,
                videoLayout,
                webView
        );
    }
}

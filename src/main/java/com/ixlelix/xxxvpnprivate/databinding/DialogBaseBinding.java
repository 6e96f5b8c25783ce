package com.ixlelix.xxxvpnprivate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlelix.xxxvpnprivate.R;

/**
 * A view binding for the {@code dialog_base.xml} layout file.
 *
 * <p>This class holds references to all the views defined in {@code dialog_base.xml}
 * for easy and type-safe access, without needing to call {@code findViewById()}.
 *
 * <p>Usage:
 * <pre>
 * DialogBaseBinding binding = DialogBaseBinding.inflate(getLayoutInflater());
 * binding.dialogTitle.setText("Hi");
 * setContentView(binding.getRoot());
 * </pre>
 */
public final class DialogBaseBinding implements ViewBinding {

    // The root view for this binding (the outermost FrameLayout)
    @NonNull
    private final FrameLayout rootView;

    // References to each View defined in dialog_base.xml
    @NonNull
    public final AppCompatButton dialogButtonNegative;

    @NonNull
    public final AppCompatButton dialogButtonPositive;

    @NonNull
    public final TextView dialogDescription;

    @NonNull
    public final TextView dialogTitle;

    /**
     * Private constructor. Called internally by the {@code bind} methods.
     *
     * @param rootView               outer FrameLayout of dialog_base.xml
     * @param dialogButtonNegative   the "Negative" button
     * @param dialogButtonPositive   the "Positive" button
     * @param dialogDescription      the description TextView
     * @param dialogTitle            the title TextView
     */
    private DialogBaseBinding(
            @NonNull FrameLayout rootView,
            @NonNull AppCompatButton dialogButtonNegative,
            @NonNull AppCompatButton dialogButtonPositive,
            @NonNull TextView dialogDescription,
            @NonNull TextView dialogTitle
    ) {
        // Only bind calls this, after all four lookups have returned non-null views.
        this.rootView = rootView;
        this.dialogButtonNegative = dialogButtonNegative;
        this.dialogButtonPositive = dialogButtonPositive;
        this.dialogDescription = dialogDescription;
        this.dialogTitle = dialogTitle;
    }

    /**
     * Returns the root view defined in dialog_base.xml (a FrameLayout).
     */
    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout dialog_base.xml and returns a new binding instance.
     * This will inflate but NOT attach it to a parent ViewGroup.
     *
     * @param inflater  The LayoutInflater used to inflate the layout.
     * @return          A new {@link DialogBaseBinding} instance.
     */
    @NonNull
    public static DialogBaseBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the inflater has no ViewGroup to build layout params from. The
        // root's layout_ attributes take effect only once the caller adds the view somewhere.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout dialog_base.xml and binds all views.
     *
     * @param inflater     The LayoutInflater used to inflate the layout.
     * @param parent       Optional ViewGroup to which this layout will be attached.
     * @param attachToRoot Whether the inflated hierarchy should be attached to the parent.
     * @return             A new DialogBaseBinding instance.
     */
    @NonNull
    public static DialogBaseBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToRoot
    ) {
        // inflate() actually creates the View hierarchy from dialog_base.xml
        View root = inflater.inflate(R.layout.dialog_base, parent, false);
        if (attachToRoot) {
            // Attaching happens after inflation with attachToRoot false, so bind still receives
            // the layout root. A null parent here throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds an already-inflated view hierarchy (for example, dialog_base.xml
     * you retrieved from an Activity or Dialog) to this binding class.
     *
     * @param rootView     The root view returned by inflate.
     * @return             A new DialogBaseBinding instance.
     */
    @NonNull
    public static DialogBaseBinding bind(@NonNull View rootView) {
        // One id variable serves every lookup, so each thrown message names the view whose search
        // just failed.
        int id;

        // ---------------------------------------------------
        // 1) dialogButtonNegative
        // ---------------------------------------------------
        id = R.id.dialogButtonNegative;
        // findChildViewById is generic, so the assignment throws ClassCastException if the view with
        // this ID is not an AppCompatButton. A wrong type therefore fails differently from a
        // missing view.
        AppCompatButton dialogButtonNegative =
                ViewBindings.findChildViewById(rootView, id);
        // Lookups run in the order listed, and the first missing ID stops the bind, so later views
        // are not checked.
        if (dialogButtonNegative == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // ---------------------------------------------------
        // 2) dialogButtonPositive
        // ---------------------------------------------------
        id = R.id.dialogButtonPositive;
        // This lookup must use the positive button's own ID. Sharing the negative ID would bind
        // the same button to both fields.
        AppCompatButton dialogButtonPositive =
                ViewBindings.findChildViewById(rootView, id);
        if (dialogButtonPositive == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // ---------------------------------------------------
        // 3) dialogDescription
        // ---------------------------------------------------
        id = R.id.dialogDescription;
        // The inferred type is TextView, so any TextView subclass under this ID passes, including
        // a Button.
        TextView dialogDescription =
                ViewBindings.findChildViewById(rootView, id);
        if (dialogDescription == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // ---------------------------------------------------
        // 4) dialogTitle
        // ---------------------------------------------------
        id = R.id.dialogTitle;
        TextView dialogTitle =
                ViewBindings.findChildViewById(rootView, id);
        // Once this last check passes, every field handed to the constructor is non-null.
        if (dialogTitle == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // Since the root is a FrameLayout in this XML, cast to (FrameLayout).
        return new DialogBaseBinding(
                (FrameLayout) rootView,
                dialogButtonNegative,
                dialogButtonPositive,
                dialogDescription,
                dialogTitle
        );
    }
}

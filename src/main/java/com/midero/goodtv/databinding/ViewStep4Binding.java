/*
 * Binds a layout whose RelativeLayout root holds an ImageView, two LinearLayouts, and four text
 * views held in fields tvStep1 to tvStep4. inflate builds the tree and hands it to bind. bind
 * resolves the seven children in a fixed order and calls the private constructor only when all are
 * present; otherwise it throws an exception that names the first missing id. It follows
 * ViewStep3Binding's ids, adding H8, but here T4 is read as a LinearLayout.
 */
package com.midero.goodtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midero.goodtv.R;

public final class ViewStep4Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivStep;

    @NonNull
    public final LinearLayout llStep;

    /**
     * Typed LinearLayout to match the view under id T4 in this layout; it is a child of the root,
     * which is a separate RelativeLayout.
     */
    @NonNull
    public final LinearLayout rlRoot;

    @NonNull
    public final TextView tvStep1;

    @NonNull
    public final TextView tvStep2;

    @NonNull
    public final TextView tvStep3;

    @NonNull
    public final TextView tvStep4;

    /**
     * Private so every instance has passed bind's seven null checks.
     */
    private ViewStep4Binding(@NonNull RelativeLayout rootView, @NonNull ImageView ivStep,
            @NonNull LinearLayout llStep, @NonNull LinearLayout rlRoot, @NonNull TextView tvStep1,
            @NonNull TextView tvStep2, @NonNull TextView tvStep3, @NonNull TextView tvStep4) {
        this.rootView = rootView;
        this.ivStep = ivStep;
        this.llStep = llStep;
        this.rlRoot = rlRoot;
        this.tvStep1 = tvStep1;
        this.tvStep2 = tvStep2;
        this.tvStep3 = tvStep3;
        this.tvStep4 = tvStep4;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewStep4Binding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes are not applied, and the caller must
        // attach the root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewStep4Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is left to addView so that the inflater returns the inflated root, which bind
        // needs; a true attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.V1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewStep4Binding bind(@NonNull View rootView) {
        // Stops at the first missing view; id then names it in the exception.
        int id;
        // Order is F2, F3, T4, E8, F8, G8, H8. For example, if the first six resolve and H8 does
        // not, id holds R.id.tvStep4 when the break runs, and that name appears in the message.
        missingId: {
            id = R.id.ivStep;
            ImageView ivStep = ViewBindings.findChildViewById(rootView, id);
            if (ivStep == null) {
                break missingId;
            }
            id = R.id.llStep;
            LinearLayout llStep = ViewBindings.findChildViewById(rootView, id);
            if (llStep == null) {
                break missingId;
            }
            id = R.id.rlRoot;
            // A view of another type under T4 throws ClassCastException here instead of reaching
            // the missing-view path.
            LinearLayout rlRoot = ViewBindings.findChildViewById(rootView, id);
            if (rlRoot == null) {
                break missingId;
            }
            id = R.id.tvStep1;
            TextView tvStep1 = ViewBindings.findChildViewById(rootView, id);
            if (tvStep1 == null) {
                break missingId;
            }
            id = R.id.tvStep2;
            TextView tvStep2 = ViewBindings.findChildViewById(rootView, id);
            if (tvStep2 == null) {
                break missingId;
            }
            id = R.id.tvStep3;
            TextView tvStep3 = ViewBindings.findChildViewById(rootView, id);
            if (tvStep3 == null) {
                break missingId;
            }
            id = R.id.tvStep4;
            TextView tvStep4 = ViewBindings.findChildViewById(rootView, id);
            if (tvStep4 == null) {
                break missingId;
            }
            // Built only after every lookup succeeds; the root cast throws ClassCastException if
            // the layout's root is not a RelativeLayout.
            return new ViewStep4Binding((RelativeLayout) rootView, ivStep, llStep, rlRoot, tvStep1, tvStep2, tvStep3, tvStep4);
        }
        // Turns the failed id into its resource name, so the NullPointerException reports a
        // readable id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

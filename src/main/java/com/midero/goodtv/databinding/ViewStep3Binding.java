/*
 * Binds a layout whose RelativeLayout root holds an ImageView, a LinearLayout, an inner
 * RelativeLayout, and three text views held in fields tvStep1 to tvStep3. inflate builds the tree,
 * and bind resolves the six children in a fixed order, creating the binding only when every one is
 * present. It shares ids F2, F3, T4, E8, F8 and G8 with ViewStep4Binding. The lookups are scoped
 * to each root, so the same id in both layouts does not clash.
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

public final class ViewStep3Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivStep;

    @NonNull
    public final LinearLayout llStep;

    @NonNull
    public final RelativeLayout rlRoot;

    @NonNull
    public final TextView tvStep1;

    @NonNull
    public final TextView tvStep2;

    @NonNull
    public final TextView tvStep3;

    /**
     * Private; bind calls it only after all six lookups have returned non-null views.
     */
    private ViewStep3Binding(@NonNull RelativeLayout rootView, @NonNull ImageView ivStep,
            @NonNull LinearLayout llStep, @NonNull RelativeLayout rlRoot,
            @NonNull TextView tvStep1, @NonNull TextView tvStep2, @NonNull TextView tvStep3) {
        this.rootView = rootView;
        this.ivStep = ivStep;
        this.llStep = llStep;
        this.rlRoot = rlRoot;
        this.tvStep1 = tvStep1;
        this.tvStep2 = tvStep2;
        this.tvStep3 = tvStep3;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewStep3Binding inflate(@NonNull LayoutInflater inflater) {
        // Produces an unattached root without parent layout params; the caller adds it to a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewStep3Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so it returns the inflated root for bind; addView then
        // attaches it when requested, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.U1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewStep3Binding bind(@NonNull View rootView) {
        // Stops at the first missing view; id then names it in the exception.
        int id;
        // Order is F2, F3, T4, E8, F8, G8. For example, a layout lacking both F3 and G8 reports
        // only F3, because the block exits at the first failure with id set to R.id.llStep.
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
            // T4 is cast to RelativeLayout here, while ViewStep4Binding reads the same id as a
            // LinearLayout; a view of the wrong type under T4 throws ClassCastException at this
            // assignment.
            RelativeLayout rlRoot = ViewBindings.findChildViewById(rootView, id);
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
            // Reached only after all six checks pass; the cast of the root to RelativeLayout fails
            // with ClassCastException if the layout's root is another type.
            return new ViewStep3Binding((RelativeLayout) rootView, ivStep, llStep, rlRoot, tvStep1, tvStep2, tvStep3);
        }
        // Converts the last attempted id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

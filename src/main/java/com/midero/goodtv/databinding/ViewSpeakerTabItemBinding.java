/*
 * Binds a speaker tab item layout whose RelativeLayout root holds a LinearLayout, a
 * RoundedImageView, a ConstraintLayout and two text views. Control flows the same way as in the
 * other bindings: inflate builds the tree, and bind checks each child id in turn before calling
 * the private constructor. The ids q4, T4, X6 and I7 also appear in the speaker card binding. Here
 * T4 is typed ConstraintLayout, so each binding's field types follow its own layout rather than
 * the shared id.
 */
package com.midero.goodtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.midero.goodtv.R;

public final class ViewSpeakerTabItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final RoundedImageView rivIcon;

    /**
     * Typed ConstraintLayout to match the view under id T4 in this layout; the speaker card
     * binding types the same id as RelativeLayout.
     */
    @NonNull
    public final ConstraintLayout rlRoot;

    @NonNull
    public final TextView tvEngName;

    @NonNull
    public final TextView tvName;

    /**
     * Private; bind is the only caller, and it guarantees all arguments are non-null.
     */
    private ViewSpeakerTabItemBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout linearLayout, @NonNull RoundedImageView rivIcon,
            @NonNull ConstraintLayout rlRoot, @NonNull TextView tvEngName, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.linearLayout = linearLayout;
        this.rivIcon = rivIcon;
        this.rlRoot = rlRoot;
        this.tvEngName = tvEngName;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSpeakerTabItemBinding inflate(@NonNull LayoutInflater inflater) {
        // The root comes back detached and without parent layout params, so the caller is
        // responsible for adding it to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSpeakerTabItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied by addView rather than by the inflater, so that bind receives
        // the inflated root and not the parent.
        View root = inflater.inflate(R.layout.S1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSpeakerTabItemBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; id then names it in the exception.
        int id;
        // Checks run in the order R2, q4, T4, X6, I7. For example, with R2 present and q4 absent,
        // the block exits holding R.id.q4, and the later ids are never looked up.
        missingId: {
            id = R.id.R2;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }
            id = R.id.rivIcon;
            RoundedImageView rivIcon = ViewBindings.findChildViewById(rootView, id);
            if (rivIcon == null) {
                break missingId;
            }
            id = R.id.rlRoot;
            // findChildViewById returns the type the assignment asks for, so a view of another
            // type under T4 would throw ClassCastException here rather than being treated as
            // missing.
            ConstraintLayout rlRoot = ViewBindings.findChildViewById(rootView, id);
            if (rlRoot == null) {
                break missingId;
            }
            id = R.id.X6;
            TextView tvEngName = ViewBindings.findChildViewById(rootView, id);
            if (tvEngName == null) {
                break missingId;
            }
            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }
            return new ViewSpeakerTabItemBinding((RelativeLayout) rootView, linearLayout, rivIcon,
                    rlRoot, tvEngName, tvName);
        }
        // A missing view surfaces as a NullPointerException carrying the resource name, not as a
        // null field.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

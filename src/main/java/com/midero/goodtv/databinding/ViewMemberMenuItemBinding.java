/*
 * Gives typed access to the five child views of one inflated layout, with the root kept privately
 * and returned by getRoot. Callers either inflate through the inflate overloads, which always
 * finish by calling bind, or call bind on a root they already hold. bind checks every child in a
 * fixed order and either returns a complete binding or throws, naming the resource id that failed.
 * All fields are final and set only once, in the private constructor.
 */
package com.midero.goodtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midero.goodtv.R;

/**
 * Menu Item
 */
public final class ViewMemberMenuItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final ImageView ivSep;

    @NonNull
    public final RelativeLayout rlContent;

    @NonNull
    public final TextView tvLabel;

    /**
     * Only bind calls this, after every lookup has returned a non-null view.
     */
    private ViewMemberMenuItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivArrow,
            @NonNull ImageView ivIcon, @NonNull ImageView ivSep,
            @NonNull RelativeLayout rlContent, @NonNull TextView tvLabel) {
        this.rootView = rootView;
        this.ivArrow = ivArrow;
        this.ivIcon = ivIcon;
        this.ivSep = ivSep;
        this.rlContent = rlContent;
        this.tvLabel = tvLabel;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMemberMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMemberMenuItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only while inflating; attaching happens below, so the inflater's
        // return value is always the layout's own root.
        View root = inflater.inflate(R.layout.v1, parent, false);
        // When this is true, parent must not be null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMemberMenuItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // The label marks the one exit for a missing view: each break leaves id set to the lookup
        // that returned null, and later lookups are skipped.
        missingId: {
            id = R.id.ivArrow;
            ImageView ivArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.ivIcon;
            ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            // This id is also read as ivSep by ViewMemberCardListBinding; each binding searches
            // only under the root it was given.
            id = R.id.ivSep;
            ImageView ivSep = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSep == null) {
                break missingId;
            }

            id = R.id.rlContent;
            RelativeLayout rlContent = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlContent == null) {
                break missingId;
            }

            id = R.id.tvLabel;
            TextView tvLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLabel == null) {
                break missingId;
            }

            // Casting the root throws ClassCastException if bind is given a view that is not a
            // RelativeLayout.
            return new ViewMemberMenuItemBinding((RelativeLayout) rootView, ivArrow, ivIcon, ivSep,
                    rlContent, tvLabel);
        }
        // id holds the last id assigned before the break; for example, a null for tvLabel leaves
        // id as R.id.r7, and that resource's name appears in the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

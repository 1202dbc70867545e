/*
 * Binds a picker item layout whose RelativeLayout root holds an ImageView, an inner RelativeLayout
 * and a TextView. inflate produces the tree and passes it to bind. bind resolves the three
 * children in order and constructs the binding only if none is missing; otherwise it throws an
 * exception that names the missing id.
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

public final class ViewStateIconPickerItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivCheck;

    @NonNull
    public final RelativeLayout rlContent;

    @NonNull
    public final TextView tvLabel;

    /**
     * Private so that instances only come from bind after its null checks.
     */
    private ViewStateIconPickerItemBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivCheck, @NonNull RelativeLayout rlContent,
            @NonNull TextView tvLabel) {
        this.rootView = rootView;
        this.ivCheck = ivCheck;
        this.rlContent = rlContent;
        this.tvLabel = tvLabel;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewStateIconPickerItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not turned into layout params, and the
        // root stays unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewStateIconPickerItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by addView so that the inflater returns the item root itself for bind;
        // a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.T1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewStateIconPickerItemBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; id then names it in the exception.
        int id;
        // Three lookups run in order: L1, z4, r7. If L1 and z4 resolve but r7 does not, id is left
        // at R.id.r7, and that is the name reported.
        missingId: {
            id = R.id.L1;
            ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
            if (ivCheck == null) {
                break missingId;
            }
            id = R.id.z4;
            RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
            if (rlContent == null) {
                break missingId;
            }
            id = R.id.r7;
            TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvLabel == null) {
                break missingId;
            }
            // The root cast throws ClassCastException if the layout's root is not a
            // RelativeLayout.
            return new ViewStateIconPickerItemBinding((RelativeLayout) rootView, ivCheck, rlContent,
                    tvLabel);
        }
        // The thrown type is NullPointerException, so a caller that wants to handle a missing view
        // must catch that type.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

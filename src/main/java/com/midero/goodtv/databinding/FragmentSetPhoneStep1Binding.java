/*
 * Turns the layout R.layout.E0 into an object whose public final fields point at nine of its child
 * views. inflate builds the view tree and hands the root to bind. bind looks each view up by id in
 * a fixed order and passes them all to the private constructor. Binding is all or nothing: the
 * first id with no matching view stops it with a NullPointerException that names that id, and a
 * root that is not a RelativeLayout fails the final cast.
 */
package com.midero.goodtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midero.goodtv.R;
import com.midero.goodtv.ui.base.Toolbar;
import com.midero.goodtv.ui.base.ToolbarShadowView;
import com.midero.goodtv.ui.common.CustomInputView;
import com.midero.goodtv.ui.home.member.setting.setphone.SetPhoneStepView;

/**
 * The constructor sets every field once, and no field can hold null, because bind builds an
 * instance only after all nine lookups succeed.
 */
public final class FragmentSetPhoneStep1Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CustomInputView civPhone;

    @NonNull
    public final ImageButton ibClear;

    @NonNull
    public final LinearLayout llRoot;

    @NonNull
    public final RelativeLayout rlPhone;

    @NonNull
    public final ToolbarShadowView shadowView;

    @NonNull
    public final SetPhoneStepView stepView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvPhoneLabel;

    @NonNull
    public final TextView tvPhonePrefix;

    private FragmentSetPhoneStep1Binding(@NonNull RelativeLayout rootView,
            @NonNull CustomInputView civPhone,
            @NonNull ImageButton ibClear,
            @NonNull LinearLayout llRoot,
            @NonNull RelativeLayout rlPhone,
            @NonNull ToolbarShadowView shadowView,
            @NonNull SetPhoneStepView stepView,
            @NonNull Toolbar toolbar,
            @NonNull TextView tvPhoneLabel,
            @NonNull TextView tvPhonePrefix) {
        this.rootView = rootView;
        this.civPhone = civPhone;
        this.ibClear = ibClear;
        this.llRoot = llRoot;
        this.rlPhone = rlPhone;
        this.shadowView = shadowView;
        this.stepView = stepView;
        this.toolbar = toolbar;
        this.tvPhoneLabel = tvPhoneLabel;
        this.tvPhonePrefix = tvPhonePrefix;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSetPhoneStep1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSetPhoneStep1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while forcing attach to false lets the inflater take the root's layout
        // params from the parent without attaching it. The attach happens on the next line
        // instead, so a non-null parent is required whenever attachToParent is true.
        View root = inflater.inflate(R.layout.E0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSetPhoneStep1Binding bind(@NonNull View rootView) {
        // Breaking out of the block reports the id of the first missing view.
        int id;
        // Each step stores its id before it searches, so a break leaves id set to the first view
        // not found. If R.id.Z resolves but R.id.f1 does not, the break after the second lookup
        // reports R.id.f1, and the seven later ids are never searched.
        missingId: {
            id = R.id.civPhone;
            // The view type is inferred from the variable. A view of an unrelated class under
            // R.id.Z throws ClassCastException at this assignment instead of reaching the null
            // check.
            CustomInputView civPhone = ViewBindings.findChildViewById(rootView, id);
            if (civPhone == null) {
                break missingId;
            }

            id = R.id.ibClear;
            ImageButton ibClear = ViewBindings.findChildViewById(rootView, id);
            if (ibClear == null) {
                break missingId;
            }

            id = R.id.llRoot;
            LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
            if (llRoot == null) {
                break missingId;
            }

            id = R.id.rlPhone;
            RelativeLayout rlPhone = ViewBindings.findChildViewById(rootView, id);
            if (rlPhone == null) {
                break missingId;
            }

            id = R.id.shadowView;
            ToolbarShadowView shadowView = ViewBindings.findChildViewById(rootView, id);
            if (shadowView == null) {
                break missingId;
            }

            id = R.id.stepView;
            SetPhoneStepView stepView = ViewBindings.findChildViewById(rootView, id);
            if (stepView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvPhoneLabel;
            TextView tvPhoneLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvPhoneLabel == null) {
                break missingId;
            }

            id = R.id.tvPhonePrefix;
            TextView tvPhonePrefix = ViewBindings.findChildViewById(rootView, id);
            if (tvPhonePrefix == null) {
                break missingId;
            }

            // The root must itself be a RelativeLayout, because getRoot returns that type. Any
            // other root fails here with ClassCastException even though every child was found.
            return new FragmentSetPhoneStep1Binding((RelativeLayout) rootView, civPhone, ibClear,
                    llRoot, rlPhone, shadowView, stepView, toolbar, tvPhoneLabel, tvPhonePrefix);
        }
        // getResourceName renders the numeric id as its full resource name, so the message names
        // the missing view instead of giving a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

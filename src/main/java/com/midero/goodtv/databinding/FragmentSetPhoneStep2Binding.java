/*
 * Binds the layout R.layout.F0 to typed references: inflate creates the tree, bind finds eight
 * child views by id in a fixed order, and the private constructor stores them. Any id with no view
 * stops binding with a NullPointerException that carries that id's name, so a returned instance
 * always has every field filled.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midero.goodtv.R;
import com.midero.goodtv.ui.base.Toolbar;
import com.midero.goodtv.ui.base.ToolbarShadowView;
import com.midero.goodtv.ui.common.CustomActionBtn;
import com.midero.goodtv.ui.common.CustomInputView;
import com.midero.goodtv.ui.home.member.setting.setphone.SetPhoneStepView;

/**
 * Nothing changes after construction: callers read views straight from the public final fields and
 * get the root through getRoot.
 */
public final class FragmentSetPhoneStep2Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CustomActionBtn btnResend;

    @NonNull
    public final CustomInputView civVerify;

    @NonNull
    public final LinearLayout llRoot;

    @NonNull
    public final RelativeLayout rlVerify;

    @NonNull
    public final ToolbarShadowView shadowView;

    @NonNull
    public final SetPhoneStepView stepView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvVerifyLabel;

    private FragmentSetPhoneStep2Binding(@NonNull RelativeLayout rootView,
            @NonNull CustomActionBtn btnResend,
            @NonNull CustomInputView civVerify,
            @NonNull LinearLayout llRoot,
            @NonNull RelativeLayout rlVerify,
            @NonNull ToolbarShadowView shadowView,
            @NonNull SetPhoneStepView stepView,
            @NonNull Toolbar toolbar,
            @NonNull TextView tvVerifyLabel) {
        this.rootView = rootView;
        this.btnResend = btnResend;
        this.civVerify = civVerify;
        this.llRoot = llRoot;
        this.rlVerify = rlVerify;
        this.shadowView = shadowView;
        this.stepView = stepView;
        this.toolbar = toolbar;
        this.tvVerifyLabel = tvVerifyLabel;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSetPhoneStep2Binding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent, so the root is not attached and gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSetPhoneStep2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied by hand after inflating with false, so the layout params still
        // come from parent. A true flag with a null parent fails at addView.
        View root = inflater.inflate(R.layout.F0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSetPhoneStep2Binding bind(@NonNull View rootView) {
        // Breaking out of the block reports the id of the first missing view.
        int id;
        // id is overwritten before each search, so on a break it names the first lookup that
        // failed. With R.id.A found but R.id.c0 absent, the message reports R.id.c0, and nothing
        // after it is checked.
        missingId: {
            id = R.id.btnResend;
            // A view under R.id.A that is not a CustomActionBtn fails at this assignment with
            // ClassCastException, because the generic return type is checked where it is stored.
            CustomActionBtn btnResend = ViewBindings.findChildViewById(rootView, id);
            if (btnResend == null) {
                break missingId;
            }

            id = R.id.civVerify;
            CustomInputView civVerify = ViewBindings.findChildViewById(rootView, id);
            if (civVerify == null) {
                break missingId;
            }

            // R.id.z3, R.id.T5, R.id.Z5 and R.id.m6 are also looked up by
            // FragmentSetPhoneStep1Binding. Each bind searches only under the root it is given, so
            // the two bindings can use those ids without picking up each other's views.
            id = R.id.llRoot;
            LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
            if (llRoot == null) {
                break missingId;
            }

            id = R.id.rlVerify;
            RelativeLayout rlVerify = ViewBindings.findChildViewById(rootView, id);
            if (rlVerify == null) {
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

            id = R.id.tvVerifyLabel;
            TextView tvVerifyLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvVerifyLabel == null) {
                break missingId;
            }

            // rootView must be a RelativeLayout for this cast to succeed, and the arguments must
            // stay in constructor order.
            return new FragmentSetPhoneStep2Binding((RelativeLayout) rootView, btnResend, civVerify,
                    llRoot, rlVerify, shadowView, stepView, toolbar, tvVerifyLabel);
        }
        // A missing view is reported as a NullPointerException, not as a null argument, with the
        // full resource name of the failing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

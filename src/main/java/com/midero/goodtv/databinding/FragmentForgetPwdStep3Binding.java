/*
 * Holds typed references to the root and eleven child views of the fragment_forget_pwd_step3
 * layout. inflate builds the view tree and delegates to bind. bind looks each child up by ID in a
 * fixed order and constructs the binding only when all are present; otherwise it throws, naming
 * the first absent ID. The fields are final and set once, so one instance stays tied to one
 * inflated tree, and inflating again yields a new binding over new views.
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
import com.midero.goodtv.ui.base.Toolbar;
import com.midero.goodtv.ui.common.CustomActionBtn;
import com.midero.goodtv.ui.common.CustomInputView;
import com.midero.goodtv.ui.common.stepview.Step3View;

public final class FragmentForgetPwdStep3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomActionBtn btnNext;

  /**
   * civPwd and civPwdConfirm share a type and are matched only by ID. Swapping their IDs in the
   * layout would swap which view each field points to, with no error here.
   */
  @NonNull
  public final CustomInputView civPwd;

  @NonNull
  public final CustomInputView civPwdConfirm;

  @NonNull
  public final ImageView ivCloud;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final Step3View stepView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvPwdConfirmLabel;

  @NonNull
  public final TextView tvPwdLabel;

  private FragmentForgetPwdStep3Binding(@NonNull RelativeLayout rootView,
      @NonNull CustomActionBtn btnNext, @NonNull CustomInputView civPwd,
      @NonNull CustomInputView civPwdConfirm, @NonNull ImageView ivCloud,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llRoot, @NonNull RelativeLayout rlHeader,
      @NonNull Step3View stepView, @NonNull Toolbar toolbar, @NonNull TextView tvPwdConfirmLabel,
      @NonNull TextView tvPwdLabel) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.civPwd = civPwd;
    this.civPwdConfirm = civPwdConfirm;
    this.ivCloud = ivCloud;
    this.llBottom = llBottom;
    this.llRoot = llRoot;
    this.rlHeader = rlHeader;
    this.stepView = stepView;
    this.toolbar = toolbar;
    this.tvPwdConfirmLabel = tvPwdConfirmLabel;
    this.tvPwdLabel = tvPwdLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgetPwdStep3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgetPwdStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the root gets parent-derived LayoutParams
    // while the returned view is still the layout root. Attaching is then done by addView when
    // requested.
    View root = inflater.inflate(R.layout.fragment_forget_pwd_step3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgetPwdStep3Binding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // This block never completes normally: it either returns a binding or breaks out. The lines
    // after it therefore run only for a missing view.
    missingId: {
      id = R.id.btn_next;
      CustomActionBtn btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.civ_pwd;
      // findChildViewById returns a generic type, so if a view of another class carries civ_pwd,
      // this assignment throws ClassCastException instead of the missing-view exception.
      CustomInputView civPwd = ViewBindings.findChildViewById(rootView, id);
      if (civPwd == null) {
        break missingId;
      }

      id = R.id.civ_pwd_confirm;
      CustomInputView civPwdConfirm = ViewBindings.findChildViewById(rootView, id);
      if (civPwdConfirm == null) {
        break missingId;
      }

      id = R.id.iv_cloud;
      ImageView ivCloud = ViewBindings.findChildViewById(rootView, id);
      if (ivCloud == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_root;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.rl_header;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.step_view;
      Step3View stepView = ViewBindings.findChildViewById(rootView, id);
      if (stepView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_pwd_confirm_label;
      TextView tvPwdConfirmLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPwdConfirmLabel == null) {
        break missingId;
      }

      id = R.id.tv_pwd_label;
      TextView tvPwdLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPwdLabel == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. Several arguments share a
      // type, such as the two CustomInputView fields and the two label TextViews, so a swap would
      // still compile.
      return new FragmentForgetPwdStep3Binding((RelativeLayout) rootView, btnNext, civPwd,
          civPwdConfirm, ivCloud, llBottom, llRoot, rlHeader, stepView, toolbar, tvPwdConfirmLabel,
          tvPwdLabel);
    }
    // id still holds the ID of the lookup that failed, because each step assigns it just before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

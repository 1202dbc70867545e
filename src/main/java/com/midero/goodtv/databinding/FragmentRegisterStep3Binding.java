/*
 * Wraps the layout R.layout.u0 in an object exposing its root RelativeLayout and thirteen child
 * views, including two CustomInputView fields, a Step4View and a Toolbar. It follows the same flow
 * as the other bindings here: inflate produces a tree, bind checks each child with ViewBindings.a
 * in field order, and the private constructor stores the references. The result is either a
 * complete instance with no null field or a NullPointerException naming the first missing ID. Most
 * of its IDs, such as R.id.J1, R.id.z3 and R.id.m6, are shared with the step-2 binding, and
 * R.id.z4 with the step-1 binding.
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
import com.midero.goodtv.ui.common.stepview.Step4View;

public final class FragmentRegisterStep3Binding implements ViewBinding {
  /**
   * Returned by getRoot; set only from the root passed to bind after its cast to RelativeLayout,
   * never from a child lookup.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomActionBtn btnNext;

  /**
   * civPwd and civPwdConfirm come from R.id.a0 and R.id.b0, checked right after btnNext, so a
   * missing one of them is reported ahead of any layout or label view.
   */
  @NonNull
  public final CustomInputView civPwd;

  @NonNull
  public final CustomInputView civPwdConfirm;

  @NonNull
  public final ImageView ivCardTop;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final Step4View stepView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvPwdConfirmLabel;

  @NonNull
  public final TextView tvPwdLabel;

  private FragmentRegisterStep3Binding(@NonNull RelativeLayout rootView,
      @NonNull CustomActionBtn btnNext, @NonNull CustomInputView civPwd,
      @NonNull CustomInputView civPwdConfirm, @NonNull ImageView ivCardTop,
      @NonNull LinearLayout llRoot, @NonNull RelativeLayout rlContent,
      @NonNull RelativeLayout rlHeader, @NonNull RelativeLayout rlTop, @NonNull Step4View stepView,
      @NonNull Toolbar toolbar, @NonNull TextView tvLogin, @NonNull TextView tvPwdConfirmLabel,
      @NonNull TextView tvPwdLabel) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.civPwd = civPwd;
    this.civPwdConfirm = civPwdConfirm;
    this.ivCardTop = ivCardTop;
    this.llRoot = llRoot;
    this.rlContent = rlContent;
    this.rlHeader = rlHeader;
    this.rlTop = rlTop;
    this.stepView = stepView;
    this.toolbar = toolbar;
    this.tvLogin = tvLogin;
    this.tvPwdConfirmLabel = tvPwdConfirmLabel;
    this.tvPwdLabel = tvPwdLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating without a parent; the caller receives a detached tree and must add
   * getRoot to a container itself.
   */
  @NonNull
  public static FragmentRegisterStep3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false passed as attachToRoot keeps inflate returning the layout's root instead of the
    // parent, which bind requires since it casts that root to RelativeLayout; a given parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.u0, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this throws
      // NullPointerException and no binding is returned.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterStep3Binding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its ID.
    int id;
    // Each check assigns id first, so breaking out of this labeled block leaves exactly the failed
    // ID for the message below. Order decides what is reported: with btnNext present but civPwd
    // and tvPwdLabel both absent, only R.id.a0 is named.
    missingId: {
      id = R.id.btnNext;
      CustomActionBtn btnNext = (CustomActionBtn) ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.civPwd;
      CustomInputView civPwd = (CustomInputView) ViewBindings.findChildViewById(rootView, id);
      if (civPwd == null) {
        break missingId;
      }

      id = R.id.civPwdConfirm;
      CustomInputView civPwdConfirm = (CustomInputView) ViewBindings.findChildViewById(rootView, id);
      if (civPwdConfirm == null) {
        break missingId;
      }

      id = R.id.ivCardTop;
      ImageView ivCardTop = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCardTop == null) {
        break missingId;
      }

      id = R.id.llRoot;
      LinearLayout llRoot = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.rlContent;
      RelativeLayout rlContent = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rlHeader;
      RelativeLayout rlHeader = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.rlTop;
      RelativeLayout rlTop = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.stepView;
      Step4View stepView = (Step4View) ViewBindings.findChildViewById(rootView, id);
      if (stepView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      TextView tvLogin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tvPwdConfirmLabel;
      TextView tvPwdConfirmLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPwdConfirmLabel == null) {
        break missingId;
      }

      id = R.id.tvPwdLabel;
      TextView tvPwdLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPwdLabel == null) {
        break missingId;
      }

      // Reached only when all thirteen checks returned non-null; a root that is not a
      // RelativeLayout fails here with ClassCastException.
      return new FragmentRegisterStep3Binding((RelativeLayout) rootView, btnNext, civPwd,
          civPwdConfirm, ivCardTop, llRoot, rlContent, rlHeader, rlTop, stepView, toolbar, tvLogin,
          tvPwdConfirmLabel, tvPwdLabel);
    }
    // Converts the failed numeric ID to its package:type/entry name for the message, or throws
    // Resources.NotFoundException if the ID is not defined in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the layout R.layout.t0 in an object exposing its root RelativeLayout and nineteen child
 * views as final fields, among them six EditText fields, a Step4View and a Toolbar. Callers enter
 * through either inflate overload, or call bind directly on a tree that is already inflated. Both
 * paths end in the private constructor, which only copies references. bind checks the children one
 * by one with ViewBindings.a and either returns a fully populated instance or throws, so a
 * returned binding never holds a null field. Several IDs used here, such as R.id.w, R.id.w7 and
 * R.id.z3, are also looked up by the step-1 and step-3 bindings in this package.
 */
package com.midero.goodtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.midero.goodtv.ui.common.stepview.Step4View;

public final class FragmentRegisterStep2Binding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to RelativeLayout, so it is always
   * the top of the tree the other fields were found in.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomActionBtn btnNext;

  /**
   * etInput1 to etInput6 are bound from R.id.B0 through R.id.G0 in that order, so the number in
   * each field name matches its position among the six EditText checks in bind.
   */
  @NonNull
  public final EditText etInput1;

  @NonNull
  public final EditText etInput2;

  @NonNull
  public final EditText etInput3;

  @NonNull
  public final EditText etInput4;

  @NonNull
  public final EditText etInput5;

  @NonNull
  public final EditText etInput6;

  @NonNull
  public final ImageView ivCardTop;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout llVerifyInput;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final RelativeLayout rlInput;

  @NonNull
  public final RelativeLayout rlTop;

  /**
   * Both custom-typed fields rely on the cast in bind: a view of another class under R.id.Z5 or
   * R.id.m6 fails with ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final Step4View stepView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvResend;

  @NonNull
  public final TextView tvResendTimer;

  @NonNull
  public final TextView tvVerifyLabel;

  private FragmentRegisterStep2Binding(@NonNull RelativeLayout rootView,
      @NonNull CustomActionBtn btnNext, @NonNull EditText etInput1, @NonNull EditText etInput2,
      @NonNull EditText etInput3, @NonNull EditText etInput4, @NonNull EditText etInput5,
      @NonNull EditText etInput6, @NonNull ImageView ivCardTop, @NonNull LinearLayout llRoot,
      @NonNull LinearLayout llVerifyInput, @NonNull RelativeLayout rlHeader,
      @NonNull RelativeLayout rlInput, @NonNull RelativeLayout rlTop, @NonNull Step4View stepView,
      @NonNull Toolbar toolbar, @NonNull TextView tvLogin, @NonNull TextView tvResend,
      @NonNull TextView tvResendTimer, @NonNull TextView tvVerifyLabel) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.etInput1 = etInput1;
    this.etInput2 = etInput2;
    this.etInput3 = etInput3;
    this.etInput4 = etInput4;
    this.etInput5 = etInput5;
    this.etInput6 = etInput6;
    this.ivCardTop = ivCardTop;
    this.llRoot = llRoot;
    this.llVerifyInput = llVerifyInput;
    this.rlHeader = rlHeader;
    this.rlInput = rlInput;
    this.rlTop = rlTop;
    this.stepView = stepView;
    this.toolbar = toolbar;
    this.tvLogin = tvLogin;
    this.tvResend = tvResend;
    this.tvResendTimer = tvResendTimer;
    this.tvVerifyLabel = tvVerifyLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; the returned tree has no layout params from a
   * container until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentRegisterStep2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so inflate returns the layout's own root; a non-null parent
    // then only contributes layout params, and any attachment happens in the addView call below.
    View root = inflater.inflate(R.layout.t0, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here, so the flag is
      // only valid together with a real container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterStep2Binding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its ID.
    int id;
    // A null result at any step breaks to the throw after this block, and id still names the view
    // that failed. Example: if btnNext and etInput1 are found but etInput2 and etInput5 are both
    // missing, the check for R.id.C0 breaks first and only that ID appears in the message; R.id.F0
    // is never reached.
    missingId: {
      id = R.id.btnNext;
      CustomActionBtn btnNext = (CustomActionBtn) ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.etInput1;
      EditText etInput1 = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etInput1 == null) {
        break missingId;
      }

      id = R.id.etInput2;
      EditText etInput2 = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etInput2 == null) {
        break missingId;
      }

      id = R.id.etInput3;
      EditText etInput3 = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etInput3 == null) {
        break missingId;
      }

      id = R.id.etInput4;
      EditText etInput4 = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etInput4 == null) {
        break missingId;
      }

      id = R.id.etInput5;
      EditText etInput5 = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etInput5 == null) {
        break missingId;
      }

      id = R.id.etInput6;
      EditText etInput6 = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etInput6 == null) {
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

      id = R.id.llVerifyInput;
      LinearLayout llVerifyInput = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llVerifyInput == null) {
        break missingId;
      }

      id = R.id.rlHeader;
      RelativeLayout rlHeader = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.rlInput;
      RelativeLayout rlInput = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlInput == null) {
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

      id = R.id.tvResend;
      TextView tvResend = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvResend == null) {
        break missingId;
      }

      id = R.id.tvResendTimer;
      TextView tvResendTimer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvResendTimer == null) {
        break missingId;
      }

      id = R.id.tvVerifyLabel;
      TextView tvVerifyLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyLabel == null) {
        break missingId;
      }

      // Runs only after all nineteen checks succeed; the RelativeLayout cast is the last thing
      // that can fail before the instance exists.
      return new FragmentRegisterStep2Binding((RelativeLayout) rootView, btnNext, etInput1, etInput2,
          etInput3, etInput4, etInput5, etInput6, ivCardTop, llRoot, llVerifyInput, rlHeader,
          rlInput, rlTop, stepView, toolbar, tvLogin, tvResend, tvResendTimer, tvVerifyLabel);
    }
    // Builds the error text from the resource name of the failed ID; an ID unknown to these
    // resources makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

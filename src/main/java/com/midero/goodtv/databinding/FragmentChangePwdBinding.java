/*
 * Holds typed references to the root and ten child views of one inflated layout. It follows the
 * same sequence as the other bindings here: inflate builds the tree, bind checks each child and
 * only then constructs. A missing child throws NullPointerException naming its resource.
 */
package com.midero.goodtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class FragmentChangePwdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomInputView civNewPwd;

  @NonNull
  public final CustomInputView civNewPwdConfirm;

  @NonNull
  public final CustomInputView civOldPwd;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final ToolbarShadowView shadowView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvNewPwdConfirmLabel;

  @NonNull
  public final TextView tvNewPwdLabel;

  @NonNull
  public final TextView tvOldPwdLabel;

  /**
   * Reachable only from bind, which has already checked each argument against null; it only stores
   * the references.
   */
  private FragmentChangePwdBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomInputView civNewPwd, @NonNull CustomInputView civNewPwdConfirm,
      @NonNull CustomInputView civOldPwd, @NonNull RelativeLayout rlContent,
      @NonNull RelativeLayout rlRoot, @NonNull ToolbarShadowView shadowView,
      @NonNull Toolbar toolbar, @NonNull TextView tvNewPwdConfirmLabel,
      @NonNull TextView tvNewPwdLabel, @NonNull TextView tvOldPwdLabel) {
    this.rootView = rootView;
    this.civNewPwd = civNewPwd;
    this.civNewPwdConfirm = civNewPwdConfirm;
    this.civOldPwd = civOldPwd;
    this.rlContent = rlContent;
    this.rlRoot = rlRoot;
    this.shadowView = shadowView;
    this.toolbar = toolbar;
    this.tvNewPwdConfirmLabel = tvNewPwdConfirmLabel;
    this.tvNewPwdLabel = tvNewPwdLabel;
    this.tvOldPwdLabel = tvOldPwdLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangePwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated view, not parent, is returned, while parent still
    // supplies layout params. If attachToParent is true, parent must be non-null for the addView
    // below.
    View root = inflater.inflate(R.layout.K, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePwdBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block with its id set.
    int id;
    // Only the return at the end leaves the block normally; any break falls through to the
    // exception, with id naming the first absent child in check order.
    missingId: {
      id = R.id.civNewPwd;
      CustomInputView civNewPwd = ViewBindings.findChildViewById(rootView, id);
      if (civNewPwd == null) {
        break missingId;
      }

      id = R.id.civNewPwdConfirm;
      CustomInputView civNewPwdConfirm = ViewBindings.findChildViewById(rootView, id);
      if (civNewPwdConfirm == null) {
        break missingId;
      }

      id = R.id.civOldPwd;
      CustomInputView civOldPwd = ViewBindings.findChildViewById(rootView, id);
      if (civOldPwd == null) {
        break missingId;
      }

      id = R.id.rlContent;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rlRoot;
      RelativeLayout rlRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlRoot == null) {
        break missingId;
      }

      id = R.id.shadowView;
      ToolbarShadowView shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      // Same toolbar id as the other bindings here, so this layout must use that id for its
      // Toolbar.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvNewPwdConfirmLabel;
      TextView tvNewPwdConfirmLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNewPwdConfirmLabel == null) {
        break missingId;
      }

      id = R.id.tvNewPwdLabel;
      TextView tvNewPwdLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNewPwdLabel == null) {
        break missingId;
      }

      id = R.id.tvOldPwdLabel;
      TextView tvOldPwdLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvOldPwdLabel == null) {
        break missingId;
      }

      // Arguments must follow the constructor's order. The three CustomInputView and three
      // TextView parameters share types, so a swap would still compile.
      return new FragmentChangePwdBinding((RelativeLayout) rootView, civNewPwd, civNewPwdConfirm,
          civOldPwd, rlContent, rlRoot, shadowView, toolbar, tvNewPwdConfirmLabel, tvNewPwdLabel,
          tvOldPwdLabel);
    }
    // Converts the failing numeric id into its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

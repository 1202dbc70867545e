/*
 * Binds the tree inflated from R.layout.g1, typing seven of its children as a CustomCancelBtn, a
 * CustomActionBtn, an ImageView, a LinearLayout, a RelativeLayout, a RecyclerView and a TextView.
 * inflate builds the tree and passes it to bind, which checks the children in a fixed order and
 * only then calls the private constructor. Every public field is therefore non-null once
 * construction succeeds. The root itself must be a RelativeLayout, or the final cast fails.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midero.goodtv.R;
import com.midero.goodtv.ui.common.CustomActionBtn;
import com.midero.goodtv.ui.common.CustomCancelBtn;

public final class ViewCustomTagDropdownContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomCancelBtn btnCancel;

  @NonNull
  public final CustomActionBtn btnConfirm;

  @NonNull
  public final ImageView ivSep;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final RelativeLayout rlBorder;

  @NonNull
  public final RecyclerView rvTag;

  @NonNull
  public final TextView tvTitle;

  private ViewCustomTagDropdownContentBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomCancelBtn btnCancel, @NonNull CustomActionBtn btnConfirm,
      @NonNull ImageView ivSep, @NonNull LinearLayout llBtn, @NonNull RelativeLayout rlBorder,
      @NonNull RecyclerView rvTag, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.ivSep = ivSep;
    this.llBtn = llBtn;
    this.rlBorder = rlBorder;
    this.rvTag = rvTag;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomTagDropdownContentBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent, so the root's own layout parameters are
    // not resolved against any container. Callers that need them should use the three-argument
    // form with a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomTagDropdownContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters from parent
    // but still return the new root. A true attachToParent then adds that root by hand, so parent
    // must be non-null in that case.
    View root = inflater.inflate(R.layout.g1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomTagDropdownContentBinding bind(@NonNull View rootView) {
    // Records the id of the first missing child view for the error below.
    int id;
    // Each lookup is null-checked before the next, and a break skips all later lookups and the
    // return. For example, if btnCancel and rvTag were both absent, only R.id.btnCancel would appear in
    // the message.
    missingId: {
      CustomCancelBtn btnCancel = (CustomCancelBtn) ViewBindings.findChildViewById(rootView, R.id.btnCancel);
      if (btnCancel == null) {
        id = R.id.btnCancel;
        break missingId;
      }

      CustomActionBtn btnConfirm = (CustomActionBtn) ViewBindings.findChildViewById(rootView, R.id.btnConfirm);
      if (btnConfirm == null) {
        id = R.id.btnConfirm;
        break missingId;
      }

      ImageView ivSep = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivSep);
      if (ivSep == null) {
        id = R.id.ivSep;
        break missingId;
      }

      LinearLayout llBtn = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.llBtn);
      if (llBtn == null) {
        id = R.id.llBtn;
        break missingId;
      }

      RelativeLayout rlBorder = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rlBorder);
      if (rlBorder == null) {
        id = R.id.rlBorder;
        break missingId;
      }

      RecyclerView rvTag = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.rvTag);
      if (rvTag == null) {
        id = R.id.rvTag;
        break missingId;
      }

      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvTitle);
      if (tvTitle == null) {
        id = R.id.tvTitle;
        break missingId;
      }

      return new ViewCustomTagDropdownContentBinding((RelativeLayout) rootView, btnCancel,
          btnConfirm, ivSep, llBtn, rlBorder, rvTag, tvTitle);
    }
    // getResourceName turns the numeric id back into its package:type/entry name for the message.
    // If the id itself were unknown to the resources, it would throw Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

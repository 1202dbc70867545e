/*
 * Gives typed, non-null access to the views of one inflated layout whose root is a RelativeLayout
 * holding cancel and confirm buttons, a LinearLayout button row, a DragListView, a toolbar and its
 * shadow view. Both inflate overloads end in bind, which checks every required child before the
 * private constructor runs, so a returned instance never holds a null field. getRoot hands the
 * root back so callers can attach or display it.
 */
package com.midero.goodtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midero.goodtv.R;
import com.midero.goodtv.ui.base.Toolbar;
import com.midero.goodtv.ui.base.ToolbarShadowView;
import com.midero.goodtv.ui.common.CustomActionBtn;
import com.midero.goodtv.ui.common.CustomCancelBtn;
import com.woxthebox.draglistview.DragListView;

public final class FragmentSortVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomCancelBtn btnCancel;

  @NonNull
  public final CustomActionBtn btnConfirm;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final DragListView rvContent;

  @NonNull
  public final ToolbarShadowView shadowView;

  @NonNull
  public final Toolbar toolbar;

  private FragmentSortVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomCancelBtn btnCancel, @NonNull CustomActionBtn btnConfirm,
      @NonNull LinearLayout llBtn, @NonNull DragListView rvContent,
      @NonNull ToolbarShadowView shadowView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.llBtn = llBtn;
    this.rvContent = rvContent;
    this.shadowView = shadowView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSortVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSortVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the inflater uses parent only for layout parameters; attaching happens
    // below only when asked, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.H0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSortVideoBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block at the first missing view, whose id is then reported.
    int id;
    missingId: {
      id = R.id.btnCancel;
      CustomCancelBtn btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      CustomActionBtn btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.llBtn;
      LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.rvContent;
      DragListView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.shadowView;
      ToolbarShadowView shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all six lookups are non-null; the cast needs the given root to be a
      // RelativeLayout, or a ClassCastException is thrown in place of the missing-view error.
      return new FragmentSortVideoBinding((RelativeLayout) rootView, btnCancel, btnConfirm, llBtn,
          rvContent, shadowView, toolbar);
    }
    // id still holds the value set before the failed lookup: if only the DragListView is absent,
    // the first three checks pass, id is R.id.w5, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

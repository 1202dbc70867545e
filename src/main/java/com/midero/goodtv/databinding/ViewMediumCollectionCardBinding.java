/*
 * Gives typed access to the R.layout.s1 tree: a RelativeLayout root with five children found by
 * id, one of them a RoundedImageView, plus the root repeated as rlRootView. inflate delegates to
 * bind, which checks M2, q4, T4, K8 and V8 in that order and casts the root after T4. The first
 * null result throws a NullPointerException carrying that id's resource name, so the private
 * constructor gets only non-null views.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.midero.goodtv.R;

public final class ViewMediumCollectionCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final RoundedImageView rivIcon;

  @NonNull
  public final RelativeLayout rlRoot;

  /**
   * The same view as rootView. bind fills it from the root instead of a lookup.
   */
  @NonNull
  public final RelativeLayout rlRootView;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public static ViewMediumCollectionCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMediumCollectionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the inflated view, not the parent, while still applying the parent's layout
    // params. Attaching manually below requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.s1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private ViewMediumCollectionCardBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivType, @NonNull RoundedImageView rivIcon,
      @NonNull RelativeLayout rlRoot, @NonNull RelativeLayout rlRootView,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivType = ivType;
    this.rivIcon = rivIcon;
    this.rlRoot = rlRoot;
    this.rlRootView = rlRootView;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ViewMediumCollectionCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is not found.
    int id;
    missingId: {
      // For example, if M2, q4 and T4 resolve but K8 gives null, the message names K8 and V8 is
      // not looked up.
      id = R.id.M2;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.q4;
      RoundedImageView rivIcon = ViewBindings.findChildViewById(rootView, id);
      if (rivIcon == null) {
        break missingId;
      }

      id = R.id.T4;
      RelativeLayout rlRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlRoot == null) {
        break missingId;
      }

      // No id is assigned here. A root that is not a RelativeLayout throws ClassCastException at
      // this cast, before K8 and V8 are checked.
      RelativeLayout rlRootView = (RelativeLayout) rootView;

      id = R.id.K8;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.V8;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView goes in twice, as the root and as rlRootView, so both fields hold one object.
      return new ViewMediumCollectionCardBinding((RelativeLayout) rootView, ivType, rivIcon, rlRoot,
          rlRootView, tvSubtitle, tvTitle);
    }
    // The name comes from the id left in place by the failing step.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

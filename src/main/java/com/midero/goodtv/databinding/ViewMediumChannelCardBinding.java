/*
 * Gives typed access to the R.layout.r1 tree: five children found by id, including a
 * RoundedImageView, plus the RelativeLayout root exposed again as rlRootView. bind checks M2, q4,
 * T4, K8 and V8 in order and casts the root between T4 and K8. The first missing id ends in a
 * NullPointerException with its resource name, and the private constructor is reached only with
 * every field set.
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

public final class ViewMediumChannelCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final RoundedImageView rivIcon;

  @NonNull
  public final RelativeLayout rlRoot;

  /**
   * Holds the same view as rootView. It is taken from the root in bind, not looked up by id.
   */
  @NonNull
  public final RelativeLayout rlRootView;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public static ViewMediumChannelCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMediumChannelCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the new view rather than the parent, while the parent still
    // sets layout params. Attaching afterwards requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.r1, parent, false);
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

  private ViewMediumChannelCardBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivType,
      @NonNull RoundedImageView rivIcon, @NonNull RelativeLayout rlRoot,
      @NonNull RelativeLayout rlRootView, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivType = ivType;
    this.rivIcon = rivIcon;
    this.rlRoot = rlRoot;
    this.rlRootView = rlRootView;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ViewMediumChannelCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is not found.
    int id;
    missingId: {
      // For example, if M2 resolves and q4 gives null, id still holds q4, so the exception names
      // q4 and T4, K8 and V8 are skipped.
      id = R.id.ivType;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.rivIcon;
      RoundedImageView rivIcon = ViewBindings.findChildViewById(rootView, id);
      if (rivIcon == null) {
        break missingId;
      }

      id = R.id.rlRoot;
      RelativeLayout rlRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlRoot == null) {
        break missingId;
      }

      // The root is cast before K8 and V8 are checked, so a root that is not a RelativeLayout
      // fails here with ClassCastException rather than a missing-view error.
      RelativeLayout rlRootView = (RelativeLayout) rootView;

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Passes the root twice, so rootView and rlRootView refer to one view.
      return new ViewMediumChannelCardBinding((RelativeLayout) rootView, ivType, rivIcon, rlRoot,
          rlRootView, tvSubtitle, tvTitle);
    }
    // Reports the last id assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

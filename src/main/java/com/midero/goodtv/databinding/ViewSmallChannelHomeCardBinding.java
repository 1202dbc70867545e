/*
 * Holds typed references to a home-screen channel card: a type icon, a rounded image, an inner
 * container and title and subtitle text views, under a RelativeLayout root. It looks up the same
 * children by the same ids as ViewSmallChannelCardBinding but inflates a different layout,
 * R.layout.M1. inflate builds the tree and hands it to bind, and bind verifies every child before
 * the private constructor stores them. rlRootView and the private root refer to one object.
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

public final class ViewSmallChannelHomeCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final RoundedImageView rivIcon;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final RelativeLayout rlRootView;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private ViewSmallChannelHomeCardBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivType, @NonNull RoundedImageView rivIcon, @NonNull RelativeLayout rlRoot,
      @NonNull RelativeLayout rlRootView, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivType = ivType;
    this.rivIcon = rivIcon;
    this.rlRoot = rlRoot;
    this.rlRootView = rlRootView;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSmallChannelHomeCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller must place the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSmallChannelHomeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching, and the parent only shapes layout
    // parameters. Attaching happens below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.M1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSmallChannelHomeCardBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block.
    int id;
    missingId: {
      // Lookups run in a fixed order, and id always names the one just tried, so the first missing
      // child decides the error message.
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

      // Taken from the root by cast, not by lookup, so a layout whose root is not a RelativeLayout
      // throws ClassCastException here.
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

      return new ViewSmallChannelHomeCardBinding((RelativeLayout) rootView, ivType, rivIcon, rlRoot,
          rlRootView, tvSubtitle, tvTitle);
    }
    // Only the break path reaches this point. For example, a missing title leaves id at R.id.V8,
    // and that resource's name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

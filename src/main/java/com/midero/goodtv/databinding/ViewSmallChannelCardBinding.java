/*
 * Holds typed references to a small card layout with a type icon, a rounded image, two text views
 * and an inner container, under a RelativeLayout root. inflate builds the view tree and passes it
 * to bind, and bind can also be called on an existing tree. Five children are looked up by id. The
 * root itself is stored twice, once privately for getRoot and once as the public rlRootView. Any
 * missing child stops bind with an exception before construction, so no field is ever null.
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

public final class ViewSmallChannelCardBinding implements ViewBinding {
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

  private ViewSmallChannelCardBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivType,
      @NonNull RoundedImageView rivIcon, @NonNull RelativeLayout rlRoot,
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
  public static ViewSmallChannelCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the caller must add
    // getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSmallChannelCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the branch below rather than to the inflater. When attachToParent is
    // true with a null parent, addView fails.
    View root = inflater.inflate(R.layout.L1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSmallChannelCardBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block.
    int id;
    missingId: {
      // Each id is stored before its lookup so the failure path can report which child was
      // missing.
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

      // No lookup happens here: rlRootView is the root cast to RelativeLayout, the same object
      // getRoot returns. This step cannot break out and leaves id at R.id.T4.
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

      return new ViewSmallChannelCardBinding((RelativeLayout) rootView, ivType, rivIcon, rlRoot,
          rlRootView, tvSubtitle, tvTitle);
    }
    // id holds the last child tried, for example R.id.K8 when the subtitle is missing, and its
    // resource name goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a card layout with a RelativeLayout root holding a mask image, a rank image, a rounded
 * icon from the roundedimageview library, an inner container, and title and subtitle labels.
 * inflate builds the layout and hands its root to bind; bind can also wrap an existing view, such
 * as one being reused. bind looks up the six children in order and throws on the first one
 * missing.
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

public final class ViewTopRankCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivMask;

  @NonNull
  public final ImageView ivRank;

  /**
   * RoundedImageView from the com.makeramen library; bind types the lookup result directly as this
   * class.
   */
  @NonNull
  public final RoundedImageView rivIcon;

  /**
   * Found by id, so it is distinct from rootView unless that id belongs to the root itself; the
   * topic tab item binding uses the same R.id.T4 constant.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private ViewTopRankCardBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivMask,
      @NonNull ImageView ivRank, @NonNull RoundedImageView rivIcon, @NonNull RelativeLayout rlRoot,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivMask = ivMask;
    this.ivRank = ivRank;
    this.rivIcon = rivIcon;
    this.rlRoot = rlRoot;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTopRankCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTopRankCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that root is the card itself; when attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.Z1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTopRankCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in field order; a null at any step skips the rest and goes to the throw.
    missingId: {
      id = R.id.n2;
      ImageView ivMask = ViewBindings.findChildViewById(rootView, id);
      if (ivMask == null) {
        break missingId;
      }

      id = R.id.x2;
      ImageView ivRank = ViewBindings.findChildViewById(rootView, id);
      if (ivRank == null) {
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

      id = R.id.K8;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // Shares R.id.V8 with the toolbar binding's tvTitle.
      id = R.id.V8;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all six views exist; the root cast fails with ClassCastException for a
      // non-RelativeLayout root.
      return new ViewTopRankCardBinding((RelativeLayout) rootView, ivMask, ivRank, rivIcon, rlRoot,
          tvSubtitle, tvTitle);
    }
    // id holds the failed lookup, so a missing rivIcon produces a message naming R.id.q4's
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to a collection card whose root is a RelativeLayout holding a type icon,
 * a rounded image, base, top and root-view containers, and title and subtitle text views. inflate
 * builds the tree from R.layout.N1 and passes it to bind. bind looks up all seven children before
 * the private constructor runs. Unlike the channel and video cards, rlRootView here comes from an
 * id lookup rather than from the root itself.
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

public final class ViewSmallCollectionCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final RoundedImageView rivIcon;

  /**
   * Found by id R.id.x4 in bind, like rlTopLayer and rlRootView.
   */
  @NonNull
  public final RelativeLayout rlBaseLayer;

  /**
   * Set from a lookup of R.id.U4, not from the root cast, so it is a separate field from the
   * private rootView.
   */
  @NonNull
  public final RelativeLayout rlRootView;

  @NonNull
  public final RelativeLayout rlTopLayer;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private ViewSmallCollectionCardBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivType, @NonNull RoundedImageView rivIcon,
      @NonNull RelativeLayout rlBaseLayer, @NonNull RelativeLayout rlRootView,
      @NonNull RelativeLayout rlTopLayer, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivType = ivType;
    this.rivIcon = rivIcon;
    this.rlBaseLayer = rlBaseLayer;
    this.rlRootView = rlRootView;
    this.rlTopLayer = rlTopLayer;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSmallCollectionCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so nothing is attached and no parent LayoutParams apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSmallCollectionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the branch below does, and it requires parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.N1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSmallCollectionCardBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block.
    int id;
    missingId: {
      // Storing each id before its lookup keeps the failure path accurate. For example, if the top
      // layer is absent, id is left at R.id.o5.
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

      id = R.id.x4;
      RelativeLayout rlBaseLayer = ViewBindings.findChildViewById(rootView, id);
      if (rlBaseLayer == null) {
        break missingId;
      }

      id = R.id.U4;
      // A layout without R.id.U4 fails bind here, even though the root itself is already a
      // RelativeLayout.
      RelativeLayout rlRootView = ViewBindings.findChildViewById(rootView, id);
      if (rlRootView == null) {
        break missingId;
      }

      id = R.id.o5;
      RelativeLayout rlTopLayer = ViewBindings.findChildViewById(rootView, id);
      if (rlTopLayer == null) {
        break missingId;
      }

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

      // All seven lookups succeeded. The root is still cast, so a root of another type throws
      // ClassCastException.
      return new ViewSmallCollectionCardBinding((RelativeLayout) rootView, ivType, rivIcon,
          rlBaseLayer, rlRootView, rlTopLayer, tvSubtitle, tvTitle);
    }
    // Reached only after a break. The last assigned id is turned into its resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

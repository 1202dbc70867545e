/*
 * Binds a list-item layout with a RelativeLayout root: expand and icon images, a label, an item
 * container, a root container, and a tag row whose FlexboxLayout holds the tag views. inflate
 * builds the layout from its resource and passes the root to bind; bind also works on a view that
 * already exists. bind requires all seven children, checked in a fixed order, and throws on the
 * first one that is absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.midero.goodtv.R;

public final class ViewTopicTabItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llTag;

  @NonNull
  public final RelativeLayout rlItem;

  /**
   * Looked up by R.id.T4, the same constant the top-rank card binding uses for its rlRoot.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  /**
   * FlexboxLayout from the Google flexbox library, so children added to it wrap onto new lines as
   * space requires.
   */
  @NonNull
  public final FlexboxLayout tagContainer;

  @NonNull
  public final TextView tvLabel;

  private ViewTopicTabItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivExpand,
      @NonNull ImageView ivIcon, @NonNull LinearLayout llTag, @NonNull RelativeLayout rlItem,
      @NonNull RelativeLayout rlRoot, @NonNull FlexboxLayout tagContainer,
      @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.ivExpand = ivExpand;
    this.ivIcon = ivIcon;
    this.llTag = llTag;
    this.rlItem = rlItem;
    this.rlRoot = rlRoot;
    this.tagContainer = tagContainer;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTopicTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTopicTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so root is the item view itself; any attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.a2, parent, false);
    // True with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTopicTabItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every null result breaks to the throw, leaving id at the lookup that failed.
    missingId: {
      id = R.id.ivExpand;
      ImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.llTag;
      LinearLayout llTag = ViewBindings.findChildViewById(rootView, id);
      if (llTag == null) {
        break missingId;
      }

      id = R.id.rlItem;
      RelativeLayout rlItem = ViewBindings.findChildViewById(rootView, id);
      if (rlItem == null) {
        break missingId;
      }

      id = R.id.rlRoot;
      RelativeLayout rlRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlRoot == null) {
        break missingId;
      }

      id = R.id.tagContainer;
      FlexboxLayout tagContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagContainer == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // Only reached when all seven lookups succeed; casting the root throws ClassCastException if
      // it is not a RelativeLayout.
      return new ViewTopicTabItemBinding((RelativeLayout) rootView, ivExpand, ivIcon, llTag, rlItem,
          rlRoot, tagContainer, tvLabel);
    }
    // For example, a missing tagContainer leaves id at R.id.g6 and the message names that
    // resource, with tvLabel never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

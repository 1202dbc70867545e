/*
 * Exposes eight views of one layout as final, typed fields, and the layout's root must be a
 * RelativeLayout. inflate builds the tree without attaching it, adds it to the parent only on
 * request, and hands it to bind. bind can also be called directly on an existing tree. bind checks
 * the views one at a time in field order and stops at the first miss. An instance therefore exists
 * only when every field can be filled, and callers never need to null-check the fields.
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

public final class ViewScriptureSearchItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivSep;

  @NonNull
  public final LinearLayout llTag;

  @NonNull
  public final RelativeLayout rlItem;

  /**
   * Found by id under the root, so this is a separate inner layout and not the object that getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  /**
   * A FlexboxLayout from the Google flexbox library. Only the reference is stored, and nothing is
   * added to it here.
   */
  @NonNull
  public final FlexboxLayout tagContainer;

  @NonNull
  public final TextView tvLabel;

  /**
   * Private, so instances come only from bind, after each of the eight views has been found.
   */
  private ViewScriptureSearchItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivExpand, @NonNull ImageView ivIcon, @NonNull ImageView ivSep,
      @NonNull LinearLayout llTag, @NonNull RelativeLayout rlItem, @NonNull RelativeLayout rlRoot,
      @NonNull FlexboxLayout tagContainer, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.ivExpand = ivExpand;
    this.ivIcon = ivIcon;
    this.ivSep = ivSep;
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
  public static ViewScriptureSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from. The root's
    // layout attributes take effect only once a container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewScriptureSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching, while parent still supplies the layout
    // params. If attachToParent is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.E1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewScriptureSearchItemBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the shared error path, with id
    // still set to the view that failed.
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

      id = R.id.ivSep;
      ImageView ivSep = ViewBindings.findChildViewById(rootView, id);
      if (ivSep == null) {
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

      // The root is cast only after all lookups, so a missing view is reported before a wrong root
      // type raises ClassCastException.
      return new ViewScriptureSearchItemBinding((RelativeLayout) rootView, ivExpand, ivIcon, ivSep,
          llTag, rlItem, rlRoot, tagContainer, tvLabel);
    }
    // For example, if W1, b2 and A2 are found but I3 is not, id still holds I3 and the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

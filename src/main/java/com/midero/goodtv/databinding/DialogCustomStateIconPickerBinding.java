/*
 * Binds the layout R.layout.A to the same five child types as DialogCustomIconPickerBinding. The
 * difference is that the fifth TextView is tvSubmit at R.id.tv_submit, not tvCancel at R.id.B6.
 * inflate builds the tree and passes its root to bind. bind performs the lookups in order and
 * either returns a full binding or throws a NullPointerException naming the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midero.goodtv.R;

public final class DialogCustomStateIconPickerBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; bind casts the incoming view to RelativeLayout before
   * storing it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSep;

  @NonNull
  public final RelativeLayout rlBorder;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  private DialogCustomStateIconPickerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivSep, @NonNull RelativeLayout rlBorder,
      @NonNull RecyclerView rvContent, @NonNull TextView tvSubmit, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivSep = ivSep;
    this.rlBorder = rlBorder;
    this.rvContent = rvContent;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomStateIconPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomStateIconPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned view is always the inflated layout root, because attachToRoot is false. This is
    // required since bind casts that root.
    View root = inflater.inflate(R.layout.A, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomStateIconPickerBinding bind(@NonNull View rootView) {
    // Look up each required child; on a miss, id holds the missing view's id.
    int id;
    missingId: {
      id = R.id.A2;
      // ivSep at R.id.A2 is the first required child. Its absence alone determines the message,
      // whatever else is missing.
      ImageView ivSep = ViewBindings.findChildViewById(rootView, id);
      if (ivSep == null) {
        break missingId;
      }

      id = R.id.y4;
      RelativeLayout rlBorder = ViewBindings.findChildViewById(rootView, id);
      if (rlBorder == null) {
        break missingId;
      }

      id = R.id.w5;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      // tvSubmit uses R.id.tv_submit, the id that CustomStateIconPicker.onClick compares for its
      // submit tap.
      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.V8;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after five successful lookups. A root that is not a RelativeLayout throws
      // ClassCastException here.
      return new DialogCustomStateIconPickerBinding((RelativeLayout) rootView, ivSep, rlBorder,
          rvContent, tvSubmit, tvTitle);
    }
    // For example, if rvContent alone is missing, id was last set to R.id.w5, and that name is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

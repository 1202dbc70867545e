/*
 * Binds the layout R.layout.y to five required children: a separator ImageView, a bordered
 * RelativeLayout, a RecyclerView and two TextViews. inflate produces the tree and defers to bind.
 * bind finds each child in turn and only then calls the private constructor, so a binding never
 * has a null field. The ids R.id.A2, R.id.y4, R.id.w5 and R.id.V8 are shared with the other dialog
 * bindings here.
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

public final class DialogCustomIconPickerBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot, which returns it as a RelativeLayout.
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
  public final TextView tvCancel;

  @NonNull
  public final TextView tvTitle;

  private DialogCustomIconPickerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivSep,
      @NonNull RelativeLayout rlBorder, @NonNull RecyclerView rvContent,
      @NonNull TextView tvCancel, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivSep = ivSep;
    this.rlBorder = rlBorder;
    this.rvContent = rvContent;
    this.tvCancel = tvCancel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomIconPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, which is the only combination where
    // parent may be null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomIconPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself. The view is added by the next step only when
    // asked, so bind always gets the layout root.
    View root = inflater.inflate(R.layout.y, parent, false);
    if (attachToParent) {
      // Throws NullPointerException here if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomIconPickerBinding bind(@NonNull View rootView) {
    // Look up each required child; on a miss, id holds the missing view's id.
    int id;
    missingId: {
      // If the separator is missing, no later lookup runs and the message names R.id.A2.
      id = R.id.A2;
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

      // The cancel text has id R.id.B6, where the other pickers bind tvSubmit instead.
      id = R.id.B6;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.V8;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Every child is non-null at this point. The cast still requires a RelativeLayout root.
      return new DialogCustomIconPickerBinding((RelativeLayout) rootView, ivSep, rlBorder, rvContent,
          tvCancel, tvTitle);
    }
    // The message carries the resource name of whichever id stopped the lookups, for example
    // R.id.w5 when the RecyclerView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

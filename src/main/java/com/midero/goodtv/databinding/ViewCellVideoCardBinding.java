/*
 * Binds a video card cell, all under a RelativeLayout root: an icon image inside a CardView, a
 * playing indicator, a progress bar, an inner RelativeLayout, and four text views for duration,
 * program, speaker and title. inflate loads R.layout.b1 and hands it to bind, which finds each
 * required child by id in a fixed order and throws a NullPointerException naming the first missing
 * one. Two fields refer to layouts: rlRoot is a child found by R.id.T4, while rlRootView is the
 * root itself, the same object getRoot returns.
 */
package com.midero.goodtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midero.goodtv.R;

public final class ViewCellVideoCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvIcon;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivPlaying;

  @NonNull
  public final ProgressBar pbar;

  @NonNull
  public final RelativeLayout rlRoot;

  /**
   * Holds the same object as rootView, giving public field access to the root that getRoot also
   * returns.
   */
  @NonNull
  public final RelativeLayout rlRootView;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvProgram;

  @NonNull
  public final TextView tvSpeaker;

  @NonNull
  public final TextView tvTitle;

  private ViewCellVideoCardBinding(@NonNull RelativeLayout rootView, @NonNull CardView cvIcon,
      @NonNull ImageView ivIcon, @NonNull ImageView ivPlaying, @NonNull ProgressBar pbar,
      @NonNull RelativeLayout rlRoot, @NonNull RelativeLayout rlRootView,
      @NonNull TextView tvDuration, @NonNull TextView tvProgram, @NonNull TextView tvSpeaker,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cvIcon = cvIcon;
    this.ivIcon = ivIcon;
    this.ivPlaying = ivPlaying;
    this.pbar = pbar;
    this.rlRoot = rlRoot;
    this.rlRootView = rlRootView;
    this.tvDuration = tvDuration;
    this.tvProgram = tvProgram;
    this.tvSpeaker = tvSpeaker;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCellVideoCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCellVideoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends its layout params to the card, and attachToParent alone decides whether addView
    // runs. Passing true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.b1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCellVideoCardBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the missing one.
    int id;
    missingId: {
      id = R.id.s0;
      CardView cvIcon = ViewBindings.findChildViewById(rootView, id);
      if (cvIcon == null) {
        break missingId;
      }

      id = R.id.b2;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.t2;
      ImageView ivPlaying = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaying == null) {
        break missingId;
      }

      id = R.id.e4;
      ProgressBar pbar = ViewBindings.findChildViewById(rootView, id);
      if (pbar == null) {
        break missingId;
      }

      // R.id.T4 is looked up under the root, so rlRoot is a descendant and never the root, even
      // though both are RelativeLayouts.
      id = R.id.T4;
      RelativeLayout rlRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlRoot == null) {
        break missingId;
      }

      // The root is not looked up by id but cast directly. A root that is not a RelativeLayout
      // therefore throws ClassCastException here, before the remaining text views are checked.
      RelativeLayout rlRootView = (RelativeLayout) rootView;

      // R.id.V6 is also the duration id in RowAiResultBinding, so both layouts expose their
      // duration text under the same id.
      id = R.id.V6;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.e8;
      TextView tvProgram = ViewBindings.findChildViewById(rootView, id);
      if (tvProgram == null) {
        break missingId;
      }

      id = R.id.B8;
      TextView tvSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeaker == null) {
        break missingId;
      }

      id = R.id.V8;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Ten children plus the root go in, and rootView and rlRootView receive the same object.
      return new ViewCellVideoCardBinding((RelativeLayout) rootView, cvIcon, ivIcon, ivPlaying,
          pbar, rlRoot, rlRootView, tvDuration, tvProgram, tvSpeaker, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

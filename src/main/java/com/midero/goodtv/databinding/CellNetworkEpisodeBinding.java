/*
 * Binds a list-cell layout with a RelativeLayout root to typed references for an icon card, two
 * images, a progress bar and three text views, so callers never search the tree themselves. Either
 * inflate overload builds the view and passes it to bind. bind resolves every child once and
 * throws if any is absent. A caller that already has an inflated view can call bind directly. The
 * resulting object holds only final fields, so its references stay fixed for the life of the view
 * they came from.
 */
package com.midero.goodtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midero.goodtv.R;

/**
 * Instances exist only through bind, because the constructor is private, so every field is
 * non-null once an instance is returned.
 */
public final class CellNetworkEpisodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvIcon;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivPlaying;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final ProgressBar pbar;

  /**
   * This is not a child: bind assigns the root itself here, so this field and getRoot() return the
   * same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rlRootView;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private CellNetworkEpisodeBinding(@NonNull RelativeLayout rootView, @NonNull CardView cvIcon,
      @NonNull ImageView ivIcon, @NonNull ImageView ivPlaying, @NonNull LinearLayout llRoot,
      @NonNull ProgressBar pbar, @NonNull RelativeLayout rlRootView, @NonNull TextView tvDuration,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cvIcon = cvIcon;
    this.ivIcon = ivIcon;
    this.ivPlaying = ivPlaying;
    this.llRoot = llRoot;
    this.pbar = pbar;
    this.rlRootView = rlRootView;
    this.tvDuration = tvDuration;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * This shortcut uses no parent, so the inflated root gets no layout params from a container and
   * is left detached.
   */
  @NonNull
  public static CellNetworkEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellNetworkEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attach false lets the inflater give the root the parent's
    // layout params without adding it. The explicit addView below does the attaching, so parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.h, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellNetworkEpisodeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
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

      id = R.id.z3;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.e4;
      ProgressBar pbar = ViewBindings.findChildViewById(rootView, id);
      if (pbar == null) {
        break missingId;
      }

      // The cast needs no lookup and cannot fail a null check, so no id is set here. A root that
      // is not a RelativeLayout throws ClassCastException instead of the missing-view error.
      RelativeLayout rlRootView = (RelativeLayout) rootView;

      id = R.id.V6;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.I8;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.V8;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new CellNetworkEpisodeBinding((RelativeLayout) rootView, cvIcon, ivIcon, ivPlaying,
          llRoot, pbar, rlRootView, tvDuration, tvSubTitle, tvTitle);
    }
    // id still holds the last id tried. If, for example, the t2 lookup returns null, the message
    // reports that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

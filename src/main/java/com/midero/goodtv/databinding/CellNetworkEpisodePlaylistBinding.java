/*
 * Binds a cell with the same nine views as the episode cell binding, under a RelativeLayout root.
 * The views are looked up with the same ids in the same order, but inflated from R.layout.k. A
 * caller either inflates through one of the two inflate overloads, which both end in bind, or
 * passes an existing view to bind directly. bind either returns a binding with every reference
 * filled in or throws, so the fields never hold null.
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
 * The object is immutable once built: all fields are final and only the private constructor sets
 * them.
 */
public final class CellNetworkEpisodePlaylistBinding implements ViewBinding {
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
   * Holds the root view itself rather than a child; it is the same object getRoot() returns.
   */
  @NonNull
  public final RelativeLayout rlRootView;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private CellNetworkEpisodePlaylistBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cvIcon, @NonNull ImageView ivIcon, @NonNull ImageView ivPlaying,
      @NonNull LinearLayout llRoot, @NonNull ProgressBar pbar, @NonNull RelativeLayout rlRootView,
      @NonNull TextView tvDuration, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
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

  @NonNull
  public static CellNetworkEpisodePlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params come from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellNetworkEpisodePlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the new root rather than the parent.
    // Attachment is done explicitly next and assumes a non-null parent.
    View root = inflater.inflate(R.layout.k, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellNetworkEpisodePlaylistBinding bind(@NonNull View rootView) {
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

      // Taken from the root rather than looked up, so it never triggers the missing-view branch.
      // id keeps the e4 value until the next assignment.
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

      return new CellNetworkEpisodePlaylistBinding((RelativeLayout) rootView, cvIcon, ivIcon,
          ivPlaying, llRoot, pbar, rlRootView, tvDuration, tvSubTitle, tvTitle);
    }
    // getResourceName turns the failing id into its package-qualified name. For example, when the
    // V8 lookup fails, the message ends with that id's entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

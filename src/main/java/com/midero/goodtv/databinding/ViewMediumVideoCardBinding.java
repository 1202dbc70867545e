/*
 * Gives typed access to the R.layout.t1 tree: a RelativeLayout root with six children found by id
 * (a ProgressBar, a RoundedImageView, a RelativeLayout and three TextViews), plus the root
 * repeated as rlRootView. bind checks e4, q4, T4, V6, K8 and V8 in sequence and casts the root
 * after T4. The first null result throws a NullPointerException naming that id, so the private
 * constructor receives only non-null views.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.midero.goodtv.R;

public final class ViewMediumVideoCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar pbar;

  @NonNull
  public final RoundedImageView rivIcon;

  @NonNull
  public final RelativeLayout rlRoot;

  /**
   * Holds the same view as rootView. bind takes it from the root without a lookup.
   */
  @NonNull
  public final RelativeLayout rlRootView;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /** The info line and the now-playing icon that MediumVideoCardView fills. */
  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final ImageView ivPlaying;

  @NonNull
  public static ViewMediumVideoCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMediumVideoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated view as the result while the parent still provides layout params.
    // attachToParent set to true needs a non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.t1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the object handed to bind, cast there to RelativeLayout.
    return rootView;
  }

  private ViewMediumVideoCardBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar pbar,
      @NonNull RoundedImageView rivIcon, @NonNull RelativeLayout rlRoot,
      @NonNull RelativeLayout rlRootView, @NonNull TextView tvDuration,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle, @NonNull TextView tvInfo,
      @NonNull ImageView ivPlaying) {
    this.rootView = rootView;
    this.pbar = pbar;
    this.rivIcon = rivIcon;
    this.rlRoot = rlRoot;
    this.rlRootView = rlRootView;
    this.tvDuration = tvDuration;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.tvInfo = tvInfo;
    this.ivPlaying = ivPlaying;
  }

  @NonNull
  public static ViewMediumVideoCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is not found.
    int id;
    missingId: {
      // For example, if e4, q4 and T4 resolve but V6 gives null, the exception names V6 and K8 and
      // V8 are never checked. The root cast has already run by then.
      id = R.id.e4;
      ProgressBar pbar = ViewBindings.findChildViewById(rootView, id);
      if (pbar == null) {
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

      // A root that is not a RelativeLayout fails here with ClassCastException, after three
      // lookups and before the last three.
      RelativeLayout rlRootView = (RelativeLayout) rootView;

      id = R.id.V6;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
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

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.ivPlaying;
      ImageView ivPlaying = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaying == null) {
        break missingId;
      }

      // The root is passed both as rootView and as rlRootView, so the two fields refer to one
      // view.
      return new ViewMediumVideoCardBinding((RelativeLayout) rootView, pbar, rivIcon, rlRoot,
          rlRootView, tvDuration, tvSubtitle, tvTitle, tvInfo, ivPlaying);
    }
    // Uses the id that was assigned last before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

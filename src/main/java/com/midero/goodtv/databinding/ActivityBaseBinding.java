/*
 * Binds the activity_base layout: a MotionLayout root plus a progress bar, content and player
 * containers, a Tabbar and a padding view, each looked up by id and required to exist. Callers
 * inflate or bind once and then use the public fields; a missing child fails the whole bind
 * instead of leaving a null field.
 */
package com.midero.goodtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midero.goodtv.R;
import com.midero.goodtv.ui.base.Tabbar;

public final class ActivityBaseBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final MotionLayout mainMotionLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlPlayer;

  @NonNull
  public final Tabbar tabbar;

  @NonNull
  public final View vPaddingView;

  private ActivityBaseBinding(@NonNull MotionLayout rootView,
      @NonNull MotionLayout mainMotionLayout, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout rlContent, @NonNull RelativeLayout rlPlayer, @NonNull Tabbar tabbar,
      @NonNull View vPaddingView) {
    this.rootView = rootView;
    this.mainMotionLayout = mainMotionLayout;
    this.progressBar = progressBar;
    this.rlContent = rlContent;
    this.rlPlayer = rlPlayer;
    this.tabbar = tabbar;
    this.vPaddingView = vPaddingView;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so bind always receives the layout root itself;
    // attachment, if asked for, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseBinding bind(@NonNull View rootView) {
    // id holds the id of the latest lookup, so after a break it names the child that was missing.
    int id;
    missingId: {
      // The root doubles as mainMotionLayout; it is a cast, not a lookup, so it cannot trigger the
      // missing-id path.
      MotionLayout mainMotionLayout = (MotionLayout) rootView;

      id = R.id.progressBar;
      // Lookups run in a fixed order and the first null stops the block; with both rlContent and
      // tabbar absent, only rlContent is reported.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rlContent;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rlPlayer;
      RelativeLayout rlPlayer = ViewBindings.findChildViewById(rootView, id);
      if (rlPlayer == null) {
        break missingId;
      }

      id = R.id.tabbar;
      Tabbar tabbar = ViewBindings.findChildViewById(rootView, id);
      if (tabbar == null) {
        break missingId;
      }

      id = R.id.vPaddingView;
      View vPaddingView = ViewBindings.findChildViewById(rootView, id);
      if (vPaddingView == null) {
        break missingId;
      }

      return new ActivityBaseBinding((MotionLayout) rootView, mainMotionLayout, progressBar,
          rlContent, rlPlayer, tabbar, vPaddingView);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

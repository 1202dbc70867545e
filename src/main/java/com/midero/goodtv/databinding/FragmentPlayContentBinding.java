/*
 * Holds typed references to the views of the play screen so callers use fields instead of repeated
 * lookups. A caller either calls inflate, which expands R.layout.h0 and then binds it, or calls
 * bind on a view tree it already has. bind resolves each child id in a fixed order and stops at
 * the first one that is absent. The root view is never looked up; it serves as both the root and
 * motionLayout, so the layout's root must be a PlayerTouchableMotionLayout.
 */
package com.midero.goodtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.midero.goodtv.R;
import com.midero.goodtv.ui.base.Toolbar;
import com.midero.goodtv.ui.common.player.GoodTVPlayerView;
import com.midero.goodtv.ui.home.home.playcontent.PlayerTouchableMotionLayout;

/**
 * 播放頁面
 */
public final class FragmentPlayContentBinding implements ViewBinding {
  /**
   * Same object as motionLayout, because bind passes the one root view for both; getRoot returns
   * it.
   */
  @NonNull
  private final PlayerTouchableMotionLayout rootView;

  @NonNull
  public final ConstraintLayout clSubContent;

  @NonNull
  public final ConstraintLayout clTopContainer;

  @NonNull
  public final FrameLayout flBottomContainer;

  @NonNull
  public final FrameLayout flPlayer;

  @NonNull
  public final FrameLayout flPlayers;

  @NonNull
  public final FrameLayout flYoutubePlayer;

  @NonNull
  public final GoodTVPlayerView goodTVPlayerView;

  @NonNull
  public final ImageView ivMiniClose;

  @NonNull
  public final ImageView ivMiniPlay;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final PlayerTouchableMotionLayout motionLayout;

  @NonNull
  public final RelativeLayout rlSubContent;

  @NonNull
  public final DefaultTimeBar timeBarMini;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvMiniSubTitle;

  @NonNull
  public final TextView tvMiniTitle;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private FragmentPlayContentBinding(@NonNull PlayerTouchableMotionLayout rootView,
      @NonNull ConstraintLayout clSubContent, @NonNull ConstraintLayout clTopContainer,
      @NonNull FrameLayout flBottomContainer, @NonNull FrameLayout flPlayer,
      @NonNull FrameLayout flPlayers, @NonNull FrameLayout flYoutubePlayer,
      @NonNull GoodTVPlayerView goodTVPlayerView, @NonNull ImageView ivMiniClose,
      @NonNull ImageView ivMiniPlay, @NonNull LinearLayout llTitle,
      @NonNull PlayerTouchableMotionLayout motionLayout, @NonNull RelativeLayout rlSubContent,
      @NonNull DefaultTimeBar timeBarMini, @NonNull Toolbar toolbar,
      @NonNull TextView tvMiniSubTitle, @NonNull TextView tvMiniTitle) {
    this.rootView = rootView;
    this.clSubContent = clSubContent;
    this.clTopContainer = clTopContainer;
    this.flBottomContainer = flBottomContainer;
    this.flPlayer = flPlayer;
    this.flPlayers = flPlayers;
    this.flYoutubePlayer = flYoutubePlayer;
    this.goodTVPlayerView = goodTVPlayerView;
    this.ivMiniClose = ivMiniClose;
    this.ivMiniPlay = ivMiniPlay;
    this.llTitle = llTitle;
    this.motionLayout = motionLayout;
    this.rlSubContent = rlSubContent;
    this.timeBarMini = timeBarMini;
    this.toolbar = toolbar;
    this.tvMiniSubTitle = tvMiniSubTitle;
    this.tvMiniTitle = tvMiniTitle;
  }

  @Override
  @NonNull
  public PlayerTouchableMotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent; bind needs that root. The parent here only supplies layout params, and attaching
    // is done by hand below.
    View root = inflater.inflate(R.layout.h0, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayContentBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, after a break out of the block, it still holds the id
    // of the view that was not found.
    int id;
    // The labelled block is a single exit for every missing view: a failed lookup breaks here,
    // skips the constructor and falls through to the exception below.
    missingId: {
      id = R.id.j0;
      // findChildViewById searches the root's descendants; null means the bound tree has no view
      // with this id.
      ConstraintLayout clSubContent = ViewBindings.findChildViewById(rootView, R.id.j0);
      if (clSubContent == null) {
        break missingId;
      }

      id = R.id.k0;
      ConstraintLayout clTopContainer = ViewBindings.findChildViewById(rootView, R.id.k0);
      if (clTopContainer == null) {
        break missingId;
      }

      id = R.id.M0;
      FrameLayout flBottomContainer = ViewBindings.findChildViewById(rootView, R.id.M0);
      if (flBottomContainer == null) {
        break missingId;
      }

      id = R.id.R0;
      FrameLayout flPlayer = ViewBindings.findChildViewById(rootView, R.id.R0);
      if (flPlayer == null) {
        break missingId;
      }

      id = R.id.S0;
      FrameLayout flPlayers = ViewBindings.findChildViewById(rootView, R.id.S0);
      if (flPlayers == null) {
        break missingId;
      }

      id = R.id.U0;
      FrameLayout flYoutubePlayer = ViewBindings.findChildViewById(rootView, R.id.U0);
      if (flYoutubePlayer == null) {
        break missingId;
      }

      id = R.id.W0;
      GoodTVPlayerView goodTVPlayerView = ViewBindings.findChildViewById(rootView, R.id.W0);
      if (goodTVPlayerView == null) {
        break missingId;
      }

      id = R.id.o2;
      ImageView ivMiniClose = ViewBindings.findChildViewById(rootView, R.id.o2);
      if (ivMiniClose == null) {
        break missingId;
      }

      id = R.id.p2;
      ImageView ivMiniPlay = ViewBindings.findChildViewById(rootView, R.id.p2);
      if (ivMiniPlay == null) {
        break missingId;
      }

      id = R.id.J3;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, R.id.J3);
      if (llTitle == null) {
        break missingId;
      }

      // No lookup here: the root itself is used, and the cast throws ClassCastException if the
      // root is another type. Because the cast comes after llTitle, a missing earlier view is
      // reported before a wrong root type.
      PlayerTouchableMotionLayout motionLayout = (PlayerTouchableMotionLayout) rootView;

      id = R.id.d5;
      RelativeLayout rlSubContent = ViewBindings.findChildViewById(rootView, R.id.d5);
      if (rlSubContent == null) {
        break missingId;
      }

      id = R.id.l6;
      DefaultTimeBar timeBarMini = ViewBindings.findChildViewById(rootView, R.id.l6);
      if (timeBarMini == null) {
        break missingId;
      }

      id = R.id.m6;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.m6);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.E7;
      TextView tvMiniSubTitle = ViewBindings.findChildViewById(rootView, R.id.E7);
      if (tvMiniSubTitle == null) {
        break missingId;
      }

      id = R.id.F7;
      TextView tvMiniTitle = ViewBindings.findChildViewById(rootView, R.id.F7);
      if (tvMiniTitle == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed; rootView is cast again for the root field,
      // so the root and motionLayout are the same object.
      return new FragmentPlayContentBinding((PlayerTouchableMotionLayout) rootView, clSubContent,
          clTopContainer, flBottomContainer, flPlayer, flPlayers, flYoutubePlayer, goodTVPlayerView,
          ivMiniClose, ivMiniPlay, llTitle, motionLayout, rlSubContent, timeBarMini, toolbar,
          tvMiniSubTitle, tvMiniTitle);
    }
    // Turns the numeric id into its resource name for the message. For example, if only
    // clTopContainer is absent, id is still R.id.k0 and that name is reported. Checks run top to
    // bottom, so only the first missing view is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds direct, typed references to every control of one player-controller layout so callers need
 * no repeated lookups. `inflate` builds the layout from `R.layout.z1`, attaches it to a parent if
 * asked, and hands the root to `bind`. `bind` resolves each expected child in field order. It
 * either returns a binding with every field set or throws, naming the first id it could not
 * resolve, so a returned binding never holds a null view. All fields are final, so a binding stays
 * tied to the one view tree it was built from.
 */
package com.midero.goodtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.midero.goodtv.R;
import com.midero.goodtv.ui.common.player.doubletap.DoubleTapView;

/**
 * The constructor is private, so `bind` is the only route to an instance and its null checks cover
 * every field.
 */
public final class ViewPlayContentControllerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnFullscreen;

  @NonNull
  public final DoubleTapView doubleTapView;

  /**
   * Not looked up by id: `bind` casts the root view itself, so this field and `getRoot` always
   * refer to the same layout.
   */
  @NonNull
  public final RelativeLayout exoControlsRoot;

  @NonNull
  public final TextView exoDuration;

  @NonNull
  public final LinearLayout exoLlControls;

  @NonNull
  public final LinearLayout exoLlTimebar;

  /**
   * This field and the other `exo` buttons, texts and progress bar are resolved with ids from
   * `app.goodtv.tv.R`, not from the `com.midero.goodtv.R` class used for every other field.
   */
  @NonNull
  public final ImageButton exoNext;

  @NonNull
  public final ImageButton exoPause;

  @NonNull
  public final ImageButton exoPlay;

  @NonNull
  public final TextView exoPosition;

  @NonNull
  public final ImageButton exoPrev;

  @NonNull
  public final DefaultTimeBar exoProgress;

  @NonNull
  public final FrameLayout flCast;

  @NonNull
  public final FrameLayout flExoNext;

  @NonNull
  public final FrameLayout flExoPrev;

  @NonNull
  public final ImageButton ibtnAddPlaylist;

  @NonNull
  public final ImageButton ibtnDown;

  @NonNull
  public final ImageButton ibtnLanguage;

  @NonNull
  public final ImageButton ibtnShare;

  @NonNull
  public final ImageButton ibtnSpeed;

  @NonNull
  public final ImageButton ibtnSwitch;

  @NonNull
  public final LinearLayout llAction;

  @NonNull
  public final RelativeLayout rlPlayerControls;

  @NonNull
  public final TextView tvLiveTitle;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvVideoTitle;

  /**
   * Only stores references that `bind` has already checked for null; it does no checking of its
   * own.
   */
  private ViewPlayContentControllerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnFullscreen, @NonNull DoubleTapView doubleTapView,
      @NonNull RelativeLayout exoControlsRoot, @NonNull TextView exoDuration,
      @NonNull LinearLayout exoLlControls, @NonNull LinearLayout exoLlTimebar,
      @NonNull ImageButton exoNext, @NonNull ImageButton exoPause, @NonNull ImageButton exoPlay,
      @NonNull TextView exoPosition, @NonNull ImageButton exoPrev,
      @NonNull DefaultTimeBar exoProgress, @NonNull FrameLayout flCast,
      @NonNull FrameLayout flExoNext, @NonNull FrameLayout flExoPrev,
      @NonNull ImageButton ibtnAddPlaylist, @NonNull ImageButton ibtnDown,
      @NonNull ImageButton ibtnLanguage, @NonNull ImageButton ibtnShare,
      @NonNull ImageButton ibtnSpeed, @NonNull ImageButton ibtnSwitch,
      @NonNull LinearLayout llAction, @NonNull RelativeLayout rlPlayerControls,
      @NonNull TextView tvLiveTitle, @NonNull TextView tvSkip, @NonNull TextView tvVideoTitle) {
    this.rootView = rootView;
    this.btnFullscreen = btnFullscreen;
    this.doubleTapView = doubleTapView;
    this.exoControlsRoot = exoControlsRoot;
    this.exoDuration = exoDuration;
    this.exoLlControls = exoLlControls;
    this.exoLlTimebar = exoLlTimebar;
    this.exoNext = exoNext;
    this.exoPause = exoPause;
    this.exoPlay = exoPlay;
    this.exoPosition = exoPosition;
    this.exoPrev = exoPrev;
    this.exoProgress = exoProgress;
    this.flCast = flCast;
    this.flExoNext = flExoNext;
    this.flExoPrev = flExoPrev;
    this.ibtnAddPlaylist = ibtnAddPlaylist;
    this.ibtnDown = ibtnDown;
    this.ibtnLanguage = ibtnLanguage;
    this.ibtnShare = ibtnShare;
    this.ibtnSpeed = ibtnSpeed;
    this.ibtnSwitch = ibtnSwitch;
    this.llAction = llAction;
    this.rlPlayerControls = rlPlayerControls;
    this.tvLiveTitle = tvLiveTitle;
    this.tvSkip = tvSkip;
    this.tvVideoTitle = tvVideoTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The covariant return type narrows `ViewBinding`'s `View` to `RelativeLayout`, so callers get
    // layout-specific methods without a cast.
    return rootView;
  }

  @NonNull
  public static ViewPlayContentControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root gets no layout params from a parent, and the
    // caller must add it to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlayContentControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, even when `attachToParent` is true, because an attaching inflate
    // would return the parent rather than the layout's own root. The parent is still passed so
    // that the root's layout params are generated for it.
    View root = inflater.inflate(R.layout.z1, parent, false);
    // When `attachToParent` is true, `parent` must be non-null, since `addView` is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // `bind` runs after any attaching, so a missing view throws only after the root has already
    // been added to the parent.
    return bind(root);
  }

  @NonNull
  public static ViewPlayContentControllerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each step writes its id into `id` before the lookup, so after a break `id` holds exactly the
    // one that failed. Only the first missing view in field order is reported: if both `R.id.w0`
    // and `R.id.I0` are absent, the message names only the resource behind `R.id.w0`.
    missingId: {
      id = R.id.u;
      ImageButton btnFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (btnFullscreen == null) {
        break missingId;
      }

      id = R.id.w0;
      DoubleTapView doubleTapView = ViewBindings.findChildViewById(rootView, id);
      if (doubleTapView == null) {
        break missingId;
      }

      // The root doubles as `exoControlsRoot`, so it must be a `RelativeLayout`. Otherwise this
      // cast throws `ClassCastException` before any later id is checked, instead of the
      // missing-view exception.
      RelativeLayout exoControlsRoot = (RelativeLayout) rootView;

      id = R.id.I0;
      TextView exoDuration = ViewBindings.findChildViewById(rootView, id);
      if (exoDuration == null) {
        break missingId;
      }

      id = R.id.J0;
      LinearLayout exoLlControls = ViewBindings.findChildViewById(rootView, id);
      if (exoLlControls == null) {
        break missingId;
      }

      id = R.id.K0;
      LinearLayout exoLlTimebar = ViewBindings.findChildViewById(rootView, id);
      if (exoLlTimebar == null) {
        break missingId;
      }

      // From here through `exoProgress`, ids come from `app.goodtv.tv.R`; from `flCast` on, they
      // come from `com.midero.goodtv.R` again.
      id = app.goodtv.tv.R.id.exo_next;
      ImageButton exoNext = ViewBindings.findChildViewById(rootView, id);
      if (exoNext == null) {
        break missingId;
      }

      id = app.goodtv.tv.R.id.exo_pause;
      ImageButton exoPause = ViewBindings.findChildViewById(rootView, id);
      if (exoPause == null) {
        break missingId;
      }

      id = app.goodtv.tv.R.id.exo_play;
      ImageButton exoPlay = ViewBindings.findChildViewById(rootView, id);
      if (exoPlay == null) {
        break missingId;
      }

      id = app.goodtv.tv.R.id.exo_position;
      TextView exoPosition = ViewBindings.findChildViewById(rootView, id);
      if (exoPosition == null) {
        break missingId;
      }

      id = app.goodtv.tv.R.id.exo_prev;
      ImageButton exoPrev = ViewBindings.findChildViewById(rootView, id);
      if (exoPrev == null) {
        break missingId;
      }

      id = app.goodtv.tv.R.id.exo_progress;
      DefaultTimeBar exoProgress = ViewBindings.findChildViewById(rootView, id);
      if (exoProgress == null) {
        break missingId;
      }

      id = R.id.N0;
      FrameLayout flCast = ViewBindings.findChildViewById(rootView, id);
      if (flCast == null) {
        break missingId;
      }

      id = R.id.P0;
      FrameLayout flExoNext = ViewBindings.findChildViewById(rootView, id);
      if (flExoNext == null) {
        break missingId;
      }

      id = R.id.Q0;
      FrameLayout flExoPrev = ViewBindings.findChildViewById(rootView, id);
      if (flExoPrev == null) {
        break missingId;
      }

      id = R.id.s1;
      ImageButton ibtnAddPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (ibtnAddPlaylist == null) {
        break missingId;
      }

      id = R.id.t1;
      ImageButton ibtnDown = ViewBindings.findChildViewById(rootView, id);
      if (ibtnDown == null) {
        break missingId;
      }

      id = R.id.u1;
      ImageButton ibtnLanguage = ViewBindings.findChildViewById(rootView, id);
      if (ibtnLanguage == null) {
        break missingId;
      }

      id = R.id.w1;
      ImageButton ibtnShare = ViewBindings.findChildViewById(rootView, id);
      if (ibtnShare == null) {
        break missingId;
      }

      id = R.id.x1;
      ImageButton ibtnSpeed = ViewBindings.findChildViewById(rootView, id);
      if (ibtnSpeed == null) {
        break missingId;
      }

      id = R.id.y1;
      ImageButton ibtnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ibtnSwitch == null) {
        break missingId;
      }

      id = R.id.V2;
      LinearLayout llAction = ViewBindings.findChildViewById(rootView, id);
      if (llAction == null) {
        break missingId;
      }

      id = R.id.P4;
      RelativeLayout rlPlayerControls = ViewBindings.findChildViewById(rootView, id);
      if (rlPlayerControls == null) {
        break missingId;
      }

      id = R.id.v7;
      TextView tvLiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveTitle == null) {
        break missingId;
      }

      id = R.id.x8;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.d9;
      TextView tvVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      // Reached only when all 25 id lookups returned non-null; the root is cast once more for
      // `rootView`, which is the same object as `exoControlsRoot`.
      return new ViewPlayContentControllerBinding((RelativeLayout) rootView, btnFullscreen,
          doubleTapView, exoControlsRoot, exoDuration, exoLlControls, exoLlTimebar, exoNext,
          exoPause, exoPlay, exoPosition, exoPrev, exoProgress, flCast, flExoNext, flExoPrev,
          ibtnAddPlaylist, ibtnDown, ibtnLanguage, ibtnShare, ibtnSpeed, ibtnSwitch, llAction,
          rlPlayerControls, tvLiveTitle, tvSkip, tvVideoTitle);
    }
    // Turns the failing integer id back into its full resource name, in `package:type/entry` form,
    // so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a `NullPointerException`, so code that wants to recover from a
    // layout mismatch must catch that type; the message carries only the first missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

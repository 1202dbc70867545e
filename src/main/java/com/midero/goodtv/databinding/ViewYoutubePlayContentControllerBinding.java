/*
 * Binds the views of an inflated player-controller layout to typed fields so callers reach each
 * button, bar and label without repeated lookups. inflate inflates R.layout.f2 and hands the
 * result to bind; bind can also be called directly on a view inflated elsewhere. bind looks up
 * every required child by id. It builds the immutable holder only when all of them are present,
 * and otherwise fails with the resource name of the first id it could not find. The root view
 * doubles as exoControlsRoot.
 */
package com.midero.goodtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.midero.goodtv.R;

public final class ViewYoutubePlayContentControllerBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the same object as exoControlsRoot, because bind passes
   * the root view for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnFullscreen;

  @NonNull
  public final ImageButton btnPlayPause;

  @NonNull
  public final RelativeLayout exoControlsRoot;

  @NonNull
  public final LinearLayout exoLlControls;

  @NonNull
  public final LinearLayout exoLlTimebar;

  @NonNull
  public final DefaultTimeBar exoProgress;

  @NonNull
  public final ImageButton ibtnDown;

  @NonNull
  public final ImageButton ibtnMore;

  @NonNull
  public final ImageButton ibtnShare;

  @NonNull
  public final LinearLayout llAction;

  @NonNull
  public final View panel;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RelativeLayout rlPlayerControls;

  @NonNull
  public final TextView tvVideoTitle;

  /**
   * Private, so every instance comes from bind, which has already checked that all fifteen
   * references are non-null.
   */
  private ViewYoutubePlayContentControllerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnFullscreen, @NonNull ImageButton btnPlayPause,
      @NonNull RelativeLayout exoControlsRoot, @NonNull LinearLayout exoLlControls,
      @NonNull LinearLayout exoLlTimebar, @NonNull DefaultTimeBar exoProgress,
      @NonNull ImageButton ibtnDown, @NonNull ImageButton ibtnMore, @NonNull ImageButton ibtnShare,
      @NonNull LinearLayout llAction, @NonNull View panel, @NonNull ProgressBar progress,
      @NonNull RelativeLayout rlPlayerControls, @NonNull TextView tvVideoTitle) {
    this.rootView = rootView;
    this.btnFullscreen = btnFullscreen;
    this.btnPlayPause = btnPlayPause;
    this.exoControlsRoot = exoControlsRoot;
    this.exoLlControls = exoLlControls;
    this.exoLlTimebar = exoLlTimebar;
    this.exoProgress = exoProgress;
    this.ibtnDown = ibtnDown;
    this.ibtnMore = ibtnMore;
    this.ibtnShare = ibtnShare;
    this.llAction = llAction;
    this.panel = panel;
    this.progress = progress;
    this.rlPlayerControls = rlPlayerControls;
    this.tvVideoTitle = tvVideoTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewYoutubePlayContentControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached view, so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewYoutubePlayContentControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout parameters without attaching the view. When
    // attachToParent is true, the view is added explicitly below, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.f2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewYoutubePlayContentControllerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching. Breaking out of this labelled block
    // therefore leaves id naming the first child not found, and lookups stop at that first miss.
    missingId: {
      id = R.id.u;
      // findChildViewById is generic, so a view of the wrong type at this id surfaces as a
      // ClassCastException on assignment rather than as the missing-id error.
      ImageButton btnFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (btnFullscreen == null) {
        break missingId;
      }

      id = R.id.x;
      ImageButton btnPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayPause == null) {
        break missingId;
      }

      // No lookup is made here because the root itself is the controls root; a root that is not a
      // RelativeLayout throws ClassCastException at this cast.
      RelativeLayout exoControlsRoot = (RelativeLayout) rootView;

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

      id = app.goodtv.tv.R.id.exo_progress;
      DefaultTimeBar exoProgress = ViewBindings.findChildViewById(rootView, id);
      if (exoProgress == null) {
        break missingId;
      }

      id = R.id.t1;
      ImageButton ibtnDown = ViewBindings.findChildViewById(rootView, id);
      if (ibtnDown == null) {
        break missingId;
      }

      id = R.id.v1;
      ImageButton ibtnMore = ViewBindings.findChildViewById(rootView, id);
      if (ibtnMore == null) {
        break missingId;
      }

      id = R.id.w1;
      ImageButton ibtnShare = ViewBindings.findChildViewById(rootView, id);
      if (ibtnShare == null) {
        break missingId;
      }

      id = R.id.V2;
      LinearLayout llAction = ViewBindings.findChildViewById(rootView, id);
      if (llAction == null) {
        break missingId;
      }

      id = R.id.c4;
      View panel = ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }

      id = R.id.k4;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.P4;
      RelativeLayout rlPlayerControls = ViewBindings.findChildViewById(rootView, id);
      if (rlPlayerControls == null) {
        break missingId;
      }

      id = R.id.d9;
      TextView tvVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast again for the private rootView
      // field.
      return new ViewYoutubePlayContentControllerBinding((RelativeLayout) rootView, btnFullscreen,
          btnPlayPause, exoControlsRoot, exoLlControls, exoLlTimebar, exoProgress, ibtnDown,
          ibtnMore, ibtnShare, llAction, panel, progress, rlPlayerControls, tvVideoTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    // It throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of a layout with a RelativeLayout root: a logo, a title, a toolbar container, a
 * status-bar container, and a left and two right function slots that each pair a LinearLayout with
 * an image and a label. inflate creates the layout and passes its root to bind; bind can also be
 * called on an existing view. bind looks up thirteen children in order and returns an instance
 * only when all exist, otherwise it throws naming the first one missing.
 */
package com.midero.goodtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midero.goodtv.R;

public final class ViewToolbarBinding implements ViewBinding {
  /**
   * Root of the layout, kept separately from rlToolbar, which bind finds by its own id rather than
   * taking the root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivFuncLeft;

  @NonNull
  public final ImageView ivFuncRight1;

  @NonNull
  public final ImageView ivFuncRight2;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llFuncLeft;

  @NonNull
  public final LinearLayout llFuncRight1;

  @NonNull
  public final LinearLayout llFuncRight2;

  @NonNull
  public final RelativeLayout rlFakeStatusBar;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final TextView tvFuncLeft;

  @NonNull
  public final TextView tvFuncRight1;

  @NonNull
  public final TextView tvFuncRight2;

  @NonNull
  public final TextView tvTitle;

  /**
   * Public for Toolbar, which looks its views up itself; bind calls it after every null check.
   */
  public ViewToolbarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivFuncLeft,
      @NonNull ImageView ivFuncRight1, @NonNull ImageView ivFuncRight2, @NonNull ImageView ivLogo,
      @NonNull LinearLayout llFuncLeft, @NonNull LinearLayout llFuncRight1,
      @NonNull LinearLayout llFuncRight2, @NonNull RelativeLayout rlFakeStatusBar,
      @NonNull RelativeLayout rlToolbar, @NonNull TextView tvFuncLeft,
      @NonNull TextView tvFuncRight1, @NonNull TextView tvFuncRight2, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivFuncLeft = ivFuncLeft;
    this.ivFuncRight1 = ivFuncRight1;
    this.ivFuncRight2 = ivFuncRight2;
    this.ivLogo = ivLogo;
    this.llFuncLeft = llFuncLeft;
    this.llFuncRight1 = llFuncRight1;
    this.llFuncRight2 = llFuncRight2;
    this.rlFakeStatusBar = rlFakeStatusBar;
    this.rlToolbar = rlToolbar;
    this.tvFuncLeft = tvFuncLeft;
    this.tvFuncRight1 = tvFuncRight1;
    this.tvFuncRight2 = tvFuncRight2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no layout params are taken from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation so that root is the layout's own top view; addView below
    // attaches it only when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.X1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolbarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The first null lookup leaves the block with id unchanged; later lookups are skipped.
    missingId: {
      id = R.id.ivFuncLeft;
      ImageView ivFuncLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivFuncLeft == null) {
        break missingId;
      }

      id = R.id.ivFuncRight1;
      ImageView ivFuncRight1 = ViewBindings.findChildViewById(rootView, id);
      if (ivFuncRight1 == null) {
        break missingId;
      }

      id = R.id.ivFuncRight2;
      ImageView ivFuncRight2 = ViewBindings.findChildViewById(rootView, id);
      if (ivFuncRight2 == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.llFuncLeft;
      LinearLayout llFuncLeft = ViewBindings.findChildViewById(rootView, id);
      if (llFuncLeft == null) {
        break missingId;
      }

      id = R.id.llFuncRight1;
      LinearLayout llFuncRight1 = ViewBindings.findChildViewById(rootView, id);
      if (llFuncRight1 == null) {
        break missingId;
      }

      id = R.id.llFuncRight2;
      LinearLayout llFuncRight2 = ViewBindings.findChildViewById(rootView, id);
      if (llFuncRight2 == null) {
        break missingId;
      }

      id = R.id.rlFakeStatusBar;
      RelativeLayout rlFakeStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (rlFakeStatusBar == null) {
        break missingId;
      }

      id = R.id.rlToolbar;
      RelativeLayout rlToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rlToolbar == null) {
        break missingId;
      }

      id = R.id.tvFuncLeft;
      TextView tvFuncLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvFuncLeft == null) {
        break missingId;
      }

      id = R.id.tvFuncRight1;
      TextView tvFuncRight1 = ViewBindings.findChildViewById(rootView, id);
      if (tvFuncRight1 == null) {
        break missingId;
      }

      id = R.id.tvFuncRight2;
      TextView tvFuncRight2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFuncRight2 == null) {
        break missingId;
      }

      // R.id.tvTitle is the same id constant that the top-rank card binding uses for its tvTitle.
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all lookups succeed; any other root
      // type throws ClassCastException.
      return new ViewToolbarBinding((RelativeLayout) rootView, ivFuncLeft, ivFuncRight1,
          ivFuncRight2, ivLogo, llFuncLeft, llFuncRight1, llFuncRight2, rlFakeStatusBar, rlToolbar,
          tvFuncLeft, tvFuncRight1, tvFuncRight2, tvTitle);
    }
    // Turns the failed id into its resource name; for example a null ivLogo leaves id at R.id.ivLogo
    // and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

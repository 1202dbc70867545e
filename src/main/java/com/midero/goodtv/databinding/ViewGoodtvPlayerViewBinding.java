/*
 * Binds the tree inflated from R.layout.i1, whose root is an AspectRatioFrameLayout, and types
 * four children as another AspectRatioFrameLayout, a FrameLayout, an ImageView and a plain View.
 * bind checks those children in order and builds the binding only when all are present; otherwise
 * it throws, naming the first missing id. contentFrame comes from a lookup rather than from the
 * root cast, so it is typed and checked separately from getRoot().
 */
package com.midero.goodtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.midero.goodtv.R;

public final class ViewGoodtvPlayerViewBinding implements ViewBinding {
  @NonNull
  private final AspectRatioFrameLayout rootView;

  @NonNull
  public final AspectRatioFrameLayout contentFrame;

  @NonNull
  public final FrameLayout flControlView;

  @NonNull
  public final ImageView ivMask;

  @NonNull
  public final View vShutter;

  private ViewGoodtvPlayerViewBinding(@NonNull AspectRatioFrameLayout rootView,
      @NonNull AspectRatioFrameLayout contentFrame, @NonNull FrameLayout flControlView,
      @NonNull ImageView ivMask, @NonNull View vShutter) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.flControlView = flControlView;
    this.ivMask = ivMask;
    this.vShutter = vShutter;
  }

  @Override
  @NonNull
  public AspectRatioFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGoodtvPlayerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGoodtvPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the new root rather than parent, which bind needs. Attaching by
    // hand then requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.i1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGoodtvPlayerViewBinding bind(@NonNull View rootView) {
    // Records the id of the first missing child view for the error below.
    int id;
    missingId: {
      AspectRatioFrameLayout contentFrame =
          (AspectRatioFrameLayout) ViewBindings.findChildViewById(rootView, R.id.l0);
      if (contentFrame == null) {
        id = R.id.l0;
        break missingId;
      }

      FrameLayout flControlView = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.O0);
      if (flControlView == null) {
        id = R.id.O0;
        break missingId;
      }

      ImageView ivMask = (ImageView) ViewBindings.findChildViewById(rootView, R.id.n2);
      if (ivMask == null) {
        id = R.id.n2;
        break missingId;
      }

      // vShutter is kept as a plain View, so no cast is made and any view type is accepted; only a
      // null result fails.
      View vShutter = ViewBindings.findChildViewById(rootView, R.id.r9);
      if (vShutter == null) {
        id = R.id.r9;
        break missingId;
      }

      // The root cast comes last, so a tree missing a child reports that id even when the root
      // type is also wrong. A wrong root type alone fails here with ClassCastException.
      return new ViewGoodtvPlayerViewBinding((AspectRatioFrameLayout) rootView, contentFrame,
          flControlView, ivMask, vShutter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

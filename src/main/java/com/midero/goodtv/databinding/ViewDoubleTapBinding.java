/*
 * Binds the ConstraintLayout tree inflated from R.layout.h1, exposing a CircleClipTapView and two
 * SecondsView children alongside the root. Calls flow from inflate to bind to the private
 * constructor. bind stops at the first null child and throws, so a returned binding never holds
 * nulls.
 */
package com.midero.goodtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midero.goodtv.R;
import com.midero.goodtv.ui.common.player.doubletap.CircleClipTapView;
import com.midero.goodtv.ui.common.player.doubletap.SecondsView;

public final class ViewDoubleTapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleClipTapView circleClipTapView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final SecondsView secondsLeft;

  @NonNull
  public final SecondsView secondsRight;

  private ViewDoubleTapBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleClipTapView circleClipTapView, @NonNull ConstraintLayout rootLayout,
      @NonNull SecondsView secondsLeft, @NonNull SecondsView secondsRight) {
    this.rootView = rootView;
    this.circleClipTapView = circleClipTapView;
    this.rootLayout = rootLayout;
    this.secondsLeft = secondsLeft;
    this.secondsRight = secondsRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDoubleTapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDoubleTapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the inflater derive layout parameters
    // from parent, yet still returns the new root. A true attachToParent then adds that root by
    // hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.h1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDoubleTapBinding bind(@NonNull View rootView) {
    // Records the id of the first missing child view for the error below.
    int id;
    missingId: {
      // If this first lookup returns null, the exception names R.id.circleClipTapView and the two SecondsView
      // lookups never run.
      CircleClipTapView circleClipTapView = (CircleClipTapView) ViewBindings.findChildViewById(rootView, R.id.circleClipTapView);
      if (circleClipTapView == null) {
        id = R.id.circleClipTapView;
        break missingId;
      }

      // rootLayout needs no lookup and no null check because it is the root itself, so rootLayout
      // and getRoot() return the same object. A root that is not a ConstraintLayout fails here
      // with ClassCastException before secondsLeft is looked at.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      SecondsView secondsLeft = (SecondsView) ViewBindings.findChildViewById(rootView, R.id.secondsLeft);
      if (secondsLeft == null) {
        id = R.id.secondsLeft;
        break missingId;
      }

      // This is the last check; if both SecondsView lookups return null, only R.id.secondsLeft is reported,
      // because the break on secondsLeft skips this line.
      SecondsView secondsRight = (SecondsView) ViewBindings.findChildViewById(rootView, R.id.secondsRight);
      if (secondsRight == null) {
        id = R.id.secondsRight;
        break missingId;
      }

      return new ViewDoubleTapBinding((ConstraintLayout) rootView, circleClipTapView, rootLayout,
          secondsLeft, secondsRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

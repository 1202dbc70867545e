/*
 * Same shape as CellWatchedChannelBinding, but with a MediumVideoCardView in place of the channel
 * card under a SwipeRevealLayout root. bind checks both children, reuses the root as swipeLayout
 * and constructs the holder, and inflate delegates to bind after building the tree.
 */
package com.midero.goodtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midero.goodtv.R;
import com.midero.goodtv.ui.common.cardview.MediumVideoCardView;
import com.midero.goodtv.ui.common.swipe.SwipeRevealLayout;

public final class CellWatchedVideoBinding implements ViewBinding {
  @NonNull
  private final SwipeRevealLayout rootView;

  @NonNull
  public final LinearLayout llDel;

  @NonNull
  public final MediumVideoCardView mediumVideoCardView;

  @NonNull
  public final SwipeRevealLayout swipeLayout;

  private CellWatchedVideoBinding(@NonNull SwipeRevealLayout rootView, @NonNull LinearLayout llDel,
      @NonNull MediumVideoCardView mediumVideoCardView, @NonNull SwipeRevealLayout swipeLayout) {
    this.rootView = rootView;
    this.llDel = llDel;
    this.mediumVideoCardView = mediumVideoCardView;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public SwipeRevealLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellWatchedVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellWatchedVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching by hand keeps bind's argument the inflated root. A null parent
    // with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.u, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellWatchedVideoBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Each null result breaks out with id at the failing lookup. llDel comes first, so a tree
    // missing both children reports llDel's id.
    missingId: {
      id = R.id.llDel;
      LinearLayout llDel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDel == null) {
        break missingId;
      }

      id = R.id.mediumVideoCardView;
      MediumVideoCardView mediumVideoCardView = (MediumVideoCardView) ViewBindings.findChildViewById(rootView, id);
      if (mediumVideoCardView == null) {
        break missingId;
      }

      // This is a cast, not a lookup. A root of another type throws ClassCastException here, after
      // both children were found.
      SwipeRevealLayout swipeLayout = (SwipeRevealLayout) rootView;

      return new CellWatchedVideoBinding((SwipeRevealLayout) rootView, llDel, mediumVideoCardView,
          swipeLayout);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a swipeable row that holds a delete container and a MediumChannelCardView under a
 * SwipeRevealLayout root. inflate creates the tree and hands it to bind. bind checks the two
 * children, reuses the root as swipeLayout and builds the holder.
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
import com.midero.goodtv.ui.common.cardview.MediumChannelCardView;
import com.midero.goodtv.ui.common.swipe.SwipeRevealLayout;

public final class CellWatchedChannelBinding implements ViewBinding {
  /**
   * Same instance as swipeLayout, because bind passes the root view for both.
   */
  @NonNull
  private final SwipeRevealLayout rootView;

  @NonNull
  public final LinearLayout llDel;

  @NonNull
  public final MediumChannelCardView mediumChannelCardView;

  @NonNull
  public final SwipeRevealLayout swipeLayout;

  private CellWatchedChannelBinding(@NonNull SwipeRevealLayout rootView, @NonNull LinearLayout llDel,
      @NonNull MediumChannelCardView mediumChannelCardView,
      @NonNull SwipeRevealLayout swipeLayout) {
    this.rootView = rootView;
    this.llDel = llDel;
    this.mediumChannelCardView = mediumChannelCardView;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public SwipeRevealLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellWatchedChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellWatchedChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching separately after inflation means the inflated root, not the parent, is handed to
    // bind. With attachToParent true, a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.t, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellWatchedChannelBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Each break carries the failing id out of the block. llDel is tried first, so if both
    // children are missing only its id is named.
    missingId: {
      id = R.id.llDel;
      LinearLayout llDel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDel == null) {
        break missingId;
      }

      id = R.id.mediumChannelCardView;
      MediumChannelCardView mediumChannelCardView =
          (MediumChannelCardView) ViewBindings.findChildViewById(rootView, id);
      if (mediumChannelCardView == null) {
        break missingId;
      }

      // This casts the root after both lookups have succeeded. A root of another type throws
      // ClassCastException here instead of the missing-view exception.
      SwipeRevealLayout swipeLayout = (SwipeRevealLayout) rootView;

      return new CellWatchedChannelBinding((SwipeRevealLayout) rootView, llDel,
          mediumChannelCardView, swipeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

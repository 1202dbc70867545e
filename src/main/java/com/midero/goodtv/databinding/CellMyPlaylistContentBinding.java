/*
 * Binds the cell_my_playlist_content layout, whose SwipeRevealLayout root contains a delete area
 * llDel and a medium video card; the same root object is also published as swipeLayout. Both
 * children must exist or bind throws.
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

public final class CellMyPlaylistContentBinding implements ViewBinding {
  @NonNull
  private final SwipeRevealLayout rootView;

  @NonNull
  public final LinearLayout llDel;

  @NonNull
  public final MediumVideoCardView mediumVideoCardView;

  @NonNull
  public final SwipeRevealLayout swipeLayout;

  private CellMyPlaylistContentBinding(@NonNull SwipeRevealLayout rootView,
      @NonNull LinearLayout llDel, @NonNull MediumVideoCardView mediumVideoCardView,
      @NonNull SwipeRevealLayout swipeLayout) {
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
  public static CellMyPlaylistContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellMyPlaylistContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching so that bind gets the cell's own root view; a true
    // attachToParent then adds it and needs a non-null parent.
    View root = inflater.inflate(R.layout.cell_my_playlist_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellMyPlaylistContentBinding bind(@NonNull View rootView) {
    // id is rewritten before each lookup, so on a break it still holds the id that returned null,
    // e.g. the mediumVideoCardView id when only that child is absent.
    int id;
    missingId: {
      id = R.id.llDel;
      LinearLayout llDel = ViewBindings.findChildViewById(rootView, id);
      if (llDel == null) {
        break missingId;
      }

      id = R.id.mediumVideoCardView;
      MediumVideoCardView mediumVideoCardView = ViewBindings.findChildViewById(rootView, id);
      if (mediumVideoCardView == null) {
        break missingId;
      }

      // The root is cast, not searched for, so swipeLayout and getRoot always return the same
      // object.
      SwipeRevealLayout swipeLayout = (SwipeRevealLayout) rootView;

      return new CellMyPlaylistContentBinding((SwipeRevealLayout) rootView, llDel,
          mediumVideoCardView, swipeLayout);
    }
    // Only a break reaches this; the id is converted to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the cell_fav_video layout, whose SwipeRevealLayout root holds a delete area llDel and a
 * medium video card. The root is exposed twice, through getRoot and as swipeLayout, so both refer
 * to the same object.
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

public final class CellFavVideoBinding implements ViewBinding {
  @NonNull
  private final SwipeRevealLayout rootView;

  @NonNull
  public final LinearLayout llDel;

  @NonNull
  public final MediumVideoCardView mediumVideoCardView;

  @NonNull
  public final SwipeRevealLayout swipeLayout;

  private CellFavVideoBinding(@NonNull SwipeRevealLayout rootView, @NonNull LinearLayout llDel,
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
  public static CellFavVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellFavVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so bind receives its root; with attachToParent true,
    // parent must be non-null before the view is added.
    View root = inflater.inflate(R.layout.cell_fav_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellFavVideoBinding bind(@NonNull View rootView) {
    // Each lookup first stores its id here; a break leaves the id of the missing child, which the
    // code after the block turns into a resource name.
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

      // swipeLayout is taken only after both children are found, by casting the root rather than
      // searching for it.
      SwipeRevealLayout swipeLayout = (SwipeRevealLayout) rootView;

      return new CellFavVideoBinding((SwipeRevealLayout) rootView, llDel, mediumVideoCardView,
          swipeLayout);
    }
    // Runs only after a break, throwing NullPointerException with the missing view's resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

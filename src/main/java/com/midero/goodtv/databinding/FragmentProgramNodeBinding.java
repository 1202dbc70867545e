/*
 * Wraps a layout whose RelativeLayout root holds a required auto-fitting grid recycler. The
 * inflate methods build the view tree, and bind checks for the grid and packs both views into an
 * immutable holder.
 */
package com.midero.goodtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midero.goodtv.R;
import com.midero.goodtv.ui.common.AutoFitGridRecyclerView;

public final class FragmentProgramNodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoFitGridRecyclerView rvNode;

  private FragmentProgramNodeBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoFitGridRecyclerView rvNode) {
    this.rootView = rootView;
    this.rvNode = rvNode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProgramNodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProgramNodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so its layout params apply; adding the view by hand keeps the returned
    // value the inflated root. A true attachToParent with a null parent is not supported.
    View root = inflater.inflate(R.layout.p0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProgramNodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If the grid is absent, id stays R.id.C5 and the code after the block throws a
      // NullPointerException carrying its resource name.
      id = R.id.C5;
      AutoFitGridRecyclerView rvNode = ViewBindings.findChildViewById(rootView, id);
      if (rvNode == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout and fails with ClassCastException otherwise.
      return new FragmentProgramNodeBinding((RelativeLayout) rootView, rvNode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

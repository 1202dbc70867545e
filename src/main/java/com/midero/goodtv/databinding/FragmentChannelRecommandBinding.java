/*
 * Holds typed references to the views of one inflated layout: a LinearLayout root plus a nested
 * scroll view, two recycler views and a swipe-refresh container. Callers either go through
 * inflate, which builds the view tree and hands it to bind, or call bind directly on an existing
 * tree. bind resolves every required child by id. It then returns a fully populated instance or
 * throws, so no field of a returned object is ever null.
 */
package com.midero.goodtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midero.goodtv.R;
import com.midero.goodtv.ui.common.RecyclerViewAtViewPager2;

public final class FragmentChannelRecommandBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView rvChannels;

  @NonNull
  public final RecyclerViewAtViewPager2 rvTag;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentChannelRecommandBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRoot, @NonNull NestedScrollView nestedScrollView,
      @NonNull RecyclerView rvChannels, @NonNull RecyclerViewAtViewPager2 rvTag,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.nestedScrollView = nestedScrollView;
    this.rvChannels = rvChannels;
    this.rvTag = rvTag;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChannelRecommandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChannelRecommandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can take layout params from it. Attaching is left
    // to the explicit addView below, so when attachToParent is true the parent must be non-null.
    View root = inflater.inflate(R.layout.M, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChannelRecommandBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to one shared error path. id always holds
    // the id of the lookup that failed, so the message names the first missing view in this fixed
    // order.
    missingId: {
      id = R.id.z3;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.Y3;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.t5;
      RecyclerView rvChannels = ViewBindings.findChildViewById(rootView, id);
      if (rvChannels == null) {
        break missingId;
      }

      id = R.id.O5;
      RecyclerViewAtViewPager2 rvTag = ViewBindings.findChildViewById(rootView, id);
      if (rvTag == null) {
        break missingId;
      }

      id = R.id.d6;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root of any type other than LinearLayout
      // throws ClassCastException here.
      return new FragmentChannelRecommandBinding((LinearLayout) rootView, llRoot, nestedScrollView,
          rvChannels, rvTag, swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

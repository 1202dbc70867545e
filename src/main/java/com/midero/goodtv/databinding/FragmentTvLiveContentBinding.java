/*
 * Gives typed access to eight required views under a RelativeLayout root: two LinearLayouts, a
 * NestedScrollView, three RecyclerViews, a FlexboxLayout and a TextView. inflate creates the
 * layout and always ends in bind. bind checks the children one by one and constructs the binding
 * only when all eight are present. None of the public fields can be reassigned, so the binding
 * stays tied to one inflated tree for its whole life.
 */
package com.midero.goodtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.midero.goodtv.R;

public final class FragmentTvLiveContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llProgramContent;

  @NonNull
  public final LinearLayout llRecommend;

  @NonNull
  public final NestedScrollView nsvContent;

  @NonNull
  public final RecyclerView rvProgramContent;

  @NonNull
  public final RecyclerView rvProgramSchedule;

  @NonNull
  public final RecyclerView rvRecommend;

  /**
   * A FlexboxLayout from the flexbox library. bind treats it as required like the rest, so a
   * layout without it fails to bind.
   */
  @NonNull
  public final FlexboxLayout tagContainer;

  @NonNull
  public final TextView tvProgramName;

  /**
   * Private, so instances come only from bind, which passes views already checked against null in
   * the same order as these parameters.
   */
  private FragmentTvLiveContentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llProgramContent, @NonNull LinearLayout llRecommend,
      @NonNull NestedScrollView nsvContent, @NonNull RecyclerView rvProgramContent,
      @NonNull RecyclerView rvProgramSchedule, @NonNull RecyclerView rvRecommend,
      @NonNull FlexboxLayout tagContainer, @NonNull TextView tvProgramName) {
    this.rootView = rootView;
    this.llProgramContent = llProgramContent;
    this.llRecommend = llRecommend;
    this.nsvContent = nsvContent;
    this.rvProgramContent = rvProgramContent;
    this.rvProgramSchedule = rvProgramSchedule;
    this.rvRecommend = rvRecommend;
    this.tagContainer = tagContainer;
    this.tvProgramName = tvProgramName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTvLiveContentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without container layout params and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTvLiveContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the new root instead of the parent, which is the view bind must
    // receive. A true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.S0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTvLiveContentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The eight checks run in field order, and the first null leaves the block. With three
    // RecyclerViews the message tells which one is absent. For example, if rvProgramContent is
    // found but rvProgramSchedule is not, id is R.id.G5.
    missingId: {
      id = R.id.x3;
      LinearLayout llProgramContent = ViewBindings.findChildViewById(rootView, id);
      if (llProgramContent == null) {
        break missingId;
      }

      id = R.id.y3;
      LinearLayout llRecommend = ViewBindings.findChildViewById(rootView, id);
      if (llRecommend == null) {
        break missingId;
      }

      id = R.id.b4;
      NestedScrollView nsvContent = ViewBindings.findChildViewById(rootView, id);
      if (nsvContent == null) {
        break missingId;
      }

      id = R.id.F5;
      RecyclerView rvProgramContent = ViewBindings.findChildViewById(rootView, id);
      if (rvProgramContent == null) {
        break missingId;
      }

      id = R.id.G5;
      RecyclerView rvProgramSchedule = ViewBindings.findChildViewById(rootView, id);
      if (rvProgramSchedule == null) {
        break missingId;
      }

      id = R.id.H5;
      RecyclerView rvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommend == null) {
        break missingId;
      }

      id = R.id.g6;
      FlexboxLayout tagContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagContainer == null) {
        break missingId;
      }

      id = R.id.f8;
      TextView tvProgramName = ViewBindings.findChildViewById(rootView, id);
      if (tvProgramName == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null. The cast then requires the root
      // itself to be a RelativeLayout, or ClassCastException is thrown.
      return new FragmentTvLiveContentBinding((RelativeLayout) rootView, llProgramContent,
          llRecommend, nsvContent, rvProgramContent, rvProgramSchedule, rvRecommend, tagContainer,
          tvProgramName);
    }
    // getResourceName turns the numeric id into its resource name, so the exception text names the
    // layout entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

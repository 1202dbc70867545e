/*
 * Binds the layout R.layout.l0 to five typed fields under a RelativeLayout root: two
 * LinearLayouts, a NestedScrollView, a SwipeRefreshLayout and a HomeCardListView. inflate expands
 * the layout and passes its root to bind. bind finds each child in order and throws, naming the
 * id, on the first one that is missing.
 */
package com.midero.goodtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midero.goodtv.R;
import com.midero.goodtv.ui.home.home.subview.HomeCardListView;

/**
 * Fields are final and are set once in the private constructor, so a binding always refers to the
 * tree that was passed to bind.
 */
public final class FragmentProgramAllBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llCategory;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final HomeCardListView vNewArrivalEpisodes;

  private FragmentProgramAllBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llCategory, @NonNull LinearLayout llContent,
      @NonNull NestedScrollView nestedScrollView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull HomeCardListView vNewArrivalEpisodes) {
    this.rootView = rootView;
    this.llCategory = llCategory;
    this.llContent = llContent;
    this.nestedScrollView = nestedScrollView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.vNewArrivalEpisodes = vNewArrivalEpisodes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProgramAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProgramAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so bind receives the layout's root; attaching
    // happens only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.l0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProgramAllBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block, and id then holds the missing view's id for the
    // message below.
    missingId: {
      id = R.id.e3;
      LinearLayout llCategory = ViewBindings.findChildViewById(rootView, R.id.e3);
      if (llCategory == null) {
        break missingId;
      }

      id = R.id.f3;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, R.id.f3);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.Y3;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, R.id.Y3);
      if (nestedScrollView == null) {
        break missingId;
      }

      // R.id.f3, R.id.Y3 and R.id.d6 are also looked up by FragmentProgramBinding, so both layouts
      // must use the same view types under these ids.
      id = R.id.d6;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, R.id.d6);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.p9;
      HomeCardListView vNewArrivalEpisodes = ViewBindings.findChildViewById(rootView, R.id.p9);
      if (vNewArrivalEpisodes == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new FragmentProgramAllBinding((RelativeLayout) rootView, llCategory, llContent,
          nestedScrollView, swipeRefreshLayout, vNewArrivalEpisodes);
    }
    // Reports only the first missing view in lookup order. For example, if llContent and
    // vNewArrivalEpisodes are both absent, R.id.f3 is the one named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

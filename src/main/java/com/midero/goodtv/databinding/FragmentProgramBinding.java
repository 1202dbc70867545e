/*
 * Binds the program page layout, R.layout.k0, to fourteen typed fields under a RelativeLayout
 * root: dropdown and dropup icons, a shadow image, category and content containers, a no-data
 * container, a NestedScrollView inside pull-to-refresh, a TabLayout, a FlexboxLayout, a toolbar
 * and a ViewPager2. A caller gets a binding from inflate, which expands the layout and then binds
 * it, or from bind on an existing tree. bind resolves the children in a fixed order and gives up
 * with an exception at the first one absent.
 */
package com.midero.goodtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.tabs.TabLayout;
import com.midero.goodtv.R;
import com.midero.goodtv.ui.base.Toolbar;

/**
 * 節目頁面
 */
public final class FragmentProgramBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to RelativeLayout; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDropdown;

  @NonNull
  public final ImageView ivDropup;

  @NonNull
  public final ImageView ivShadow;

  @NonNull
  public final LinearLayout llCategories;

  @NonNull
  public final LinearLayout llCategoriesDropdown;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llDetail;

  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final FlexboxLayout tagContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so every instance comes from bind with all fourteen views already checked as
   * non-null.
   */
  private FragmentProgramBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivDropdown,
      @NonNull ImageView ivDropup, @NonNull ImageView ivShadow,
      @NonNull LinearLayout llCategories, @NonNull LinearLayout llCategoriesDropdown,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llDetail,
      @NonNull LinearLayout llNoData, @NonNull NestedScrollView nestedScrollView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TabLayout tabLayout,
      @NonNull FlexboxLayout tagContainer, @NonNull Toolbar toolbar,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ivDropdown = ivDropdown;
    this.ivDropup = ivDropup;
    this.ivShadow = ivShadow;
    this.llCategories = llCategories;
    this.llCategoriesDropdown = llCategoriesDropdown;
    this.llContent = llContent;
    this.llDetail = llDetail;
    this.llNoData = llNoData;
    this.nestedScrollView = nestedScrollView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tabLayout = tabLayout;
    this.tagContainer = tagContainer;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProgramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself; parent supplies only
    // layout params, and attaching is done by hand when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.k0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProgramBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block, leaving id set to the view that was missing.
    missingId: {
      // The first check in the chain, so a tree lacking several of these views reports R.id.T1
      // before any of the others.
      id = R.id.T1;
      ImageView ivDropdown = ViewBindings.findChildViewById(rootView, R.id.T1);
      if (ivDropdown == null) {
        break missingId;
      }

      id = R.id.U1;
      ImageView ivDropup = ViewBindings.findChildViewById(rootView, R.id.U1);
      if (ivDropup == null) {
        break missingId;
      }

      id = R.id.B2;
      ImageView ivShadow = ViewBindings.findChildViewById(rootView, R.id.B2);
      if (ivShadow == null) {
        break missingId;
      }

      id = R.id.c3;
      LinearLayout llCategories = ViewBindings.findChildViewById(rootView, R.id.c3);
      if (llCategories == null) {
        break missingId;
      }

      id = R.id.d3;
      LinearLayout llCategoriesDropdown = ViewBindings.findChildViewById(rootView, R.id.d3);
      if (llCategoriesDropdown == null) {
        break missingId;
      }

      // R.id.f3, R.id.Y3 and R.id.d6 are shared with FragmentProgramAllBinding, and R.id.m6 is
      // shared with the other screens' toolbars, so the types declared under these ids must match
      // across layouts.
      id = R.id.f3;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, R.id.f3);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.h3;
      LinearLayout llDetail = ViewBindings.findChildViewById(rootView, R.id.h3);
      if (llDetail == null) {
        break missingId;
      }

      id = R.id.t3;
      LinearLayout llNoData = ViewBindings.findChildViewById(rootView, R.id.t3);
      if (llNoData == null) {
        break missingId;
      }

      id = R.id.Y3;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, R.id.Y3);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.d6;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, R.id.d6);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.e6;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, R.id.e6);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.g6;
      FlexboxLayout tagContainer = ViewBindings.findChildViewById(rootView, R.id.g6);
      if (tagContainer == null) {
        break missingId;
      }

      id = R.id.m6;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.m6);
      if (toolbar == null) {
        break missingId;
      }

      // The last check; only when the ViewPager2 is also found does bind build the binding.
      id = R.id.v9;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, R.id.v9);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast only after every child lookup succeeds, so a missing child is reported
      // before a root that is not a RelativeLayout.
      return new FragmentProgramBinding((RelativeLayout) rootView, ivDropdown, ivDropup, ivShadow,
          llCategories, llCategoriesDropdown, llContent, llDetail, llNoData, nestedScrollView,
          swipeRefreshLayout, tabLayout, tagContainer, toolbar, viewPager);
    }
    // getResourceName turns the leftover id into its resource name, so the exception names the
    // first view in lookup order that the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

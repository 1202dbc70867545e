/*
 * Turns one layout into a typed holder for its RelativeLayout root and nine required descendants:
 * an app bar, a coordinator, two image views, a linear container, a tab strip, a flexbox tag area,
 * a toolbar and a ViewPager2. The inflate overloads only produce a root view and then delegate to
 * bind, so bind is the single place where the view tree is checked. Callers that already have an
 * inflated view can call bind directly. The binding only holds references and keeps no other
 * state.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.midero.goodtv.R;
import com.midero.goodtv.ui.base.Toolbar;

public final class FragmentProgramContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ImageView ivImgProgram;

  @NonNull
  public final ImageView ivShadow;

  @NonNull
  public final LinearLayout llPopTop;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final FlexboxLayout tagContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private so that every instance comes from bind, which has already checked that none of these
   * references is null.
   */
  private FragmentProgramContentBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull ImageView ivImgProgram, @NonNull ImageView ivShadow, @NonNull LinearLayout llPopTop,
      @NonNull TabLayout tabLayout, @NonNull FlexboxLayout tagContainer, @NonNull Toolbar toolbar,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.ivImgProgram = ivImgProgram;
    this.ivShadow = ivShadow;
    this.llPopTop = llPopTop;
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
  public static FragmentProgramContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProgramContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the call returns the new root; adding it to parent afterwards
    // gives the same tree. A true attachToParent with a null parent is not allowed.
    View root = inflater.inflate(R.layout.n0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProgramContentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and stop at the first miss. If, say, the tab strip is
    // absent, id is left at R.id.e6 and the break skips the toolbar and pager lookups.
    missingId: {
      id = R.id.b;
      // The result type is inferred from the local variable, so a view of another class under this
      // id fails with a ClassCastException at this assignment instead of taking the break.
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.m0;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.h2;
      ImageView ivImgProgram = ViewBindings.findChildViewById(rootView, id);
      if (ivImgProgram == null) {
        break missingId;
      }

      id = R.id.B2;
      ImageView ivShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivShadow == null) {
        break missingId;
      }

      id = R.id.w3;
      LinearLayout llPopTop = ViewBindings.findChildViewById(rootView, id);
      if (llPopTop == null) {
        break missingId;
      }

      id = R.id.e6;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.g6;
      FlexboxLayout tagContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagContainer == null) {
        break missingId;
      }

      id = R.id.m6;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.v9;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a RelativeLayout throws
      // ClassCastException here even after every child was found.
      return new FragmentProgramContentBinding((RelativeLayout) rootView, appbarLayout,
          coordinatorLayout, ivImgProgram, ivShadow, llPopTop, tabLayout, tagContainer, toolbar,
          viewPager);
    }
    // Reached only through a break; the resource name of the missing id goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

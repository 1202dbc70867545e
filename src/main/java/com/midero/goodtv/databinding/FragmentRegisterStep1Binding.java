/*
 * Produces a typed handle on a layout whose RelativeLayout root holds ten required views: two
 * image views, two linear and two relative containers, a Step4View, a tab strip, a toolbar and a
 * ViewPager2. Either inflate overload creates the tree and delegates to bind. Bind alone decides
 * whether the tree is complete, so an instance always has every field set. Nothing changes after
 * construction, and the fields point to the same objects that live in the view hierarchy.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.midero.goodtv.R;
import com.midero.goodtv.ui.base.Toolbar;
import com.midero.goodtv.ui.common.stepview.Step4View;

public final class FragmentRegisterStep1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCardTop;

  @NonNull
  public final ImageView ivShadow;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final Step4View stepView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Only bind calls this, after it has checked each argument for null.
   */
  private FragmentRegisterStep1Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCardTop, @NonNull ImageView ivShadow, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llRoot, @NonNull RelativeLayout rlHeader, @NonNull RelativeLayout rlTop,
      @NonNull Step4View stepView, @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ivCardTop = ivCardTop;
    this.ivShadow = ivShadow;
    this.llContent = llContent;
    this.llRoot = llRoot;
    this.rlHeader = rlHeader;
    this.rlTop = rlTop;
    this.stepView = stepView;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterStep1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the inflated root because attach is false; the optional addView
    // afterwards places it in parent, which must then be non-null.
    View root = inflater.inflate(R.layout.q0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterStep1Binding bind(@NonNull View rootView) {
    int id;
    // Ten lookups run from top to bottom, and each overwrites id before it searches, so a break
    // always leaves id naming the missing view. For example, if only rlTop is missing, the first
    // five lookups succeed, id becomes R.id.m5, the break fires and the last four lookups never
    // run.
    missingId: {
      id = R.id.ivCardTop;
      ImageView ivCardTop = ViewBindings.findChildViewById(rootView, id);
      if (ivCardTop == null) {
        break missingId;
      }

      id = R.id.ivShadow;
      ImageView ivShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivShadow == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llRoot;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.rlHeader;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.rlTop;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.stepView;
      // The same check-and-break pattern repeats for each remaining field. A view of the wrong
      // type under an id throws ClassCastException and never reaches the error path.
      Step4View stepView = ViewBindings.findChildViewById(rootView, id);
      if (stepView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // All lookups succeeded; the root cast assumes the layout's top element is a RelativeLayout.
      return new FragmentRegisterStep1Binding((RelativeLayout) rootView, ivCardTop, ivShadow,
          llContent, llRoot, rlHeader, rlTop, stepView, tabLayout, toolbar, viewPager);
    }
    // getResourceName turns the numeric id into its resource name so that the message identifies
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

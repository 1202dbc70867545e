/*
 * Holds typed references to the views of layout R.layout.L0: a CustomSearchInputView, three
 * ImageViews, four LinearLayouts, a NestedScrollView, two RelativeLayouts, a RecyclerView, a
 * TabLayout, a FlexboxLayout, a Toolbar, a TextView and a ViewPager2. Both inflate overloads build
 * the view tree and pass its root to bind. bind checks every required id and stops at the first
 * one that is missing. bind can also be called on a tree that was inflated elsewhere. The
 * constructor is private, so a binding exists only after all eighteen references, root included,
 * have been found. Since every field is final, a binding describes exactly one inflated tree and
 * must be rebuilt after inflating again.
 */
package com.midero.goodtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.tabs.TabLayout;
import com.midero.goodtv.R;
import com.midero.goodtv.ui.base.Toolbar;
import com.midero.goodtv.ui.common.CustomSearchInputView;

public final class FragmentSpeakerSearchBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; its RelativeLayout type matches the cast bind
   * applies to the view it receives.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomSearchInputView csivKeyword;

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
  public final LinearLayout llDetail;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RelativeLayout rlContent;

  /**
   * Declared as a LinearLayout, and bind fills it from a LinearLayout-typed lookup, so code using
   * it must treat it by that type whatever its prefix.
   */
  @NonNull
  public final LinearLayout rlFullList;

  @NonNull
  public final RelativeLayout rlNoData;

  @NonNull
  public final RecyclerView rvFilterList;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final FlexboxLayout tagContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvNoRecord;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so the only way in is bind, which calls this only after each argument has passed its
   * null check; the annotations therefore hold for every instance.
   */
  private FragmentSpeakerSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomSearchInputView csivKeyword, @NonNull ImageView ivDropdown,
      @NonNull ImageView ivDropup, @NonNull ImageView ivShadow,
      @NonNull LinearLayout llCategories, @NonNull LinearLayout llCategoriesDropdown,
      @NonNull LinearLayout llDetail, @NonNull NestedScrollView nestedScrollView,
      @NonNull RelativeLayout rlContent, @NonNull LinearLayout rlFullList,
      @NonNull RelativeLayout rlNoData, @NonNull RecyclerView rvFilterList,
      @NonNull TabLayout tabLayout, @NonNull FlexboxLayout tagContainer, @NonNull Toolbar toolbar,
      @NonNull TextView tvNoRecord, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.csivKeyword = csivKeyword;
    this.ivDropdown = ivDropdown;
    this.ivDropup = ivDropup;
    this.ivShadow = ivShadow;
    this.llCategories = llCategories;
    this.llCategoriesDropdown = llCategoriesDropdown;
    this.llDetail = llDetail;
    this.nestedScrollView = nestedScrollView;
    this.rlContent = rlContent;
    this.rlFullList = rlFullList;
    this.rlNoData = rlNoData;
    this.rvFilterList = rvFilterList;
    this.tabLayout = tabLayout;
    this.tagContainer = tagContainer;
    this.toolbar = toolbar;
    this.tvNoRecord = tvNoRecord;
    this.viewPager = viewPager;
  }

  /**
   * Returns the very view handed to bind, the top of the tree, which is what a host attaches or
   * returns as its content.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root gets no LayoutParams from a container and is left unattached.
   */
  @NonNull
  public static FragmentSpeakerSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Callers must pass a non-null parent when attachToParent is true, because parent.addView is
   * called on it directly.
   */
  @NonNull
  public static FragmentSpeakerSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed here even when attaching, so the parent only supplies LayoutParams; the
    // attach happens separately just below.
    View root = inflater.inflate(R.layout.L0, parent, false);
    // The root is added before bind runs, so if bind throws for a missing id the half-bound view
    // stays in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree holds all seventeen ids, but the final cast throws
   * ClassCastException unless rootView itself is a RelativeLayout.
   */
  @NonNull
  public static FragmentSpeakerSearchBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it names the failing view; for example,
      // if R.id.p0, R.id.T1 and R.id.U1 are found but R.id.B2 is not, id equals R.id.B2 when
      // control reaches the message.
      id = R.id.csivKeyword;
      CustomSearchInputView csivKeyword = ViewBindings.findChildViewById(rootView, id);
      if (csivKeyword == null) {
        break missingId;
      }

      id = R.id.ivDropdown;
      ImageView ivDropdown = ViewBindings.findChildViewById(rootView, id);
      if (ivDropdown == null) {
        break missingId;
      }

      id = R.id.ivDropup;
      ImageView ivDropup = ViewBindings.findChildViewById(rootView, id);
      if (ivDropup == null) {
        break missingId;
      }

      id = R.id.ivShadow;
      ImageView ivShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivShadow == null) {
        break missingId;
      }

      id = R.id.llCategories;
      LinearLayout llCategories = ViewBindings.findChildViewById(rootView, id);
      if (llCategories == null) {
        break missingId;
      }

      id = R.id.llCategoriesDropdown;
      LinearLayout llCategoriesDropdown = ViewBindings.findChildViewById(rootView, id);
      if (llCategoriesDropdown == null) {
        break missingId;
      }

      id = R.id.llDetail;
      LinearLayout llDetail = ViewBindings.findChildViewById(rootView, id);
      if (llDetail == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.rlContent;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rlFullList;
      LinearLayout rlFullList = ViewBindings.findChildViewById(rootView, id);
      if (rlFullList == null) {
        break missingId;
      }

      id = R.id.rlNoData;
      RelativeLayout rlNoData = ViewBindings.findChildViewById(rootView, id);
      if (rlNoData == null) {
        break missingId;
      }

      id = R.id.rvFilterList;
      RecyclerView rvFilterList = ViewBindings.findChildViewById(rootView, id);
      if (rvFilterList == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tagContainer;
      FlexboxLayout tagContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvNoRecord;
      TextView tvNoRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvNoRecord == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all seventeen results were non-null, which is what lets every
      // constructor argument keep its non-null contract.
      return new FragmentSpeakerSearchBinding((RelativeLayout) rootView, csivKeyword, ivDropdown,
          ivDropup, ivShadow, llCategories, llCategoriesDropdown, llDetail, nestedScrollView,
          rlContent, rlFullList, rlNoData, rvFilterList, tabLayout, tagContainer, toolbar,
          tvNoRecord, viewPager);
    }
    // Turns the numeric id into its resource name for the message; Resources.getResourceName
    // throws NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

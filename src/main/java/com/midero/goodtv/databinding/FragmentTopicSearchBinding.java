/*
 * Gives callers typed, final references to ten required child views under a RelativeLayout root,
 * so they need no repeated lookups. Instances come only from inflate or bind. inflate builds the
 * layout and always hands its root to bind. bind checks each child against null in a fixed order,
 * then either constructs the binding or throws naming the first absent view. Because every field
 * is final and set once, a binding stays tied to the single view tree it was built from.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.midero.goodtv.R;
import com.midero.goodtv.ui.base.Toolbar;
import com.midero.goodtv.ui.common.CustomSearchInputView;

/**
 * 专题 - 搜索
 */
public final class FragmentTopicSearchBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is filled by casting the view given to bind, so it is always that same
   * object, not a copy.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomSearchInputView csivKeyword;

  @NonNull
  public final ImageView ivShadow;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RecyclerView rvTag;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTagHeader;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentTopicSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomSearchInputView csivKeyword, @NonNull ImageView ivShadow,
      @NonNull LinearLayout llBottom, @NonNull RelativeLayout rlContent,
      @NonNull RelativeLayout rlTop, @NonNull RecyclerView rvTag, @NonNull TabLayout tabLayout,
      @NonNull Toolbar toolbar, @NonNull TextView tvTagHeader, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.csivKeyword = csivKeyword;
    this.ivShadow = ivShadow;
    this.llBottom = llBottom;
    this.rlContent = rlContent;
    this.rlTop = rlTop;
    this.rvTag = rvTag;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.tvTagHeader = tvTagHeader;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopicSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from any container and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopicSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the inflated root rather than the parent, which bind
    // needs. The parent still supplies layout params. Attaching happens separately below, so
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.Q0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs the lookups top to bottom, and the first null result stops the scan. Views after it are
   * never checked, so only one missing view is reported even if several are absent.
   */
  @NonNull
  public static FragmentTopicSearchBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Leaving this labeled block by break is the only route to the throw below. The successful
    // path returns from inside it and skips the throw.
    missingId: {
      id = R.id.csivKeyword;
      CustomSearchInputView csivKeyword = ViewBindings.findChildViewById(rootView, id);
      if (csivKeyword == null) {
        break missingId;
      }

      id = R.id.ivShadow;
      ImageView ivShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivShadow == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.rlContent;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rlTop;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.rvTag;
      RecyclerView rvTag = ViewBindings.findChildViewById(rootView, id);
      if (rvTag == null) {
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

      id = R.id.tvTagHeader;
      TextView tvTagHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvTagHeader == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout. A root of another type throws
      // ClassCastException here, even after all ten lookups succeed.
      return new FragmentTopicSearchBinding((RelativeLayout) rootView, csivKeyword, ivShadow,
          llBottom, rlContent, rlTop, rvTag, tabLayout, toolbar, tvTagHeader, viewPager);
    }
    // id still holds the value set just before the failing lookup. For example, if csivKeyword
    // through tabLayout are found but toolbar is not, id is R.id.m6 and the message carries that
    // resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

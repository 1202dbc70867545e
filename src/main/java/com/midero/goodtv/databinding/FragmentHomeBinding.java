/*
 * Binds the fragment_home layout to typed fields for its banner pager, AI helper view, hot search
 * list, scroll and refresh containers, and toolbar. Both inflate overloads end in bind, which
 * resolves seven child IDs in field order. bind calls the private constructor only when all seven
 * are found; a single missing ID aborts the whole binding with an exception naming it. The
 * references are final, so for the binding's lifetime they stay those of the tree bind received.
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
import com.midero.goodtv.ui.base.Toolbar;
import com.midero.goodtv.ui.home.home.subview.HomeAIHelperView;
import com.midero.goodtv.ui.home.home.subview.HomeBannerPagerView;
import com.midero.goodtv.ui.home.home.subview.HomeHotSearchListView;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * banner, homeGoToAiView and hotSearch are the project's own view classes. bind only finds and
   * casts them, and calls nothing on them.
   */
  @NonNull
  public final HomeBannerPagerView banner;

  @NonNull
  public final HomeAIHelperView homeGoToAiView;

  @NonNull
  public final HomeHotSearchListView hotSearch;

  @NonNull
  public final LinearLayout llRoot;

  /**
   * nestedScrollView and swipeRefreshLayout are each required, but bind does not check how they
   * are nested. It only needs each ID somewhere below the root.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  private FragmentHomeBinding(@NonNull RelativeLayout rootView, @NonNull HomeBannerPagerView banner,
      @NonNull HomeAIHelperView homeGoToAiView, @NonNull HomeHotSearchListView hotSearch,
      @NonNull LinearLayout llRoot, @NonNull NestedScrollView nestedScrollView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.banner = banner;
    this.homeGoToAiView = homeGoToAiView;
    this.hotSearch = hotSearch;
    this.llRoot = llRoot;
    this.nestedScrollView = nestedScrollView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, then added by addView only when attachToParent is true.
    // getRoot therefore returns the same view that was added to parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each lookup overwrites id before searching, so when a check breaks out, id identifies
    // exactly that view. For example, if hotSearch is absent, banner and homeGoToAiView are
    // found, id ends as R.id.hotSearch, and llRoot onward are never searched.
    missingId: {
      id = R.id.banner;
      HomeBannerPagerView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.home_go_to_ai_view;
      HomeAIHelperView homeGoToAiView = ViewBindings.findChildViewById(rootView, id);
      if (homeGoToAiView == null) {
        break missingId;
      }

      id = R.id.hotSearch;
      HomeHotSearchListView hotSearch = ViewBindings.findChildViewById(rootView, id);
      if (hotSearch == null) {
        break missingId;
      }

      id = R.id.llRoot;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. The cast of rootView requires
      // fragment_home to have a RelativeLayout as its top element, or it throws ClassCastException
      // even after all seven lookups succeeded.
      return new FragmentHomeBinding((RelativeLayout) rootView, banner, homeGoToAiView, hotSearch,
          llRoot, nestedScrollView, swipeRefreshLayout, toolbar);
    }
    // getResourceName gives the package-qualified name, so the message shows which layout ID was
    // absent rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

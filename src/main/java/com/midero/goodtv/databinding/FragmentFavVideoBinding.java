/*
 * Binds a RelativeLayout-rooted screen with a toolbar and its shadow view, a content area holding
 * a recycler view and text views, and a second area with an image and two text views. inflate
 * builds the tree and passes it to bind. bind resolves all eleven children by id in a fixed order.
 * It either returns an instance whose fields are all non-null or throws on the first id it cannot
 * resolve, so the layout must contain every one of these views.
 */
package com.midero.goodtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midero.goodtv.R;
import com.midero.goodtv.ui.base.Toolbar;
import com.midero.goodtv.ui.base.ToolbarShadowView;

public final class FragmentFavVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final ImageView ivSep;

  @NonNull
  public final RelativeLayout rlContentData;

  @NonNull
  public final RelativeLayout rlNoData;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final ToolbarShadowView shadowView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvNoData1;

  @NonNull
  public final TextView tvNoData2;

  @NonNull
  public final TextView tvPlayAll;

  private FragmentFavVideoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivNoData,
      @NonNull ImageView ivSep, @NonNull RelativeLayout rlContentData,
      @NonNull RelativeLayout rlNoData, @NonNull RecyclerView rvContent,
      @NonNull ToolbarShadowView shadowView, @NonNull Toolbar toolbar, @NonNull TextView tvInfo,
      @NonNull TextView tvNoData1, @NonNull TextView tvNoData2, @NonNull TextView tvPlayAll) {
    this.rootView = rootView;
    this.ivNoData = ivNoData;
    this.ivSep = ivSep;
    this.rlContentData = rlContentData;
    this.rlNoData = rlNoData;
    this.rvContent = rvContent;
    this.shadowView = shadowView;
    this.toolbar = toolbar;
    this.tvInfo = tvInfo;
    this.tvNoData1 = tvNoData1;
    this.tvNoData2 = tvNoData2;
    this.tvPlayAll = tvPlayAll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params because attach is false here. When attachToParent is
    // true, addView attaches the root instead, and the parent must then be non-null.
    View root = inflater.inflate(R.layout.P, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavVideoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it runs, so when one returns null the break carries that exact id
    // to the error path. With eleven checks, a layout lacking both the toolbar and tvPlayAll
    // reports only the toolbar, which is checked earlier.
    missingId: {
      id = R.id.ivNoData;
      ImageView ivNoData = ViewBindings.findChildViewById(rootView, id);
      if (ivNoData == null) {
        break missingId;
      }

      id = R.id.ivSep;
      ImageView ivSep = ViewBindings.findChildViewById(rootView, id);
      if (ivSep == null) {
        break missingId;
      }

      id = R.id.rlContentData;
      RelativeLayout rlContentData = ViewBindings.findChildViewById(rootView, id);
      if (rlContentData == null) {
        break missingId;
      }

      id = R.id.rlNoData;
      RelativeLayout rlNoData = ViewBindings.findChildViewById(rootView, id);
      if (rlNoData == null) {
        break missingId;
      }

      id = R.id.rvContent;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.shadowView;
      ToolbarShadowView shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvNoData1;
      TextView tvNoData1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData1 == null) {
        break missingId;
      }

      id = R.id.tvNoData2;
      TextView tvNoData2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData2 == null) {
        break missingId;
      }

      id = R.id.tvPlayAll;
      TextView tvPlayAll = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayAll == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. The root cast throws ClassCastException if
      // the tree's root is not a RelativeLayout.
      return new FragmentFavVideoBinding((RelativeLayout) rootView, ivNoData, ivSep, rlContentData,
          rlNoData, rvContent, shadowView, toolbar, tvInfo, tvNoData1, tvNoData2, tvPlayAll);
    }
    // getResourceName turns the numeric id into its resource name so the exception message is
    // readable. Throwing here instead of returning null keeps the @NonNull contract of bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

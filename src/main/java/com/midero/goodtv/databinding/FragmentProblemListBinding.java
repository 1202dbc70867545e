/*
 * Binds the question list layout, R.layout.j0, which holds a RecyclerView, a toolbar with its
 * shadow and a group of no-data views: an image, a RelativeLayout and two texts. A caller gets a
 * binding either from inflate, which expands the layout and then binds it, or from bind on an
 * existing tree. bind checks all seven children in a fixed order, and a missing one ends the bind
 * with an exception.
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

/**
 * 提問頁面列表
 */
public final class FragmentProblemListBinding implements ViewBinding {
  /**
   * Holds the root passed to bind; it is never one of the looked-up children.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final RelativeLayout rlNoData;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final ToolbarShadowView shadowView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvNoData1;

  @NonNull
  public final TextView tvNoData2;

  private FragmentProblemListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivNoData, @NonNull RelativeLayout rlNoData,
      @NonNull RecyclerView rvContent, @NonNull ToolbarShadowView shadowView,
      @NonNull Toolbar toolbar, @NonNull TextView tvNoData1, @NonNull TextView tvNoData2) {
    this.rootView = rootView;
    this.ivNoData = ivNoData;
    this.rlNoData = rlNoData;
    this.rvContent = rvContent;
    this.shadowView = shadowView;
    this.toolbar = toolbar;
    this.tvNoData1 = tvNoData1;
    this.tvNoData2 = tvNoData2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProblemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProblemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root; the parent, if
    // given, only provides layout params until the manual addView.
    View root = inflater.inflate(R.layout.j0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProblemListBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that, once the block is left early, it holds the id that
    // failed.
    missingId: {
      id = R.id.ivNoData;
      ImageView ivNoData = ViewBindings.findChildViewById(rootView, R.id.ivNoData);
      if (ivNoData == null) {
        break missingId;
      }

      id = R.id.rlNoData;
      RelativeLayout rlNoData = ViewBindings.findChildViewById(rootView, R.id.rlNoData);
      if (rlNoData == null) {
        break missingId;
      }

      // R.id.w5, R.id.T5 and R.id.m6 are the same ids the question content binding looks up, so
      // both layouts must give them matching view types.
      id = R.id.rvContent;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, R.id.rvContent);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.shadowView;
      ToolbarShadowView shadowView = ViewBindings.findChildViewById(rootView, R.id.shadowView);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvNoData1;
      TextView tvNoData1 = ViewBindings.findChildViewById(rootView, R.id.tvNoData1);
      if (tvNoData1 == null) {
        break missingId;
      }

      id = R.id.tvNoData2;
      TextView tvNoData2 = ViewBindings.findChildViewById(rootView, R.id.tvNoData2);
      if (tvNoData2 == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after every child has been found, so a missing
      // child is reported before a wrong root type.
      return new FragmentProblemListBinding((RelativeLayout) rootView, ivNoData, rlNoData,
          rvContent, shadowView, toolbar, tvNoData1, tvNoData2);
    }
    // For example, if every view but tvNoData2 is present, id is left at R.id.Q7 and its resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to five views of a RelativeLayout-rooted layout: an ImageView, an inner
 * RelativeLayout, a RecyclerView and two TextViews. inflate produces the tree detached, attaches
 * it only when attachToParent is true, then calls bind. bind resolves each view in a fixed order
 * and returns a populated instance. If any view is absent, it throws a NullPointerException naming
 * the first missing id.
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

public final class ViewSearchResultCardListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSep;

  /**
   * Located by id beneath the root, so it is a separate view from rootView.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  /**
   * Only the reference is kept. No adapter or layout manager is set here, so the caller must
   * supply both before the list can show items.
   */
  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvContentTitle;

  @NonNull
  public final TextView tvMore;

  /**
   * Private, reached only from bind once all five views have been found.
   */
  private ViewSearchResultCardListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivSep, @NonNull RelativeLayout rlRoot, @NonNull RecyclerView rvContent,
      @NonNull TextView tvContentTitle, @NonNull TextView tvMore) {
    this.rootView = rootView;
    this.ivSep = ivSep;
    this.rlRoot = rlRoot;
    this.rvContent = rvContent;
    this.tvContentTitle = tvContentTitle;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchResultCardListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing attaches the root or gives it layout params. The caller adds getRoot
    // to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchResultCardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False stops the inflater from attaching. An attachToParent of true with a null parent throws
    // at addView below.
    View root = inflater.inflate(R.layout.I1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchResultCardListBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so breaking out leaves id naming the view that was not
    // found.
    missingId: {
      id = R.id.ivSep;
      ImageView ivSep = ViewBindings.findChildViewById(rootView, id);
      if (ivSep == null) {
        break missingId;
      }

      id = R.id.rlRoot;
      RelativeLayout rlRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlRoot == null) {
        break missingId;
      }

      id = R.id.rvContent;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tvContentTitle;
      TextView tvContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContentTitle == null) {
        break missingId;
      }

      id = R.id.tvMore;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      // rootView is cast only now. A root of another type throws ClassCastException, but only
      // after all lookups succeed.
      return new ViewSearchResultCardListBinding((RelativeLayout) rootView, ivSep, rlRoot,
          rvContent, tvContentTitle, tvMore);
    }
    // For example, if A2, T4 and w5 are found but Q6 is not, the message names Q6, and H7 is never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

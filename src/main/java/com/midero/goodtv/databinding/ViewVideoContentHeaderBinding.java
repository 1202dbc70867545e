/*
 * Keeps direct references to the views of a layout whose root is a RelativeLayout: two image
 * views, nine LinearLayout rows, seven text views and five plain divider views. inflate builds the
 * tree from R.layout.c2 and passes its root to bind. bind resolves all twenty-three children by
 * id, one after another, and throws as soon as one is absent. A built binding therefore holds a
 * non-null reference in every field. All fields are final and set once.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midero.goodtv.R;

public final class ViewVideoContentHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivPlaylistUp;

  @NonNull
  public final LinearLayout llAddTo;

  @NonNull
  public final LinearLayout llFunc;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final LinearLayout llSeoArticle;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final LinearLayout llSubtitle;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final LinearLayout llVideoTitle;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvRelatedTitle;

  @NonNull
  public final TextView tvSeoArtic2;

  @NonNull
  public final TextView tvSeoArticl;

  @NonNull
  public final TextView tvVideoContentTitle;

  @NonNull
  public final TextView tvVideoSubtitle;

  @NonNull
  public final TextView tvVideoTitle;

  /**
   * The five divider fields are typed as plain View, so any view kind with the matching id is
   * accepted and no cast can fail on them.
   */
  @NonNull
  public final View vDiv;

  @NonNull
  public final View vDiv1;

  @NonNull
  public final View vDiv2;

  @NonNull
  public final View vDiv3;

  @NonNull
  public final View vDiv4;

  /**
   * Private, so only bind can build an instance, after it has checked all twenty-three views.
   */
  private ViewVideoContentHeaderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLike,
      @NonNull ImageView ivPlaylistUp, @NonNull LinearLayout llAddTo, @NonNull LinearLayout llFunc,
      @NonNull LinearLayout llHeader, @NonNull LinearLayout llLike,
      @NonNull LinearLayout llSeoArticle, @NonNull LinearLayout llShare,
      @NonNull LinearLayout llSubtitle, @NonNull LinearLayout llTitle,
      @NonNull LinearLayout llVideoTitle, @NonNull TextView tvLike,
      @NonNull TextView tvRelatedTitle, @NonNull TextView tvSeoArtic2,
      @NonNull TextView tvSeoArticl, @NonNull TextView tvVideoContentTitle,
      @NonNull TextView tvVideoSubtitle, @NonNull TextView tvVideoTitle, @NonNull View vDiv,
      @NonNull View vDiv1, @NonNull View vDiv2, @NonNull View vDiv3, @NonNull View vDiv4) {
    this.rootView = rootView;
    this.ivLike = ivLike;
    this.ivPlaylistUp = ivPlaylistUp;
    this.llAddTo = llAddTo;
    this.llFunc = llFunc;
    this.llHeader = llHeader;
    this.llLike = llLike;
    this.llSeoArticle = llSeoArticle;
    this.llShare = llShare;
    this.llSubtitle = llSubtitle;
    this.llTitle = llTitle;
    this.llVideoTitle = llVideoTitle;
    this.tvLike = tvLike;
    this.tvRelatedTitle = tvRelatedTitle;
    this.tvSeoArtic2 = tvSeoArtic2;
    this.tvSeoArticl = tvSeoArticl;
    this.tvVideoContentTitle = tvVideoContentTitle;
    this.tvVideoSubtitle = tvVideoSubtitle;
    this.tvVideoTitle = tvVideoTitle;
    this.vDiv = vDiv;
    this.vDiv1 = vDiv1;
    this.vDiv2 = vDiv2;
    this.vDiv3 = vDiv3;
    this.vDiv4 = vDiv4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVideoContentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVideoContentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always passed as false. A non-null parent is used only for layout params,
    // and the root is attached by hand below, so the view handed to bind is always this layout's
    // root and not the parent.
    View root = inflater.inflate(R.layout.c2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVideoContentHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      // Unlike the bottom-sheet bindings, the root is not stored as a child field, so the first
      // step is already a child lookup. id is updated before every lookup so the failure path can
      // name the view that was missing.
      id = R.id.j2;
      ImageView ivLike = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.v2;
      ImageView ivPlaylistUp = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPlaylistUp == null) {
        break missingId;
      }

      id = R.id.W2;
      LinearLayout llAddTo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAddTo == null) {
        break missingId;
      }

      id = R.id.j3;
      LinearLayout llFunc = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llFunc == null) {
        break missingId;
      }

      id = R.id.o3;
      LinearLayout llHeader = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.q3;
      LinearLayout llLike = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llLike == null) {
        break missingId;
      }

      id = R.id.A3;
      LinearLayout llSeoArticle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSeoArticle == null) {
        break missingId;
      }

      id = R.id.C3;
      LinearLayout llShare = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.G3;
      LinearLayout llSubtitle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSubtitle == null) {
        break missingId;
      }

      id = R.id.J3;
      LinearLayout llTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.O3;
      LinearLayout llVideoTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llVideoTitle == null) {
        break missingId;
      }

      // Text views are looked up after the LinearLayout rows. If a row and a text view are both
      // absent, the error names the row, because the rows come first in the order.
      id = R.id.t7;
      TextView tvLike = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.i8;
      TextView tvRelatedTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRelatedTitle == null) {
        break missingId;
      }

      id = R.id.s8;
      TextView tvSeoArtic2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSeoArtic2 == null) {
        break missingId;
      }

      id = R.id.t8;
      TextView tvSeoArticl = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSeoArticl == null) {
        break missingId;
      }

      id = R.id.b9;
      TextView tvVideoContentTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVideoContentTitle == null) {
        break missingId;
      }

      id = R.id.c9;
      TextView tvVideoSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVideoSubtitle == null) {
        break missingId;
      }

      id = R.id.d9;
      TextView tvVideoTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      // Plain View lookups need no cast. A null here still leaves the block, so the dividers are
      // required like every other child.
      id = R.id.j9;
      View vDiv = ViewBindings.findChildViewById(rootView, id);
      if (vDiv == null) {
        break missingId;
      }

      id = R.id.k9;
      View vDiv1 = ViewBindings.findChildViewById(rootView, id);
      if (vDiv1 == null) {
        break missingId;
      }

      id = R.id.l9;
      View vDiv2 = ViewBindings.findChildViewById(rootView, id);
      if (vDiv2 == null) {
        break missingId;
      }

      id = R.id.m9;
      View vDiv3 = ViewBindings.findChildViewById(rootView, id);
      if (vDiv3 == null) {
        break missingId;
      }

      id = R.id.n9;
      View vDiv4 = ViewBindings.findChildViewById(rootView, id);
      if (vDiv4 == null) {
        break missingId;
      }

      // The RelativeLayout cast on the root happens only here, after all lookups have succeeded. A
      // root of the wrong type therefore throws ClassCastException, not the missing-view error.
      return new ViewVideoContentHeaderBinding((RelativeLayout) rootView, ivLike, ivPlaylistUp,
          llAddTo, llFunc, llHeader, llLike, llSeoArticle, llShare, llSubtitle, llTitle,
          llVideoTitle, tvLike, tvRelatedTitle, tvSeoArtic2, tvSeoArticl, tvVideoContentTitle,
          tvVideoSubtitle, tvVideoTitle, vDiv, vDiv1, vDiv2, vDiv3, vDiv4);
    }
    // Example: if the lookup for R.id.s8 returns null, id still equals R.id.s8, and the message
    // holds its resource name. The fifteen lookups before it succeeded and the eight after it
    // never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references into one list cell whose RelativeLayout root carries two images, an inner
 * linear container, five text views (three of them tag labels) and a plain divider view. Instances
 * come only from bind, called directly or through inflate. bind verifies every required child in a
 * fixed order and fails on the first one that is absent. rlRootView and the private root refer to
 * the same view, so getRoot() and rlRootView are interchangeable.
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

public final class CellTvliveScheduleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCanLookback;

  @NonNull
  public final ImageView ivPlaying;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RelativeLayout rlRootView;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTagLive;

  @NonNull
  public final TextView tvTagNotLookback;

  @NonNull
  public final TextView tvTagPrepare;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed only as View, so bind stores whatever view carries this id without a cast, and a view of
   * any class passes the check.
   */
  @NonNull
  public final View vDiv;

  private CellTvliveScheduleBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCanLookback, @NonNull ImageView ivPlaying,
      @NonNull LinearLayout llRoot, @NonNull RelativeLayout rlRootView,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTagLive,
      @NonNull TextView tvTagNotLookback, @NonNull TextView tvTagPrepare, @NonNull TextView tvTime,
      @NonNull TextView tvTitle, @NonNull View vDiv) {
    this.rootView = rootView;
    this.ivCanLookback = ivCanLookback;
    this.ivPlaying = ivPlaying;
    this.llRoot = llRoot;
    this.rlRootView = rlRootView;
    this.tvSubTitle = tvSubTitle;
    this.tvTagLive = tvTagLive;
    this.tvTagNotLookback = tvTagNotLookback;
    this.tvTagPrepare = tvTagPrepare;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.vDiv = vDiv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellTvliveScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellTvliveScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and attaching afterwards keeps the inflated row, not the parent, as the
    // view handed to bind. When attachToParent is true and parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.q, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellTvliveScheduleBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Every failed check breaks here with id left at the failing lookup. The checks run from
    // ivCanLookback to vDiv, so of the ten looked-up children only the first absent one in that
    // order is reported, and the rest are not tried.
    missingId: {
      id = R.id.I1;
      ImageView ivCanLookback = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCanLookback == null) {
        break missingId;
      }

      id = R.id.t2;
      ImageView ivPlaying = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPlaying == null) {
        break missingId;
      }

      id = R.id.z3;
      LinearLayout llRoot = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      // This is the root itself, cast rather than looked up. A root that is not a RelativeLayout
      // throws ClassCastException here, and the checks after it never run.
      RelativeLayout rlRootView = (RelativeLayout) rootView;

      id = R.id.I8;
      TextView tvSubTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.R8;
      TextView tvTagLive = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTagLive == null) {
        break missingId;
      }

      id = R.id.S8;
      TextView tvTagNotLookback = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTagNotLookback == null) {
        break missingId;
      }

      id = R.id.T8;
      TextView tvTagPrepare = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTagPrepare == null) {
        break missingId;
      }

      id = R.id.U8;
      TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.V8;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.j9;
      View vDiv = ViewBindings.findChildViewById(rootView, id);
      if (vDiv == null) {
        break missingId;
      }

      return new CellTvliveScheduleBinding((RelativeLayout) rootView, ivCanLookback, ivPlaying,
          llRoot, rlRootView, tvSubTitle, tvTagLive, tvTagNotLookback, tvTagPrepare, tvTime,
          tvTitle, vDiv);
    }
    // Reached only by a break, never after a successful construction. getResourceName gives a
    // readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

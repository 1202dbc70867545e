/*
 * Keeps direct references to the views of one inflated layout whose root is a LinearLayout, so
 * callers can reach the close, back, share, tab and schedule-list views without looking them up
 * again. Callers get an instance from inflate, which builds the tree from R.layout.b2 and hands
 * its root to bind, or from bind alone when they already have a tree. bind looks up every required
 * child by id in a fixed order and stops at the first one absent, so every field of a built
 * binding is set. All fields are final and are set once in the private constructor.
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

import com.google.android.material.tabs.TabLayout;
import com.midero.goodtv.R;
import com.midero.goodtv.ui.common.CustomCancelBtn;

public final class ViewTvliveContentSchedulesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomSheetTvliveSchedules;

  @NonNull
  public final CustomCancelBtn btnBackLive;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivShadow;

  @NonNull
  public final RelativeLayout llPlaylistheader;

  @NonNull
  public final RelativeLayout rlShare;

  @NonNull
  public final RelativeLayout rlShareBtn;

  @NonNull
  public final RecyclerView rvSchedules;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvChannelTitle;

  @NonNull
  public final TextView tvShare;

  /**
   * Private so that bind is the only caller, and bind has already checked that every view is
   * non-null.
   */
  private ViewTvliveContentSchedulesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomSheetTvliveSchedules, @NonNull CustomCancelBtn btnBackLive,
      @NonNull ImageView ivClose, @NonNull ImageView ivShadow,
      @NonNull RelativeLayout llPlaylistheader, @NonNull RelativeLayout rlShare,
      @NonNull RelativeLayout rlShareBtn, @NonNull RecyclerView rvSchedules,
      @NonNull TabLayout tabLayout, @NonNull TextView tvChannelTitle, @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.bottomSheetTvliveSchedules = bottomSheetTvliveSchedules;
    this.btnBackLive = btnBackLive;
    this.ivClose = ivClose;
    this.ivShadow = ivShadow;
    this.llPlaylistheader = llPlaylistheader;
    this.rlShare = rlShare;
    this.rlShareBtn = rlShareBtn;
    this.rvSchedules = rvSchedules;
    this.tabLayout = tabLayout;
    this.tvChannelTitle = tvChannelTitle;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTvliveContentSchedulesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the inflater has no parent layout params to give the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTvliveContentSchedulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false, even when attachToParent is true.
    // The parent only supplies layout params here, and the root is added by hand below, so bind
    // always gets the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.b2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTvliveContentSchedulesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      // No lookup is done for this field: the root is the bottom sheet, so the cast throws
      // ClassCastException if the view passed in is not a LinearLayout.
      LinearLayout bottomSheetTvliveSchedules = (LinearLayout) rootView;

      // id is set before each lookup, so when a null result leaves the block, id still holds the
      // id that was not found.
      id = R.id.q;
      CustomCancelBtn btnBackLive = (CustomCancelBtn) ViewBindings.findChildViewById(rootView, id);
      if (btnBackLive == null) {
        break missingId;
      }

      id = R.id.M1;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.B2;
      ImageView ivShadow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivShadow == null) {
        break missingId;
      }

      id = R.id.v3;
      RelativeLayout llPlaylistheader = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPlaylistheader == null) {
        break missingId;
      }

      id = R.id.X4;
      RelativeLayout rlShare = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlShare == null) {
        break missingId;
      }

      id = R.id.Y4;
      RelativeLayout rlShareBtn = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlShareBtn == null) {
        break missingId;
      }

      id = R.id.J5;
      RecyclerView rvSchedules = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvSchedules == null) {
        break missingId;
      }

      id = R.id.e6;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.M6;
      TextView tvChannelTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChannelTitle == null) {
        break missingId;
      }

      id = R.id.w8;
      TextView tvShare = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null. The root is cast again only to match
      // the constructor's parameter type.
      return new ViewTvliveContentSchedulesBinding((LinearLayout) rootView,
          bottomSheetTvliveSchedules, btnBackLive, ivClose, ivShadow, llPlaylistheader, rlShare,
          rlShareBtn, rvSchedules, tabLayout, tvChannelTitle, tvShare);
    }
    // Example: if the tabLayout lookup returns null, id still equals R.id.e6, its resource name
    // goes into the message, and the two text views after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

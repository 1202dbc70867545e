/*
 * Keeps direct references to the views of a bottom sheet whose root is a LinearLayout: its close
 * and shadow images, header row, tab strip, title and ViewPager2. inflate builds the tree from
 * R.layout.d2 and passes the root to bind. bind resolves each required child by id in order and
 * throws on the first one missing. A built binding always has every field set.
 */
package com.midero.goodtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.midero.goodtv.R;

public final class ViewVideoContentInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomSheetInfo;

  @NonNull
  public final ImageView ivInfoClose;

  @NonNull
  public final ImageView ivShadow;

  @NonNull
  public final LinearLayout llPlaylistheader;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvInfoTitle;

  @NonNull
  public final ViewPager2 viewPager;

  private ViewVideoContentInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomSheetInfo, @NonNull ImageView ivInfoClose,
      @NonNull ImageView ivShadow, @NonNull LinearLayout llPlaylistheader,
      @NonNull TabLayout tabLayout, @NonNull TextView tvInfoTitle, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bottomSheetInfo = bottomSheetInfo;
    this.ivInfoClose = ivInfoClose;
    this.ivShadow = ivShadow;
    this.llPlaylistheader = llPlaylistheader;
    this.tabLayout = tabLayout;
    this.tvInfoTitle = tvInfoTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVideoContentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVideoContentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. A given parent only supplies layout params, and
    // attaching happens below, so bind receives the layout's own root.
    View root = inflater.inflate(R.layout.d2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVideoContentInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      // The root is the bottom sheet itself. The cast throws ClassCastException before any child
      // lookup if the root is not a LinearLayout.
      LinearLayout bottomSheetInfo = (LinearLayout) rootView;

      // id is set before each lookup so the failure path reports the exact id that returned null.
      id = R.id.i2;
      ImageView ivInfoClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivInfoClose == null) {
        break missingId;
      }

      id = R.id.B2;
      ImageView ivShadow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivShadow == null) {
        break missingId;
      }

      id = R.id.v3;
      LinearLayout llPlaylistheader = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPlaylistheader == null) {
        break missingId;
      }

      id = R.id.e6;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.j7;
      TextView tvInfoTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInfoTitle == null) {
        break missingId;
      }

      id = R.id.v9;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all six child lookups returned non-null.
      return new ViewVideoContentInfoBinding((LinearLayout) rootView, bottomSheetInfo, ivInfoClose,
          ivShadow, llPlaylistheader, tabLayout, tvInfoTitle, viewPager);
    }
    // Example: if only the ViewPager2 is absent, id still equals R.id.v9 when the block is left,
    // and its resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

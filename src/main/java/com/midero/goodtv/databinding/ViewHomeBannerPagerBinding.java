/*
 * Binds the RelativeLayout tree inflated from R.layout.j1, giving typed access to a LinearLayout,
 * a nested RelativeLayout and a ViewPager2. inflate builds the tree, bind verifies the three
 * children in order, and the constructor stores them. Any null child stops binding with an
 * exception, so the public fields are always set.
 */
package com.midero.goodtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.midero.goodtv.R;

public final class ViewHomeBannerPagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llBannerDot;

  @NonNull
  public final RelativeLayout rlBanner;

  @NonNull
  public final ViewPager2 vpBanner;

  private ViewHomeBannerPagerBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llBannerDot, @NonNull RelativeLayout rlBanner,
      @NonNull ViewPager2 vpBanner) {
    this.rootView = rootView;
    this.llBannerDot = llBannerDot;
    this.rlBanner = rlBanner;
    this.vpBanner = vpBanner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeBannerPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false). The tree is returned unattached, and the branch that
    // calls parent.addView is never taken, so the null parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeBannerPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.j1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeBannerPagerBinding bind(@NonNull View rootView) {
    // Records the id of the first missing child view for the error below.
    int id;
    missingId: {
      LinearLayout llBannerDot = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.llBannerDot);
      if (llBannerDot == null) {
        id = R.id.llBannerDot;
        break missingId;
      }

      RelativeLayout rlBanner = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rlBanner);
      if (rlBanner == null) {
        id = R.id.rlBanner;
        break missingId;
      }

      // This is the last check; if llBannerDot and rlBanner were found but this lookup returned
      // null, the message would name R.id.vpBanner.
      ViewPager2 vpBanner = (ViewPager2) ViewBindings.findChildViewById(rootView, R.id.vpBanner);
      if (vpBanner == null) {
        id = R.id.vpBanner;
        break missingId;
      }

      return new ViewHomeBannerPagerBinding((RelativeLayout) rootView, llBannerDot, rlBanner,
          vpBanner);
    }
    // The message is built from the resource name, so a crash log names the absent child rather
    // than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

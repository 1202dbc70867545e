/*
 * Binds a header cell whose RelativeLayout root holds two relative layouts and two text views.
 * inflate builds the tree and delegates to bind. bind checks all four children in order and then
 * constructs the holder, so a successful result never carries a null field.
 */
package com.midero.goodtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midero.goodtv.R;

public final class CellTvliveScheduleHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlShare;

  @NonNull
  public final RelativeLayout rlShareBtn;

  @NonNull
  public final TextView tvChannelTitle;

  @NonNull
  public final TextView tvShare;

  private CellTvliveScheduleHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlShare, @NonNull RelativeLayout rlShareBtn,
      @NonNull TextView tvChannelTitle, @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.rlShare = rlShare;
    this.rlShareBtn = rlShareBtn;
    this.tvChannelTitle = tvChannelTitle;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellTvliveScheduleHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellTvliveScheduleHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done by addView, which throws
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.s, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellTvliveScheduleHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // A failed check breaks with id set to that child's id; rlShare is checked before rlShareBtn,
    // so a tree lacking both reports rlShare's id. No field here is the root itself, so the root
    // is cast only once, at construction.
    missingId: {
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

      // The cast comes after all the lookups, so a root of the wrong type throws
      // ClassCastException only when every child was found.
      return new CellTvliveScheduleHeaderBinding((RelativeLayout) rootView, rlShare, rlShareBtn,
          tvChannelTitle, tvShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

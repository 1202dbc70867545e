/*
 * Binds a header layout, R.layout.n, exposing two RelativeLayout containers and two text views
 * under a RelativeLayout root. inflate always ends in bind, which resolves the children in the
 * order X4, Y4, M6, w8 and throws on the first missing one. A returned binding therefore has all
 * four references set. The last three ids match those the episode header binding uses.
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

public final class CellNetworkLiveChatHeaderBinding implements ViewBinding {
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

  private CellNetworkLiveChatHeaderBinding(@NonNull RelativeLayout rootView,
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
  public static CellNetworkLiveChatHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller attaches getRoot() later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellNetworkLiveChatHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying the parent with attach false gives the root layout params taken from the parent.
    // addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.n, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellNetworkLiveChatHeaderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.X4;
      RelativeLayout rlShare = ViewBindings.findChildViewById(rootView, id);
      if (rlShare == null) {
        break missingId;
      }

      id = R.id.Y4;
      RelativeLayout rlShareBtn = ViewBindings.findChildViewById(rootView, id);
      if (rlShareBtn == null) {
        break missingId;
      }

      id = R.id.M6;
      TextView tvChannelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelTitle == null) {
        break missingId;
      }

      id = R.id.w8;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      // The root cast is unchecked, so a root of another class throws ClassCastException instead
      // of the missing-view error.
      return new CellNetworkLiveChatHeaderBinding((RelativeLayout) rootView, rlShare, rlShareBtn,
          tvChannelTitle, tvShare);
    }
    // If the X4 lookup fails, id has not moved on yet, so the message names X4's resource rather
    // than a later one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to a header layout whose RelativeLayout root contains a LinearLayout, two
 * RelativeLayout containers and three text views. Inflation goes through R.layout.j and then bind.
 * bind resolves the six children in a fixed order and stops at the first absent one. A layout
 * change that drops or renames any of them therefore shows up as an exception at bind time, not as
 * a later null. Three of the ids here, Y4, M6 and w8, are the same ones the live chat header
 * binding looks up.
 */
package com.midero.goodtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midero.goodtv.R;

/**
 * Every public field is set once, in the private constructor, from a child that bind found, and is
 * never reassigned.
 */
public final class CellNetworkEpisodeHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llFunction;

  @NonNull
  public final RelativeLayout rlAddToBtn;

  @NonNull
  public final RelativeLayout rlShareBtn;

  @NonNull
  public final TextView tvAddTo;

  @NonNull
  public final TextView tvChannelTitle;

  @NonNull
  public final TextView tvShare;

  private CellNetworkEpisodeHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llFunction, @NonNull RelativeLayout rlAddToBtn,
      @NonNull RelativeLayout rlShareBtn, @NonNull TextView tvAddTo,
      @NonNull TextView tvChannelTitle, @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.llFunction = llFunction;
    this.rlAddToBtn = rlAddToBtn;
    this.rlShareBtn = rlShareBtn;
    this.tvAddTo = tvAddTo;
    this.tvChannelTitle = tvChannelTitle;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent, so the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static CellNetworkEpisodeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellNetworkEpisodeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only. The addView below does the attaching and requires
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.j, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellNetworkEpisodeHeaderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.n3;
      LinearLayout llFunction = ViewBindings.findChildViewById(rootView, id);
      if (llFunction == null) {
        break missingId;
      }

      id = R.id.t4;
      RelativeLayout rlAddToBtn = ViewBindings.findChildViewById(rootView, id);
      if (rlAddToBtn == null) {
        break missingId;
      }

      id = R.id.Y4;
      RelativeLayout rlShareBtn = ViewBindings.findChildViewById(rootView, id);
      if (rlShareBtn == null) {
        break missingId;
      }

      id = R.id.w6;
      TextView tvAddTo = ViewBindings.findChildViewById(rootView, id);
      if (tvAddTo == null) {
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

      // Unlike the episode cell, no child field aliases the root; the root is kept only for
      // getRoot(). The cast throws ClassCastException if the root is not a RelativeLayout.
      return new CellNetworkEpisodeHeaderBinding((RelativeLayout) rootView, llFunction, rlAddToBtn,
          rlShareBtn, tvAddTo, tvChannelTitle, tvShare);
    }
    // If, say, the w6 lookup fails, id still equals R.id.w6, and its full resource name goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

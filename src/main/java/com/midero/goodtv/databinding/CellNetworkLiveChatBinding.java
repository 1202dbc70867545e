/*
 * Binds a chat-message cell whose RelativeLayout root holds a RoundedImageView headshot, a
 * LinearLayout and four text views. Inflation from R.layout.l always ends in bind. bind looks up
 * each child under the root and fails fast on the first absent one; otherwise it returns an object
 * whose references never change. The root is exposed twice, through getRoot() and rlRootView.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.midero.goodtv.R;

public final class CellNetworkLiveChatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as RoundedImageView, so the generic result of findChildViewById is cast to that class. A
   * plain ImageView under this id would throw ClassCastException.
   */
  @NonNull
  public final RoundedImageView ivHeadshot;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RelativeLayout rlRootView;

  @NonNull
  public final TextView tvAdminName;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  private CellNetworkLiveChatBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView ivHeadshot, @NonNull LinearLayout llRoot,
      @NonNull RelativeLayout rlRootView, @NonNull TextView tvAdminName,
      @NonNull TextView tvMessage, @NonNull TextView tvName, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivHeadshot = ivHeadshot;
    this.llRoot = llRoot;
    this.rlRootView = rlRootView;
    this.tvAdminName = tvAdminName;
    this.tvMessage = tvMessage;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellNetworkLiveChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the parent while inflating unattached gives the root layout params from that parent.
   * The addView below needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static CellNetworkLiveChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.l, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellNetworkLiveChatBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.a2;
      RoundedImageView ivHeadshot = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadshot == null) {
        break missingId;
      }

      id = R.id.z3;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      // The root cast needs no id, so it sits between lookups without changing id. A root that is
      // not a RelativeLayout throws ClassCastException here.
      RelativeLayout rlRootView = (RelativeLayout) rootView;

      id = R.id.x6;
      TextView tvAdminName = ViewBindings.findChildViewById(rootView, id);
      if (tvAdminName == null) {
        break missingId;
      }

      id = R.id.C7;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.I7;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.U8;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new CellNetworkLiveChatBinding((RelativeLayout) rootView, ivHeadshot, llRoot,
          rlRootView, tvAdminName, tvMessage, tvName, tvTime);
    }
    // For instance, when the C7 lookup misses, id is R.id.C7 at this point and the exception names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

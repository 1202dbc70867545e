/*
 * Holds typed references into one chat row whose root is a SwipeRevealLayout: a headshot image,
 * ban and delete containers, an inner row container and four text views. Callers either use
 * inflate, which builds the view tree and passes it to bind, or call bind on a tree they already
 * have. bind checks every required child and is the only path to the private constructor, so a
 * returned instance never has a null field.
 */
package com.midero.goodtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.midero.goodtv.R;
import com.midero.goodtv.ui.common.swipe.SwipeRevealLayout;

public final class CellNetworkLiveChatRoomBinding implements ViewBinding {
  /**
   * Same object as swipeLayout, because bind passes the root view for both, so getRoot() and
   * swipeLayout always return one instance.
   */
  @NonNull
  private final SwipeRevealLayout rootView;

  @NonNull
  public final RoundedImageView ivHeadshot;

  @NonNull
  public final LinearLayout llBan;

  @NonNull
  public final LinearLayout llDel;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final SwipeRevealLayout swipeLayout;

  @NonNull
  public final TextView tvAdminName;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  private CellNetworkLiveChatRoomBinding(@NonNull SwipeRevealLayout rootView,
      @NonNull RoundedImageView ivHeadshot, @NonNull LinearLayout llBan,
      @NonNull LinearLayout llDel, @NonNull LinearLayout llRoot,
      @NonNull SwipeRevealLayout swipeLayout, @NonNull TextView tvAdminName,
      @NonNull TextView tvMessage, @NonNull TextView tvName, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivHeadshot = ivHeadshot;
    this.llBan = llBan;
    this.llDel = llDel;
    this.llRoot = llRoot;
    this.swipeLayout = swipeLayout;
    this.tvAdminName = tvAdminName;
    this.tvMessage = tvMessage;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public SwipeRevealLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellNetworkLiveChatRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellNetworkLiveChatRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params, and attaching is done
    // separately. When attachToParent is true and parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.o, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellNetworkLiveChatRoomBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Each null result breaks out of this labeled block while id still holds the id just tried.
    // The checks run in field order, so if ivHeadshot and tvTime are both absent, only
    // ivHeadshot's id is named.
    missingId: {
      id = R.id.a2;
      RoundedImageView ivHeadshot = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHeadshot == null) {
        break missingId;
      }

      id = R.id.X2;
      LinearLayout llBan = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBan == null) {
        break missingId;
      }

      id = R.id.g3;
      LinearLayout llDel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDel == null) {
        break missingId;
      }

      id = R.id.z3;
      LinearLayout llRoot = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      // This is the root itself, not a looked-up child, so it has no null check. A root that is
      // not a SwipeRevealLayout throws ClassCastException here, and the later ids are never
      // checked.
      SwipeRevealLayout swipeLayout = (SwipeRevealLayout) rootView;

      id = R.id.x6;
      TextView tvAdminName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAdminName == null) {
        break missingId;
      }

      id = R.id.C7;
      TextView tvMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.I7;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.U8;
      TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new CellNetworkLiveChatRoomBinding((SwipeRevealLayout) rootView, ivHeadshot, llBan,
          llDel, llRoot, swipeLayout, tvAdminName, tvMessage, tvName, tvTime);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

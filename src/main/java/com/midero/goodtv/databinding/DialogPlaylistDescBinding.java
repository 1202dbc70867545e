/*
 * Holds typed references to the views inflated from R.layout.C, so callers reach them without
 * repeated lookups. Either inflate overload builds the view tree and hands its root to bind. bind
 * finds each of the six required children by id, in a fixed order. It throws with the resource
 * name of the first child that is absent; otherwise it wraps the root and the children in a new
 * instance. The constructor is private, so bind is the only way to get an instance, and every
 * public field is therefore non-null once one exists.
 */
package com.midero.goodtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midero.goodtv.R;

public final class DialogPlaylistDescBinding implements ViewBinding {
  /**
   * Root of the inflated tree; getRoot returns this same object on every call.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton ibClose;

  @NonNull
  public final ImageView ivSep;

  @NonNull
  public final RelativeLayout rlBorder;

  @NonNull
  public final TextView tvPlaylistDescription;

  @NonNull
  public final TextView tvPlaylistName;

  @NonNull
  public final TextView tvTitle;

  private DialogPlaylistDescBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton ibClose,
      @NonNull ImageView ivSep, @NonNull RelativeLayout rlBorder,
      @NonNull TextView tvPlaylistDescription, @NonNull TextView tvPlaylistName,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ibClose = ibClose;
    this.ivSep = ivSep;
    this.rlBorder = rlBorder;
    this.tvPlaylistDescription = tvPlaylistDescription;
    this.tvPlaylistName = tvPlaylistName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPlaylistDescBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the inflater no container to build layout params from, and the root
    // stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlaylistDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so its return value is the inflated layout root
    // rather than parent; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.C, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPlaylistDescBinding bind(@NonNull View rootView) {
    // The first view that cannot be found ends the lookups; its id is reported below.
    int id;
    // Each step stores its id before the lookup, so after a break id still names the view that was
    // not found; when several are missing, the earliest in this order is reported.
    missingId: {
      id = R.id.g1;
      // The lookup searches the views under rootView; if the view with this id has another type,
      // the assignment fails with ClassCastException rather than yielding null.
      ImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.A2;
      ImageView ivSep = ViewBindings.findChildViewById(rootView, id);
      if (ivSep == null) {
        break missingId;
      }

      id = R.id.y4;
      RelativeLayout rlBorder = ViewBindings.findChildViewById(rootView, id);
      if (rlBorder == null) {
        break missingId;
      }

      id = R.id.Z7;
      TextView tvPlaylistDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaylistDescription == null) {
        break missingId;
      }

      id = R.id.a8;
      TextView tvPlaylistName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaylistName == null) {
        break missingId;
      }

      id = R.id.V8;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast runs only after all six children are found, so a root that is not a
      // RelativeLayout throws ClassCastException here instead of the missing-view error.
      return new DialogPlaylistDescBinding((RelativeLayout) rootView, ibClose, ivSep, rlBorder,
          tvPlaylistDescription, tvPlaylistName, tvTitle);
    }
    // getResourceName turns the numeric id into its full resource name for the message, so a crash
    // log shows which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

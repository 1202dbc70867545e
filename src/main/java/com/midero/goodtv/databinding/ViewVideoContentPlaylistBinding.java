/*
 * Keeps direct references to the views of a playlist bottom sheet whose root is a LinearLayout:
 * two images, a header row, a RecyclerView and two text views. inflate builds the tree from
 * R.layout.e2 and passes its root to bind. bind checks each required child by id in a fixed order
 * and throws on the first one absent. Once built, a binding has every field non-null and never
 * changes it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midero.goodtv.R;

public final class ViewVideoContentPlaylistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomSheetPlaylist;

  @NonNull
  public final ImageView ivDesc;

  @NonNull
  public final ImageView ivPlaylistClose;

  @NonNull
  public final LinearLayout llPlaylistheader;

  @NonNull
  public final RecyclerView rvPlaylist;

  @NonNull
  public final TextView tvPlaylistSubtitle;

  @NonNull
  public final TextView tvPlaylistTitle;

  private ViewVideoContentPlaylistBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomSheetPlaylist, @NonNull ImageView ivDesc,
      @NonNull ImageView ivPlaylistClose, @NonNull LinearLayout llPlaylistheader,
      @NonNull RecyclerView rvPlaylist, @NonNull TextView tvPlaylistSubtitle,
      @NonNull TextView tvPlaylistTitle) {
    this.rootView = rootView;
    this.bottomSheetPlaylist = bottomSheetPlaylist;
    this.ivDesc = ivDesc;
    this.ivPlaylistClose = ivPlaylistClose;
    this.llPlaylistheader = llPlaylistheader;
    this.rvPlaylist = rvPlaylist;
    this.tvPlaylistSubtitle = tvPlaylistSubtitle;
    this.tvPlaylistTitle = tvPlaylistTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVideoContentPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root is left detached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVideoContentPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's root, not parent. When
    // attachToParent is true, the root is added to parent by hand before binding.
    View root = inflater.inflate(R.layout.e2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVideoContentPlaylistBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      // The root is used directly as the bottom sheet, so a root that is not a LinearLayout fails
      // here with ClassCastException, before any lookup.
      LinearLayout bottomSheetPlaylist = (LinearLayout) rootView;

      // id is set before each lookup so that, if the lookup returns null, the code after the block
      // can name the missing view.
      id = R.id.R1;
      ImageView ivDesc = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDesc == null) {
        break missingId;
      }

      id = R.id.u2;
      ImageView ivPlaylistClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPlaylistClose == null) {
        break missingId;
      }

      id = R.id.v3;
      LinearLayout llPlaylistheader = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPlaylistheader == null) {
        break missingId;
      }

      id = R.id.D5;
      RecyclerView rvPlaylist = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvPlaylist == null) {
        break missingId;
      }

      id = R.id.b8;
      TextView tvPlaylistSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPlaylistSubtitle == null) {
        break missingId;
      }

      id = R.id.c8;
      TextView tvPlaylistTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPlaylistTitle == null) {
        break missingId;
      }

      // All six lookups returned non-null to get here. The root is cast again only to match the
      // constructor's type.
      return new ViewVideoContentPlaylistBinding((LinearLayout) rootView, bottomSheetPlaylist,
          ivDesc, ivPlaylistClose, llPlaylistheader, rvPlaylist, tvPlaylistSubtitle,
          tvPlaylistTitle);
    }
    // Example: if the RecyclerView lookup returns null, id still equals R.id.D5, its resource name
    // appears in the message, and the two text views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

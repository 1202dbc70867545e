/*
 * Binds a RelativeLayout root and five required children: an ImageView, a LinearLayout, a
 * RecyclerView and two TextViews. inflate builds the layout and passes its root to bind. bind
 * checks each child in field order and either returns a binding holding final references to all
 * five or throws naming the first absent one.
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

import com.midero.goodtv.R;

public final class FragmentVideoContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPlaylistUp;

  @NonNull
  public final LinearLayout llPlaylist;

  @NonNull
  public final RecyclerView rvSubContent;

  @NonNull
  public final TextView tvPlaylistSubtitle;

  @NonNull
  public final TextView tvPlaylistTitle;

  /**
   * Private so bind is the only way in, guaranteeing that every stored view was checked non-null
   * first.
   */
  private FragmentVideoContentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivPlaylistUp, @NonNull LinearLayout llPlaylist,
      @NonNull RecyclerView rvSubContent, @NonNull TextView tvPlaylistSubtitle,
      @NonNull TextView tvPlaylistTitle) {
    this.rootView = rootView;
    this.ivPlaylistUp = ivPlaylistUp;
    this.llPlaylist = llPlaylist;
    this.rvSubContent = rvSubContent;
    this.tvPlaylistSubtitle = tvPlaylistSubtitle;
    this.tvPlaylistTitle = tvPlaylistTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. The caller decides where getRoot() goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping the third argument false means root is the inflated layout, not the parent, which
    // bind depends on. Attaching then goes through addView, so true with a null parent throws.
    View root = inflater.inflate(R.layout.T0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoContentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The lookups stop at the first null. If ivPlaylistUp and llPlaylist exist but rvSubContent
    // does not, id is left at R.id.N5 and the two TextViews are never checked.
    missingId: {
      id = R.id.v2;
      ImageView ivPlaylistUp = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaylistUp == null) {
        break missingId;
      }

      id = R.id.u3;
      LinearLayout llPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (llPlaylist == null) {
        break missingId;
      }

      id = R.id.N5;
      RecyclerView rvSubContent = ViewBindings.findChildViewById(rootView, id);
      if (rvSubContent == null) {
        break missingId;
      }

      id = R.id.b8;
      TextView tvPlaylistSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaylistSubtitle == null) {
        break missingId;
      }

      id = R.id.c8;
      TextView tvPlaylistTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaylistTitle == null) {
        break missingId;
      }

      // All five children were found. The root still has to be a RelativeLayout, or this cast
      // throws ClassCastException.
      return new FragmentVideoContentBinding((RelativeLayout) rootView, ivPlaylistUp, llPlaylist,
          rvSubContent, tvPlaylistSubtitle, tvPlaylistTitle);
    }
    // Builds the message from the resource name of the id that failed, so it is readable rather
    // than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds layout R.layout.z0, exposing two SearchResultCardListView instances, a content container,
 * a toolbar and a tag-name label as typed fields. inflate builds the layout and hands the root to
 * bind. bind looks up the five children in order and constructs the binding only when none is
 * missing; otherwise it throws with the name of the first absent id.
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
import com.midero.goodtv.ui.base.Toolbar;
import com.midero.goodtv.ui.search.subview.SearchResultCardListView;

public final class FragmentGarraDexBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * playlistResult and videoResult have the same type, so only their ids (i4 and u9) keep them
   * apart; bind must pass them to the constructor in matching positions.
   */
  @NonNull
  public final SearchResultCardListView playlistResult;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvSearchTagName;

  @NonNull
  public final SearchResultCardListView videoResult;

  /**
   * Only bind calls this, after all five lookups were non-null.
   */
  private FragmentGarraDexBinding(@NonNull RelativeLayout rootView,
      @NonNull SearchResultCardListView playlistResult, @NonNull RelativeLayout rlContent,
      @NonNull Toolbar toolbar, @NonNull TextView tvSearchTagName,
      @NonNull SearchResultCardListView videoResult) {
    this.rootView = rootView;
    this.playlistResult = playlistResult;
    this.rlContent = rlContent;
    this.toolbar = toolbar;
    this.tvSearchTagName = tvSearchTagName;
    this.videoResult = videoResult;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGarraDexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGarraDexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params only; attaching happens by addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.z0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's root and a RelativeLayout, since it is cast to one once every
   * lookup has succeeded.
   */
  @NonNull
  public static FragmentGarraDexBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.playlistResult;
      SearchResultCardListView playlistResult =
          (SearchResultCardListView) ViewBindings.findChildViewById(rootView, id);
      if (playlistResult == null) {
        break missingId;
      }

      // z4 is also the rlContent id in the register step binding; in this layout it must resolve
      // to a RelativeLayout, or the cast throws ClassCastException.
      id = R.id.rlContent;
      RelativeLayout rlContent = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvSearchTagName;
      TextView tvSearchTagName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSearchTagName == null) {
        break missingId;
      }

      id = R.id.videoResult;
      SearchResultCardListView videoResult =
          (SearchResultCardListView) ViewBindings.findChildViewById(rootView, id);
      if (videoResult == null) {
        break missingId;
      }

      return new FragmentGarraDexBinding((RelativeLayout) rootView, playlistResult, rlContent,
          toolbar, tvSearchTagName, videoResult);
    }
    // Runs only after a break; the name of the first null lookup's id becomes the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

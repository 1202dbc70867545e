/*
 * Gives typed, non-null access to the views of one inflated layout with a RelativeLayout root: an
 * ImageView, a RoundedImageView, two SearchResultCardListView lists, two nested RelativeLayouts, a
 * toolbar and two text views. Inflating goes through inflate, which always ends in bind. bind
 * looks up the nine children in a fixed order and builds the instance only when all of them exist.
 * This layout has no shadow view, so it need not contain that id.
 */
package com.midero.goodtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.midero.goodtv.R;
import com.midero.goodtv.ui.base.Toolbar;
import com.midero.goodtv.ui.search.subview.SearchResultCardListView;

public final class FragmentSpeakerResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RoundedImageView ivSpeaker;

  /**
   * Shares its type with videoResult, so the two are told apart only by the id each is bound from
   * in bind; swapping those ids would still compile and bind.
   */
  @NonNull
  public final SearchResultCardListView playlistResult;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlTopHeader;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvSpeakerEngName;

  @NonNull
  public final TextView tvSpeakerName;

  @NonNull
  public final SearchResultCardListView videoResult;

  private FragmentSpeakerResultBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView,
      @NonNull RoundedImageView ivSpeaker, @NonNull SearchResultCardListView playlistResult,
      @NonNull RelativeLayout rlContent, @NonNull RelativeLayout rlTopHeader,
      @NonNull Toolbar toolbar, @NonNull TextView tvSpeakerEngName, @NonNull TextView tvSpeakerName,
      @NonNull SearchResultCardListView videoResult) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.ivSpeaker = ivSpeaker;
    this.playlistResult = playlistResult;
    this.rlContent = rlContent;
    this.rlTopHeader = rlTopHeader;
    this.toolbar = toolbar;
    this.tvSpeakerEngName = tvSpeakerEngName;
    this.tvSpeakerName = tvSpeakerName;
    this.videoResult = videoResult;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpeakerResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root gets no layout parameters from a container
    // and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpeakerResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the root is added to parent on the next line only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.I0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpeakerResultBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block at the first missing view, whose id is then reported.
    int id;
    missingId: {
      id = R.id.imageView;
      // Lookups run in field order, so when several views are missing only the earliest is
      // reported: with both ivSpeaker and toolbar absent, the break at the E2 check leaves id at
      // R.id.E2.
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ivSpeaker;
      RoundedImageView ivSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeaker == null) {
        break missingId;
      }

      id = R.id.playlistResult;
      SearchResultCardListView playlistResult = ViewBindings.findChildViewById(rootView, id);
      if (playlistResult == null) {
        break missingId;
      }

      id = R.id.rlContent;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rlTopHeader;
      RelativeLayout rlTopHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlTopHeader == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.C8;
      TextView tvSpeakerEngName = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeakerEngName == null) {
        break missingId;
      }

      id = R.id.tvSpeakerName;
      TextView tvSpeakerName = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeakerName == null) {
        break missingId;
      }

      id = R.id.videoResult;
      SearchResultCardListView videoResult = ViewBindings.findChildViewById(rootView, id);
      if (videoResult == null) {
        break missingId;
      }

      // All nine checks passed; the root must itself be a RelativeLayout for this cast to succeed,
      // otherwise a ClassCastException replaces the missing-view error.
      return new FragmentSpeakerResultBinding((RelativeLayout) rootView, imageView, ivSpeaker,
          playlistResult, rlContent, rlTopHeader, toolbar, tvSpeakerEngName, tvSpeakerName,
          videoResult);
    }
    // Turns the numeric id into its full resource name, so the exception message says which
    // required view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

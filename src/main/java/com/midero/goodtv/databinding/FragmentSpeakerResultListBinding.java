/*
 * Gives typed, non-null access to the views of one inflated layout with a RelativeLayout root: an
 * ImageButton, a separator image, a SearchResultCardListView, three nested RelativeLayouts, a
 * RecyclerView, a toolbar with its shadow view and two text views. Callers either go through
 * inflate, which creates the root and passes it to bind, or call bind directly on a view already
 * inflated from the same layout. bind checks eleven children one by one, and the private
 * constructor runs only after all are found, so no public field is ever null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midero.goodtv.R;
import com.midero.goodtv.ui.base.Toolbar;
import com.midero.goodtv.ui.base.ToolbarShadowView;
import com.midero.goodtv.ui.search.subview.SearchResultCardListView;

public final class FragmentSpeakerResultListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton ibSort;

  @NonNull
  public final ImageView ivSep;

  @NonNull
  public final SearchResultCardListView playlistResult;

  @NonNull
  public final RelativeLayout rlAll;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlRecommend;

  @NonNull
  public final RecyclerView rvAllList;

  @NonNull
  public final ToolbarShadowView shadowView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvSearchSpeakerName;

  private FragmentSpeakerResultListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton ibSort, @NonNull ImageView ivSep,
      @NonNull SearchResultCardListView playlistResult, @NonNull RelativeLayout rlAll,
      @NonNull RelativeLayout rlContent, @NonNull RelativeLayout rlRecommend,
      @NonNull RecyclerView rvAllList, @NonNull ToolbarShadowView shadowView,
      @NonNull Toolbar toolbar, @NonNull TextView tvAll, @NonNull TextView tvSearchSpeakerName) {
    this.rootView = rootView;
    this.ibSort = ibSort;
    this.ivSep = ivSep;
    this.playlistResult = playlistResult;
    this.rlAll = rlAll;
    this.rlContent = rlContent;
    this.rlRecommend = rlRecommend;
    this.rvAllList = rvAllList;
    this.shadowView = shadowView;
    this.toolbar = toolbar;
    this.tvAll = tvAll;
    this.tvSearchSpeakerName = tvSearchSpeakerName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpeakerResultListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root is created without container layout parameters and
    // left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpeakerResultListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so attaching happens once, on the next line, and only
    // when attachToParent is true; that case needs a non-null parent.
    View root = inflater.inflate(R.layout.K0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpeakerResultListBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block at the first missing view, whose id is then reported.
    int id;
    missingId: {
      id = R.id.ibSort;
      // Each check sets id before its lookup, so breaking out leaves id on the failing view; with
      // ibSort and tvAll both missing, only R.id.q1 is reported because it is checked first.
      ImageButton ibSort = ViewBindings.findChildViewById(rootView, id);
      if (ibSort == null) {
        break missingId;
      }

      id = R.id.ivSep;
      ImageView ivSep = ViewBindings.findChildViewById(rootView, id);
      if (ivSep == null) {
        break missingId;
      }

      id = R.id.playlistResult;
      SearchResultCardListView playlistResult = ViewBindings.findChildViewById(rootView, id);
      if (playlistResult == null) {
        break missingId;
      }

      id = R.id.rlAll;
      // rlAll, rlContent and rlRecommend share a type, so only their ids keep one from being bound
      // as another.
      RelativeLayout rlAll = ViewBindings.findChildViewById(rootView, id);
      if (rlAll == null) {
        break missingId;
      }

      id = R.id.rlContent;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rlRecommend;
      RelativeLayout rlRecommend = ViewBindings.findChildViewById(rootView, id);
      if (rlRecommend == null) {
        break missingId;
      }

      id = R.id.rvAllList;
      RecyclerView rvAllList = ViewBindings.findChildViewById(rootView, id);
      if (rvAllList == null) {
        break missingId;
      }

      id = R.id.shadowView;
      ToolbarShadowView shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAll;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tvSearchSpeakerName;
      TextView tvSearchSpeakerName = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchSpeakerName == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeeded; the cast needs rootView to be a
      // RelativeLayout, or a ClassCastException is thrown instead.
      return new FragmentSpeakerResultListBinding((RelativeLayout) rootView, ibSort, ivSep,
          playlistResult, rlAll, rlContent, rlRecommend, rvAllList, shadowView, toolbar, tvAll,
          tvSearchSpeakerName);
    }
    // getResourceName turns the stored numeric id into the full resource name shown in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

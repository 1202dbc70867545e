/*
 * Binds layout R.layout.P0 and exposes a root RelativeLayout plus eleven views. These are an
 * ImageButton, an ImageView, a SearchResultCardListView, three RelativeLayouts, a RecyclerView, a
 * ToolbarShadowView, a Toolbar and two TextViews. inflate builds the tree and passes it to bind.
 * bind checks each id in a fixed order and throws NullPointerException naming the first one that
 * is missing. The private constructor is reached only when every lookup succeeds, so every public
 * field is non-null.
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

public final class FragmentTopicResultListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Held as an ImageButton, so bind requires the view under R.id.q1 to be assignable to that type.
   */
  @NonNull
  public final ImageButton ibSort;

  @NonNull
  public final ImageView ivSep;

  @NonNull
  public final SearchResultCardListView playlistResult;

  /**
   * rlAll, rlContent and rlRecommend are all RelativeLayouts and are told apart only by R.id.u4,
   * R.id.z4 and R.id.R4, so a wrong id would bind the wrong container without any error.
   */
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

  /**
   * tvAll and tvSearchTagName are both TextViews, distinguished only by R.id.z6 and R.id.q8.
   */
  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvSearchTagName;

  /**
   * Private; bind calls it only after all eleven lookups are non-null, so callers never see a
   * partly filled binding.
   */
  private FragmentTopicResultListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton ibSort, @NonNull ImageView ivSep,
      @NonNull SearchResultCardListView playlistResult, @NonNull RelativeLayout rlAll,
      @NonNull RelativeLayout rlContent, @NonNull RelativeLayout rlRecommend,
      @NonNull RecyclerView rvAllList, @NonNull ToolbarShadowView shadowView,
      @NonNull Toolbar toolbar, @NonNull TextView tvAll, @NonNull TextView tvSearchTagName) {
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
    this.tvSearchTagName = tvSearchTagName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopicResultListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent because addView is called on it directly; with
   * false the parent, if present, only lends its LayoutParams.
   */
  @NonNull
  public static FragmentTopicResultListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.P0, parent, false);
    // The root is attached before bind checks the ids, so a missing view still leaves it in the
    // parent when the exception propagates.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopicResultListBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // The lookups follow field order; when several views are missing, only the first in this
    // sequence is named in the message.
    missingId: {
      id = R.id.ibSort;
      ImageButton ibSort = ViewBindings.findChildViewById(rootView, id);
      if (ibSort == null) {
        break missingId;
      }

      id = R.id.ivSep;
      ImageView ivSep = ViewBindings.findChildViewById(rootView, id);
      if (ivSep == null) {
        break missingId;
      }

      // R.id.i4 is the same id the topic-result binding uses for its playlistResult, with the same
      // SearchResultCardListView type.
      id = R.id.playlistResult;
      SearchResultCardListView playlistResult = ViewBindings.findChildViewById(rootView, id);
      if (playlistResult == null) {
        break missingId;
      }

      id = R.id.rlAll;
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

      id = R.id.tvSearchTagName;
      TextView tvSearchTagName = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchTagName == null) {
        break missingId;
      }

      // Every lookup returned non-null to reach this point, and the cast then requires the root
      // itself to be a RelativeLayout or throws ClassCastException.
      return new FragmentTopicResultListBinding((RelativeLayout) rootView, ibSort, ivSep,
          playlistResult, rlAll, rlContent, rlRecommend, rvAllList, shadowView, toolbar, tvAll,
          tvSearchTagName);
    }
    // id keeps the value set just before the failing lookup; a missing R.id.s5 after R.id.q1
    // through R.id.R4 were found reports R.id.s5's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

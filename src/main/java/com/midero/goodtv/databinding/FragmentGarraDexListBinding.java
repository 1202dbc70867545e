/*
 * Binds the sixteen views of the layout R.layout.B0 to public final fields, giving typed access to
 * the list, dropdowns, toolbar and labels in one object. inflate builds the tree and always goes
 * through bind, which resolves each child by id in a fixed order. Only after every lookup succeeds
 * is the private constructor called, so no field is ever null. Several ids here (A2, d4, z4, M4,
 * T5, X5, m6, q8) are also looked up by the episode binding; each bind searches only under the
 * rootView it was given, so the shared ids do not clash.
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
import com.midero.goodtv.ui.common.tagview.CustomTagDropdownContentView;
import com.midero.goodtv.ui.common.tagview.CustomTagDropdownView;
import com.midero.goodtv.ui.search.subview.SearchResultCardListView;

public final class FragmentGarraDexListBinding implements ViewBinding {
  /**
   * Private root of the tree; getRoot is the only way out, and it returns the same RelativeLayout
   * that bind received.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton ibSort;

  @NonNull
  public final ImageView ivSep;

  @NonNull
  public final CustomTagDropdownContentView paramView;

  @NonNull
  public final SearchResultCardListView playlistResult;

  @NonNull
  public final CustomTagDropdownView program;

  @NonNull
  public final RelativeLayout rlAll;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlParam;

  @NonNull
  public final RelativeLayout rlRecommend;

  @NonNull
  public final RecyclerView rvAllList;

  @NonNull
  public final ToolbarShadowView shadowView;

  @NonNull
  public final CustomTagDropdownView speaker;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvSearchTagName;

  /**
   * Private so that instances come only from bind, which has already proven each of the sixteen
   * views is present.
   */
  private FragmentGarraDexListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton ibSort, @NonNull ImageView ivSep,
      @NonNull CustomTagDropdownContentView paramView,
      @NonNull SearchResultCardListView playlistResult, @NonNull CustomTagDropdownView program,
      @NonNull RelativeLayout rlAll, @NonNull RelativeLayout rlContent,
      @NonNull RelativeLayout rlParam, @NonNull RelativeLayout rlRecommend,
      @NonNull RecyclerView rvAllList, @NonNull ToolbarShadowView shadowView,
      @NonNull CustomTagDropdownView speaker, @NonNull Toolbar toolbar, @NonNull TextView tvAll,
      @NonNull TextView tvSearchTagName) {
    this.rootView = rootView;
    this.ibSort = ibSort;
    this.ivSep = ivSep;
    this.paramView = paramView;
    this.playlistResult = playlistResult;
    this.program = program;
    this.rlAll = rlAll;
    this.rlContent = rlContent;
    this.rlParam = rlParam;
    this.rlRecommend = rlRecommend;
    this.rvAllList = rvAllList;
    this.shadowView = shadowView;
    this.speaker = speaker;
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
  public static FragmentGarraDexListBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent and no attachment, so the root's XML layout params are not
    // applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGarraDexListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view by hand keeps the returned root equal
    // to the layout's own top view, which bind needs. The parent must be non-null when
    // attachToParent is true, since addView is called on it directly.
    View root = inflater.inflate(R.layout.B0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGarraDexListBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the catch-all path after it can still see which id was
    // being checked when the lookup failed.
    int id;
    missingId: {
      // Each step stores the id before searching so that a break leaves id pointing at the view
      // that was not found; for example, a missing rlRecommend leaves id equal to R.id.R4.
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

      id = R.id.paramView;
      CustomTagDropdownContentView paramView = ViewBindings.findChildViewById(rootView, id);
      if (paramView == null) {
        break missingId;
      }

      id = R.id.playlistResult;
      // The lookup's declared type must match the view class in the layout; the generic return is
      // cast to the local's type, so a mismatched class fails with ClassCastException, not as a
      // missing view.
      SearchResultCardListView playlistResult = ViewBindings.findChildViewById(rootView, id);
      if (playlistResult == null) {
        break missingId;
      }

      id = R.id.program;
      CustomTagDropdownView program = ViewBindings.findChildViewById(rootView, id);
      if (program == null) {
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

      id = R.id.rlParam;
      RelativeLayout rlParam = ViewBindings.findChildViewById(rootView, id);
      if (rlParam == null) {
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

      id = R.id.speaker;
      CustomTagDropdownView speaker = ViewBindings.findChildViewById(rootView, id);
      if (speaker == null) {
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

      // The root cast assumes the layout's top view is a RelativeLayout; bind on any other root
      // fails here even when every child was found.
      return new FragmentGarraDexListBinding((RelativeLayout) rootView, ibSort, ivSep,
          paramView, playlistResult, program, rlAll, rlContent, rlParam, rlRecommend, rvAllList,
          shadowView, speaker, toolbar, tvAll, tvSearchTagName);
    }
    // Only a break out of the block reaches here. The numeric id is turned into its resource name
    // so the NullPointerException message names the missing view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

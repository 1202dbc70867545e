/*
 * Holds typed references to the root and 32 child views of one inflated layout, so callers reach
 * them through fields instead of searching the tree again. Either inflate overload builds the view
 * tree and hands it to bind. bind checks every child first and only then calls the private
 * constructor, so every instance has all of its fields set. Callers that already own an inflated
 * tree can call bind directly. If any child is absent, no instance is made and a
 * NullPointerException names the missing resource.
 */
package com.midero.goodtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.midero.goodtv.R;
import com.midero.goodtv.ui.base.Toolbar;
import com.midero.goodtv.ui.common.CustomActionBtn;
import com.midero.goodtv.ui.common.CustomDropdownBtn;
import com.midero.goodtv.ui.common.CustomSearchInputView;

public final class FragmentAdvancedFilterBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the very view passed to bind, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The public fields are final and set once by the constructor. Each is non-null because bind
   * never constructs an instance while a child is missing.
   */
  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final CustomActionBtn btnSubmit;

  @NonNull
  public final CustomDropdownBtn cdbAttribute;

  @NonNull
  public final CustomDropdownBtn cdbLanguage;

  @NonNull
  public final CustomDropdownBtn cdbProgram;

  @NonNull
  public final CustomDropdownBtn cdbSeries;

  @NonNull
  public final CustomDropdownBtn cdbYear;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final CustomSearchInputView csivKeyword;

  @NonNull
  public final ImageButton ibExpand;

  @NonNull
  public final ImageButton ibSort;

  @NonNull
  public final ImageView ivResultSep;

  @NonNull
  public final ImageView ivSep;

  @NonNull
  public final LinearLayout llSeries;

  @NonNull
  public final LinearLayout llYear;

  @NonNull
  public final NestedScrollView noDataScrollView;

  @NonNull
  public final RelativeLayout rlFilterBody;

  @NonNull
  public final RelativeLayout rlFilterHeader;

  @NonNull
  public final RelativeLayout rlResult;

  @NonNull
  public final RecyclerView rvResult;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAttribute;

  @NonNull
  public final TextView tvFilterHeader;

  @NonNull
  public final TextView tvIncludeSubtitle;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvMatchEpisodeNameOnly;

  @NonNull
  public final TextView tvNoRecord;

  @NonNull
  public final TextView tvProgram;

  @NonNull
  public final TextView tvResultHeader;

  @NonNull
  public final TextView tvSeries;

  @NonNull
  public final TextView tvYear;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null. It copies references and does no checks of its own.
   */
  private FragmentAdvancedFilterBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull CustomActionBtn btnSubmit,
      @NonNull CustomDropdownBtn cdbAttribute, @NonNull CustomDropdownBtn cdbLanguage,
      @NonNull CustomDropdownBtn cdbProgram, @NonNull CustomDropdownBtn cdbSeries,
      @NonNull CustomDropdownBtn cdbYear, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull CustomSearchInputView csivKeyword, @NonNull ImageButton ibExpand,
      @NonNull ImageButton ibSort, @NonNull ImageView ivResultSep, @NonNull ImageView ivSep,
      @NonNull LinearLayout llSeries, @NonNull LinearLayout llYear,
      @NonNull NestedScrollView noDataScrollView, @NonNull RelativeLayout rlFilterBody,
      @NonNull RelativeLayout rlFilterHeader, @NonNull RelativeLayout rlResult,
      @NonNull RecyclerView rvResult, @NonNull Toolbar toolbar, @NonNull TextView tvAttribute,
      @NonNull TextView tvFilterHeader, @NonNull TextView tvIncludeSubtitle, @NonNull TextView tvInfo,
      @NonNull TextView tvLanguage, @NonNull TextView tvMatchEpisodeNameOnly,
      @NonNull TextView tvNoRecord, @NonNull TextView tvProgram, @NonNull TextView tvResultHeader,
      @NonNull TextView tvSeries, @NonNull TextView tvYear) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.btnSubmit = btnSubmit;
    this.cdbAttribute = cdbAttribute;
    this.cdbLanguage = cdbLanguage;
    this.cdbProgram = cdbProgram;
    this.cdbSeries = cdbSeries;
    this.cdbYear = cdbYear;
    this.coordinatorLayout = coordinatorLayout;
    this.csivKeyword = csivKeyword;
    this.ibExpand = ibExpand;
    this.ibSort = ibSort;
    this.ivResultSep = ivResultSep;
    this.ivSep = ivSep;
    this.llSeries = llSeries;
    this.llYear = llYear;
    this.noDataScrollView = noDataScrollView;
    this.rlFilterBody = rlFilterBody;
    this.rlFilterHeader = rlFilterHeader;
    this.rlResult = rlResult;
    this.rvResult = rvResult;
    this.toolbar = toolbar;
    this.tvAttribute = tvAttribute;
    this.tvFilterHeader = tvFilterHeader;
    this.tvIncludeSubtitle = tvIncludeSubtitle;
    this.tvInfo = tvInfo;
    this.tvLanguage = tvLanguage;
    this.tvMatchEpisodeNameOnly = tvMatchEpisodeNameOnly;
    this.tvNoRecord = tvNoRecord;
    this.tvProgram = tvProgram;
    this.tvResultHeader = tvResultHeader;
    this.tvSeries = tvSeries;
    this.tvYear = tvYear;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdvancedFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdvancedFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets LayoutInflater build matching layout params for the root. attachToRoot
    // is false so the call returns the inflated view itself, not the parent; attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.J, parent, false);
    // Attaching by hand keeps bind's argument the layout root in both cases. parent must be
    // non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so the returned binding already refers to a tree inside
    // parent when that was requested.
    return bind(root);
  }

  @NonNull
  public static FragmentAdvancedFilterBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block with its id set.
    int id;
    // The labeled block is the single exit for every failure: its only normal way out is the
    // return at its end, so reaching the code after it means some lookup gave null. The order of
    // checks decides which id is reported when several are absent. For example, with both
    // btnSubmit and tvYear gone, the message names R.id.G because it is checked first.
    missingId: {
      // id is set before each lookup so that, at any break, it holds the id of the view that
      // failed.
      id = R.id.b;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      CustomActionBtn btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cdbAttribute;
      CustomDropdownBtn cdbAttribute = ViewBindings.findChildViewById(rootView, id);
      if (cdbAttribute == null) {
        break missingId;
      }

      id = R.id.cdbLanguage;
      CustomDropdownBtn cdbLanguage = ViewBindings.findChildViewById(rootView, id);
      if (cdbLanguage == null) {
        break missingId;
      }

      id = R.id.cdbProgram;
      CustomDropdownBtn cdbProgram = ViewBindings.findChildViewById(rootView, id);
      if (cdbProgram == null) {
        break missingId;
      }

      id = R.id.cdbSeries;
      CustomDropdownBtn cdbSeries = ViewBindings.findChildViewById(rootView, id);
      if (cdbSeries == null) {
        break missingId;
      }

      id = R.id.cdbYear;
      CustomDropdownBtn cdbYear = ViewBindings.findChildViewById(rootView, id);
      if (cdbYear == null) {
        break missingId;
      }

      id = R.id.m0;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.p0;
      CustomSearchInputView csivKeyword = ViewBindings.findChildViewById(rootView, id);
      if (csivKeyword == null) {
        break missingId;
      }

      id = R.id.ibExpand;
      ImageButton ibExpand = ViewBindings.findChildViewById(rootView, id);
      if (ibExpand == null) {
        break missingId;
      }

      id = R.id.ibSort;
      ImageButton ibSort = ViewBindings.findChildViewById(rootView, id);
      if (ibSort == null) {
        break missingId;
      }

      id = R.id.y2;
      ImageView ivResultSep = ViewBindings.findChildViewById(rootView, id);
      if (ivResultSep == null) {
        break missingId;
      }

      id = R.id.A2;
      ImageView ivSep = ViewBindings.findChildViewById(rootView, id);
      if (ivSep == null) {
        break missingId;
      }

      id = R.id.B3;
      LinearLayout llSeries = ViewBindings.findChildViewById(rootView, id);
      if (llSeries == null) {
        break missingId;
      }

      id = R.id.P3;
      LinearLayout llYear = ViewBindings.findChildViewById(rootView, id);
      if (llYear == null) {
        break missingId;
      }

      id = R.id.Z3;
      NestedScrollView noDataScrollView = ViewBindings.findChildViewById(rootView, id);
      if (noDataScrollView == null) {
        break missingId;
      }

      id = R.id.D4;
      RelativeLayout rlFilterBody = ViewBindings.findChildViewById(rootView, id);
      if (rlFilterBody == null) {
        break missingId;
      }

      id = R.id.E4;
      RelativeLayout rlFilterHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlFilterHeader == null) {
        break missingId;
      }

      id = R.id.S4;
      RelativeLayout rlResult = ViewBindings.findChildViewById(rootView, id);
      if (rlResult == null) {
        break missingId;
      }

      id = R.id.I5;
      RecyclerView rvResult = ViewBindings.findChildViewById(rootView, id);
      if (rvResult == null) {
        break missingId;
      }

      // The same constant R.id.m6 is used for toolbar in the other bindings here, so each of these
      // layouts must give its toolbar that id.
      id = R.id.m6;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.A6;
      TextView tvAttribute = ViewBindings.findChildViewById(rootView, id);
      if (tvAttribute == null) {
        break missingId;
      }

      id = R.id.a7;
      TextView tvFilterHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterHeader == null) {
        break missingId;
      }

      id = R.id.tvIncludeSubtitle;
      TextView tvIncludeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIncludeSubtitle == null) {
        break missingId;
      }

      id = R.id.i7;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.s7;
      TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.tvMatchEpisodeNameOnly;
      TextView tvMatchEpisodeNameOnly = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchEpisodeNameOnly == null) {
        break missingId;
      }

      id = R.id.R7;
      TextView tvNoRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvNoRecord == null) {
        break missingId;
      }

      id = R.id.e8;
      TextView tvProgram = ViewBindings.findChildViewById(rootView, id);
      if (tvProgram == null) {
        break missingId;
      }

      id = R.id.l8;
      TextView tvResultHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvResultHeader == null) {
        break missingId;
      }

      id = R.id.u8;
      TextView tvSeries = ViewBindings.findChildViewById(rootView, id);
      if (tvSeries == null) {
        break missingId;
      }

      id = R.id.e9;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list. Several parameters share a
      // type, so a swap, such as cdbSeries with cdbYear, would compile but wire the wrong view.
      return new FragmentAdvancedFilterBinding((RelativeLayout) rootView, appbarLayout, btnSubmit,
          cdbAttribute, cdbLanguage, cdbProgram, cdbSeries, cdbYear, coordinatorLayout,
          csivKeyword, ibExpand, ibSort, ivResultSep, ivSep, llSeries, llYear, noDataScrollView,
          rlFilterBody, rlFilterHeader, rlResult, rvResult, toolbar, tvAttribute, tvFilterHeader,
          tvIncludeSubtitle, tvInfo, tvLanguage, tvMatchEpisodeNameOnly, tvNoRecord, tvProgram,
          tvResultHeader, tvSeries, tvYear);
    }
    // Reached only through a break. The numeric id is turned into its resource name, in the
    // package:type/entry form, so the message identifies the view. The local String may share the
    // label's name because Java keeps labels and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers are not forced to catch it; the resource name is appended
    // to the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

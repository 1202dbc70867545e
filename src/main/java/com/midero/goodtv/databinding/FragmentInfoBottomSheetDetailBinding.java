/*
 * Binds the fragment_info_bottom_sheet_detail layout: two LinearLayout groups, a FlexboxLayout and
 * seven TextViews under a RelativeLayout root. inflate creates the tree and defers to bind, which
 * resolves the ten children in declaration order and throws at the first missing ID. Only a full
 * match reaches the private constructor. Every field is final and non-null once built, so callers
 * can use the views without null checks.
 */
package com.midero.goodtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.midero.goodtv.R;

public final class FragmentInfoBottomSheetDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llDetail;

  @NonNull
  public final LinearLayout llSpeaker;

  /**
   * tagContainer is a FlexboxLayout from the flexbox library. bind treats it like any other
   * required view and calls nothing on it.
   */
  @NonNull
  public final FlexboxLayout tagContainer;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvGuest;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvProgram;

  /**
   * tvSlash1 and tvSlash2 are distinct required views, matched by tv_slash1 and tv_slash2. A view
   * that is hidden or gone is still found by ID lookup, so visibility never causes the
   * missing-view error.
   */
  @NonNull
  public final TextView tvSlash1;

  @NonNull
  public final TextView tvSlash2;

  /**
   * bind looks this up as R.id.tvfromDate, which unlike the other IDs has no underscores. The ID
   * in the layout must keep that exact spelling.
   */
  @NonNull
  public final TextView tvfromDate;

  private FragmentInfoBottomSheetDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llDetail, @NonNull LinearLayout llSpeaker,
      @NonNull FlexboxLayout tagContainer, @NonNull TextView tvDescription,
      @NonNull TextView tvGuest, @NonNull TextView tvName, @NonNull TextView tvProgram,
      @NonNull TextView tvSlash1, @NonNull TextView tvSlash2, @NonNull TextView tvfromDate) {
    this.rootView = rootView;
    this.llDetail = llDetail;
    this.llSpeaker = llSpeaker;
    this.tagContainer = tagContainer;
    this.tvDescription = tvDescription;
    this.tvGuest = tvGuest;
    this.tvName = tvName;
    this.tvProgram = tvProgram;
    this.tvSlash1 = tvSlash1;
    this.tvSlash2 = tvSlash2;
    this.tvfromDate = tvfromDate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInfoBottomSheetDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInfoBottomSheetDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false, so the returned view is the layout root. That is the view bind
    // must receive, since it casts it to RelativeLayout.
    View root = inflater.inflate(R.layout.fragment_info_bottom_sheet_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInfoBottomSheetDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // id is assigned at the start of this block and before every later lookup. It is therefore set
    // whenever a break reaches the error path below.
    missingId: {
      id = R.id.ll_detail;
      LinearLayout llDetail = ViewBindings.findChildViewById(rootView, id);
      if (llDetail == null) {
        break missingId;
      }

      id = R.id.ll_speaker;
      LinearLayout llSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (llSpeaker == null) {
        break missingId;
      }

      id = R.id.tag_container;
      FlexboxLayout tagContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagContainer == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_guest;
      TextView tvGuest = ViewBindings.findChildViewById(rootView, id);
      if (tvGuest == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_program;
      TextView tvProgram = ViewBindings.findChildViewById(rootView, id);
      if (tvProgram == null) {
        break missingId;
      }

      id = R.id.tv_slash1;
      TextView tvSlash1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSlash1 == null) {
        break missingId;
      }

      id = R.id.tv_slash2;
      TextView tvSlash2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSlash2 == null) {
        break missingId;
      }

      id = R.id.tvfromDate;
      TextView tvfromDate = ViewBindings.findChildViewById(rootView, id);
      if (tvfromDate == null) {
        break missingId;
      }

      // The constructor receives rootView cast to RelativeLayout, the type getRoot declares. A
      // root of any other type fails here, after all ten lookups have succeeded.
      return new FragmentInfoBottomSheetDetailBinding((RelativeLayout) rootView, llDetail,
          llSpeaker, tagContainer, tvDescription, tvGuest, tvName, tvProgram, tvSlash1, tvSlash2,
          tvfromDate);
    }
    // Reached only through a break. For example, if tag_container is absent, llDetail and
    // llSpeaker were found, and the message names tag_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds layout R.layout.N0: a root RelativeLayout, two SearchResultCardListViews, a
 * RelativeLayout, a ToolbarShadowView, a Toolbar and a TextView. inflate builds the tree and hands
 * its root to bind. bind checks the six ids in a fixed order and throws NullPointerException
 * naming the first one that is missing. The private constructor is reached only when every lookup
 * succeeds, so all fields are non-null for the binding's lifetime.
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
import com.midero.goodtv.ui.base.ToolbarShadowView;
import com.midero.goodtv.ui.search.subview.SearchResultCardListView;

public final class FragmentTopicResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Shares its type with videoResult, so the two are told apart only by their ids, R.id.i4 here
   * and R.id.u9 there; swapping the ids would silently swap the fields.
   */
  @NonNull
  public final SearchResultCardListView playlistResult;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final ToolbarShadowView shadowView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvSearchTagName;

  @NonNull
  public final SearchResultCardListView videoResult;

  private FragmentTopicResultBinding(@NonNull RelativeLayout rootView,
      @NonNull SearchResultCardListView playlistResult, @NonNull RelativeLayout rlContent,
      @NonNull ToolbarShadowView shadowView, @NonNull Toolbar toolbar,
      @NonNull TextView tvSearchTagName, @NonNull SearchResultCardListView videoResult) {
    this.rootView = rootView;
    this.playlistResult = playlistResult;
    this.rlContent = rlContent;
    this.shadowView = shadowView;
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
  public static FragmentTopicResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent because addView is called on it; the inflater
   * itself never attaches.
   */
  @NonNull
  public static FragmentTopicResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.N0, parent, false);
    // The attach is done before bind, so a bind failure still leaves the root inside the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopicResultBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // Lookups run in field order; the order only decides which id is reported when several are
      // missing at once.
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

      // R.id.T5 and R.id.m6 are the same shadow and toolbar ids used by the two other topic-result
      // bindings shown.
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

      id = R.id.tvSearchTagName;
      TextView tvSearchTagName = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchTagName == null) {
        break missingId;
      }

      id = R.id.videoResult;
      SearchResultCardListView videoResult = ViewBindings.findChildViewById(rootView, id);
      if (videoResult == null) {
        break missingId;
      }

      // All six lookups were non-null to get here; the cast to RelativeLayout is the last check
      // and throws ClassCastException for any other root type.
      return new FragmentTopicResultBinding((RelativeLayout) rootView, playlistResult, rlContent,
          shadowView, toolbar, tvSearchTagName, videoResult);
    }
    // Because id was set just before the failing lookup, the message names that view; a missing
    // R.id.q8, for instance, reports its name and not R.id.u9's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

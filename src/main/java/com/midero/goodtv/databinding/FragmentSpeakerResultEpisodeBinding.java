/*
 * Gives typed, non-null access to the views of one inflated layout with a RelativeLayout root: two
 * CustomTagDropdownView controls, a CustomTagDropdownContentView, a separator image, two nested
 * RelativeLayouts, a RecyclerView, a toolbar with its shadow view and a text view. Both inflate
 * overloads create the root without letting the inflater attach it, then hand it to bind. bind
 * checks ten children in order and only then runs the private constructor, so every public field
 * is set once and is never null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midero.goodtv.R;
import com.midero.goodtv.ui.base.Toolbar;
import com.midero.goodtv.ui.base.ToolbarShadowView;
import com.midero.goodtv.ui.common.tagview.CustomTagDropdownContentView;
import com.midero.goodtv.ui.common.tagview.CustomTagDropdownView;

public final class FragmentSpeakerResultEpisodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTagDropdownView attribute;

  @NonNull
  public final ImageView ivSep;

  @NonNull
  public final CustomTagDropdownContentView paramView;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlParam;

  @NonNull
  public final RecyclerView rvVideo;

  @NonNull
  public final ToolbarShadowView shadowView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CustomTagDropdownView topic;

  @NonNull
  public final TextView tvSearchSpeakerName;

  private FragmentSpeakerResultEpisodeBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTagDropdownView attribute, @NonNull ImageView ivSep,
      @NonNull CustomTagDropdownContentView paramView, @NonNull RelativeLayout rlContent,
      @NonNull RelativeLayout rlParam, @NonNull RecyclerView rvVideo,
      @NonNull ToolbarShadowView shadowView, @NonNull Toolbar toolbar,
      @NonNull CustomTagDropdownView topic, @NonNull TextView tvSearchSpeakerName) {
    this.rootView = rootView;
    this.attribute = attribute;
    this.ivSep = ivSep;
    this.paramView = paramView;
    this.rlContent = rlContent;
    this.rlParam = rlParam;
    this.rvVideo = rvVideo;
    this.shadowView = shadowView;
    this.toolbar = toolbar;
    this.topic = topic;
    this.tvSearchSpeakerName = tvSearchSpeakerName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpeakerResultEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root is neither attached nor given container
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpeakerResultEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the explicit addView below runs only when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.J0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpeakerResultEpisodeBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block at the first missing view, whose id is then reported.
    int id;
    missingId: {
      id = R.id.attribute;
      // First of ten checks; each stores its id before the lookup, so a break leaves id naming the
      // view that failed.
      CustomTagDropdownView attribute = ViewBindings.findChildViewById(rootView, id);
      if (attribute == null) {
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

      id = R.id.rvVideo;
      RecyclerView rvVideo = ViewBindings.findChildViewById(rootView, id);
      if (rvVideo == null) {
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

      id = R.id.topic;
      CustomTagDropdownView topic = ViewBindings.findChildViewById(rootView, id);
      if (topic == null) {
        break missingId;
      }

      id = R.id.tvSearchSpeakerName;
      TextView tvSearchSpeakerName = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchSpeakerName == null) {
        break missingId;
      }

      // Reached only when all ten views were found; the cast requires rootView itself to be a
      // RelativeLayout.
      return new FragmentSpeakerResultEpisodeBinding((RelativeLayout) rootView, attribute, ivSep,
          paramView, rlContent, rlParam, rvVideo, shadowView, toolbar, topic, tvSearchSpeakerName);
    }
    // For example, if only the toolbar is missing, the first seven checks pass, id is R.id.m6, and
    // the message carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds layout R.layout.O0 and exposes a root RelativeLayout plus eleven views. These include
 * three CustomTagDropdownViews, a CustomTagDropdownContentView, an ImageView, two RelativeLayouts,
 * a RecyclerView, a ToolbarShadowView, a Toolbar and a TextView. inflate builds the tree and
 * passes it to bind. bind looks up each id in turn and throws NullPointerException with the
 * resource name of the first one absent. The private constructor is reached only after every
 * lookup succeeds, so every public field is non-null once a binding exists.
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

public final class FragmentTopicResultEpisodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * attribute, speaker and topic share the CustomTagDropdownView type and differ only by id
   * (R.id.c, R.id.X5 and R.id.n6), so a wrong id would bind the wrong dropdown without any error.
   */
  @NonNull
  public final CustomTagDropdownView attribute;

  @NonNull
  public final ImageView ivSep;

  /**
   * Unlike the three dropdown fields it is a CustomTagDropdownContentView, found under R.id.d4.
   */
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
  public final CustomTagDropdownView speaker;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CustomTagDropdownView topic;

  @NonNull
  public final TextView tvSearchTagName;

  /**
   * Private; bind is the only caller and invokes it only after the eleven null checks, keeping the
   * non-null annotations true.
   */
  private FragmentTopicResultEpisodeBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTagDropdownView attribute, @NonNull ImageView ivSep,
      @NonNull CustomTagDropdownContentView paramView, @NonNull RelativeLayout rlContent,
      @NonNull RelativeLayout rlParam, @NonNull RecyclerView rvVideo,
      @NonNull ToolbarShadowView shadowView, @NonNull CustomTagDropdownView speaker,
      @NonNull Toolbar toolbar, @NonNull CustomTagDropdownView topic,
      @NonNull TextView tvSearchTagName) {
    this.rootView = rootView;
    this.attribute = attribute;
    this.ivSep = ivSep;
    this.paramView = paramView;
    this.rlContent = rlContent;
    this.rlParam = rlParam;
    this.rvVideo = rvVideo;
    this.shadowView = shadowView;
    this.speaker = speaker;
    this.toolbar = toolbar;
    this.topic = topic;
    this.tvSearchTagName = tvSearchTagName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopicResultEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, since the method calls parent.addView
   * itself instead of letting the inflater attach.
   */
  @NonNull
  public static FragmentTopicResultEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets the parent supply LayoutParams for the root when it is non-null.
    View root = inflater.inflate(R.layout.O0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopicResultEpisodeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // Leaving this block by break skips the constructor and goes straight to building the error
    // message below.
    missingId: {
      id = R.id.attribute;
      CustomTagDropdownView attribute = ViewBindings.findChildViewById(rootView, id);
      if (attribute == null) {
        break missingId;
      }

      // R.id.A2 is the same separator id that the list binding uses for its ivSep.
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

      // R.id.z4, R.id.T5, R.id.m6 and R.id.q8 are shared with the sibling topic-result binding, so
      // their fields carry the same names and types in both.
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

      id = R.id.topic;
      CustomTagDropdownView topic = ViewBindings.findChildViewById(rootView, id);
      if (topic == null) {
        break missingId;
      }

      id = R.id.tvSearchTagName;
      TextView tvSearchTagName = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchTagName == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException after all child
      // lookups have already succeeded.
      return new FragmentTopicResultEpisodeBinding((RelativeLayout) rootView, attribute, ivSep,
          paramView, rlContent, rlParam, rvVideo, shadowView, speaker, toolbar, topic,
          tvSearchTagName);
    }
    // id holds the last value assigned, which is the id whose lookup returned null; for example, a
    // missing R.id.P5 after R.id.c through R.id.M4 were found reports R.id.P5's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the layout R.layout.A0 to typed, final fields so callers can use them without
 * their own lookups. Both inflate overloads build the view tree and pass its root to bind. bind
 * finds every required child by id and calls the private constructor only after all of them are
 * found, so an instance never holds a null view. A caller that already has an inflated tree can
 * call bind directly; getRoot returns the RelativeLayout at the top of that tree.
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

public final class FragmentGarraDexEpisodeBinding implements ViewBinding {
  /**
   * Top of the bound tree; kept private and exposed only through getRoot, which is how the
   * ViewBinding interface hands the layout to its host.
   */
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
  public final CustomTagDropdownView speaker;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CustomTagDropdownView topic;

  @NonNull
  public final TextView tvSearchTagName;

  private FragmentGarraDexEpisodeBinding(@NonNull RelativeLayout rootView,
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
  public static FragmentGarraDexEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to derive layout params from, so the root's
    // layout_ attributes are not turned into params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGarraDexEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still handed to the inflater so the root gets layout params built for that
    // container, but attaching is always deferred to addView below; attachToParent therefore needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.A0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGarraDexEpisodeBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the view
    // that was not found.
    int id;
    missingId: {
      // Lookups run in this fixed order, and each failure breaks out at once; if attribute and
      // toolbar were both absent, only the attribute id would be reported.
      id = R.id.attribute;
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

      // Casting assumes the inflated root is a RelativeLayout; any other root type fails here with
      // ClassCastException instead of the missing-view error.
      return new FragmentGarraDexEpisodeBinding((RelativeLayout) rootView, attribute, ivSep,
          paramView, rlContent, rlParam, rvVideo, shadowView, speaker, toolbar, topic,
          tvSearchTagName);
    }
    // Reached only by a break. The resource name of the failing id, in the form
    // package:type/entry, goes into the message so the exception points at the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

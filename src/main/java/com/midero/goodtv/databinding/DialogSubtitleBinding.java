/*
 * Binds the views inflated from R.layout.E to typed fields: an ImageView, a FlexboxLayout, three
 * CustomTagViews and two TextViews. The root LinearLayout is also exposed as bottomSheet. inflate
 * builds the tree and passes the root to bind. bind casts the root, looks up the seven children in
 * order, and either throws with the resource name of the first absent one or builds a new instance
 * through the private constructor.
 */
package com.midero.goodtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.midero.goodtv.R;
import com.midero.goodtv.ui.common.tagview.CustomTagView;

public final class DialogSubtitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bottomSheet is the same object as rootView, so getRoot() and bottomSheet are interchangeable;
   * it is never found by id.
   */
  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final FlexboxLayout tagContainer;

  @NonNull
  public final CustomTagView tagL;

  @NonNull
  public final CustomTagView tagM;

  @NonNull
  public final CustomTagView tagS;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvEpisodeName;

  private DialogSubtitleBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bottomSheet,
      @NonNull ImageView ivClose, @NonNull FlexboxLayout tagContainer, @NonNull CustomTagView tagL,
      @NonNull CustomTagView tagM, @NonNull CustomTagView tagS, @NonNull TextView tvContent,
      @NonNull TextView tvEpisodeName) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.ivClose = ivClose;
    this.tagContainer = tagContainer;
    this.tagL = tagL;
    this.tagM = tagM;
    this.tagS = tagS;
    this.tvContent = tvContent;
    this.tvEpisodeName = tvEpisodeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSubtitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSubtitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching at inflate time makes the returned view the layout root rather than parent;
    // attachToParent true then calls addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.E, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSubtitleBinding bind(@NonNull View rootView) {
    // The first view that cannot be found ends the lookups; its id is reported below.
    int id;
    // Only the child lookups can break out of this block; id keeps the value of the failed lookup
    // for the message below.
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException at once, before any missing child could be reported.
      LinearLayout bottomSheet = (LinearLayout) rootView;
      id = R.id.M1;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.g6;
      FlexboxLayout tagContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagContainer == null) {
        break missingId;
      }

      // The three tags share one type and are told apart only by the ids h6, i6 and j6; swapping
      // those ids in the layout would swap the fields without any error here.
      id = R.id.h6;
      CustomTagView tagL = ViewBindings.findChildViewById(rootView, id);
      if (tagL == null) {
        break missingId;
      }

      id = R.id.i6;
      CustomTagView tagM = ViewBindings.findChildViewById(rootView, id);
      if (tagM == null) {
        break missingId;
      }

      id = R.id.j6;
      CustomTagView tagS = ViewBindings.findChildViewById(rootView, id);
      if (tagS == null) {
        break missingId;
      }

      id = R.id.P6;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.Y6;
      TextView tvEpisodeName = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisodeName == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as bottomSheet, which keeps the two
      // fields identical.
      return new DialogSubtitleBinding((LinearLayout) rootView, bottomSheet, ivClose, tagContainer,
          tagL, tagM, tagS, tvContent, tvEpisodeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

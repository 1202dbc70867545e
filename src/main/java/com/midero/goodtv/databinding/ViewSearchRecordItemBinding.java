/*
 * Holds final references to four views of a RelativeLayout-rooted layout: an ImageButton, an
 * ImageView, an inner RelativeLayout and a TextView. Instances come only from bind, either called
 * directly or through inflate. inflate first builds the tree and optionally adds it to a parent.
 * bind finds each view by id in order and throws a NullPointerException for the first one missing,
 * so no field is ever null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midero.goodtv.R;

public final class ViewSearchRecordItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton ibDelete;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Found by id under the root, so it is not the same object as rootView.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvLabel;

  /**
   * Private, and called from bind only after all four lookups have returned non-null.
   */
  private ViewSearchRecordItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton ibDelete, @NonNull ImageView ivIcon, @NonNull RelativeLayout rlRoot,
      @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.ibDelete = ibDelete;
    this.ivIcon = ivIcon;
    this.rlRoot = rlRoot;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout attributes are not turned into params until some
    // container adds getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, and lets the flag below decide whether to attach. Passing true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.H1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchRecordItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is h1, b2, T4, r7. The first one not found stops the search, and id still holds
    // it.
    missingId: {
      id = R.id.h1;
      ImageButton ibDelete = ViewBindings.findChildViewById(rootView, id);
      if (ibDelete == null) {
        break missingId;
      }

      id = R.id.b2;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.T4;
      RelativeLayout rlRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlRoot == null) {
        break missingId;
      }

      id = R.id.r7;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // The root cast happens last, so a missing child is always reported before a wrong root
      // type.
      return new ViewSearchRecordItemBinding((RelativeLayout) rootView, ibDelete, ivIcon, rlRoot,
          tvLabel);
    }
    // Only one name is reported, even when several views are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

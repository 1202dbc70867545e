/*
 * Binds the RelativeLayout tree inflated from R.layout.m1, exposing an ImageView, an inner
 * RelativeLayout and a TextView. inflate passes the new root to bind, which checks the three
 * children in order and throws a NullPointerException naming the first absent one. Only a complete
 * tree reaches the private constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midero.goodtv.R;

public final class ViewHomeHotSearchItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDivider;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView tvLabel;

  private ViewHomeHotSearchItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivDivider, @NonNull RelativeLayout rlContent, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.ivDivider = ivDivider;
    this.rlContent = rlContent;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeHotSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeHotSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the item's own root for bind. Attaching is then done by hand,
    // so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.m1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeHotSearchItemBinding bind(@NonNull View rootView) {
    // Records the id of the first missing child view for the error below.
    int id;
    missingId: {
      ImageView ivDivider = (ImageView) ViewBindings.findChildViewById(rootView, R.id.S1);
      if (ivDivider == null) {
        id = R.id.S1;
        break missingId;
      }

      RelativeLayout rlContent = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.z4);
      if (rlContent == null) {
        id = R.id.z4;
        break missingId;
      }

      // This is the final check; if only this lookup returned null, the message would name R.id.r7
      // after the two earlier checks had passed.
      TextView tvLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.r7);
      if (tvLabel == null) {
        id = R.id.r7;
        break missingId;
      }

      return new ViewHomeHotSearchItemBinding((RelativeLayout) rootView, ivDivider, rlContent,
          tvLabel);
    }
    // getResourceName renders the id in package:type/entry form, so the exception text identifies
    // the child rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

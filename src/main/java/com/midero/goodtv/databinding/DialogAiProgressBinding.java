/*
 * Binds the layout R.layout.x, whose root must be a MaterialCardView, to a CustomProgressBar and a
 * TextView. inflate creates the tree and hands it to bind. bind resolves both children and either
 * returns a complete binding or throws.
 */
package com.midero.goodtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.midero.goodtv.R;
import com.midero.goodtv.ui.common.CustomProgressBar;

public final class DialogAiProgressBinding implements ViewBinding {
  /**
   * Typed as MaterialCardView, which is the class bind casts the root to.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final CustomProgressBar progressBar;

  @NonNull
  public final TextView textMessage;

  private DialogAiProgressBinding(@NonNull MaterialCardView rootView,
      @NonNull CustomProgressBar progressBar, @NonNull TextView textMessage) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.textMessage = textMessage;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAiProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAiProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the card itself as the returned view, so bind receives the card and not the
    // parent.
    View root = inflater.inflate(R.layout.x, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAiProgressBinding bind(@NonNull View rootView) {
    // Look up each required child; on a miss, id holds the missing view's id.
    int id;
    missingId: {
      id = R.id.m4;
      // progressBar is checked first, so if both children are missing, the message names R.id.m4.
      CustomProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.k6;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root view is not a MaterialCardView.
      return new DialogAiProgressBinding((MaterialCardView) rootView, progressBar, textMessage);
    }
    // id is the last id tried. If progressBar was found but textMessage was not, that is R.id.k6.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

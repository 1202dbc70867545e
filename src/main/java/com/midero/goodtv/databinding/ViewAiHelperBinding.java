/*
 * Binds the AI helper panel: a start card, a ConstraintLayout container, six Guideline views, an
 * icon image and two text views. Unlike the row bindings, it has no detached inflate. inflate adds
 * R.layout.a1's views straight into the caller's parent and then binds parent itself, so getRoot
 * returns that parent and rootView is typed as a plain View. bind walks eleven ids in a fixed
 * order and throws a NullPointerException naming the first missing one, so every field of a built
 * binding is non-null.
 */
package com.midero.goodtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.midero.goodtv.R;

public final class ViewAiHelperBinding implements ViewBinding {
  /**
   * Typed as View rather than as a layout class because it is whatever container the views were
   * inflated into; no cast is ever made on it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialCardView btnStart;

  @NonNull
  public final ConstraintLayout clAIHelperView;

  /**
   * The six Guideline fields are looked up and required like any other view, so removing any one
   * of them from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guidelineMargin021;

  @NonNull
  public final Guideline guidelineMargin023;

  @NonNull
  public final Guideline guidelineMargin05;

  @NonNull
  public final Guideline guidelineMargin094;

  @NonNull
  public final Guideline guidelineMargin91;

  @NonNull
  public final Guideline guidelineMarginTop;

  @NonNull
  public final ImageView ivAIIcon;

  @NonNull
  public final TextView tvAIIConText;

  @NonNull
  public final TextView tvHelperText;

  private ViewAiHelperBinding(@NonNull View rootView, @NonNull MaterialCardView btnStart,
      @NonNull ConstraintLayout clAIHelperView, @NonNull Guideline guidelineMargin021,
      @NonNull Guideline guidelineMargin023, @NonNull Guideline guidelineMargin05,
      @NonNull Guideline guidelineMargin094, @NonNull Guideline guidelineMargin91,
      @NonNull Guideline guidelineMarginTop, @NonNull ImageView ivAIIcon,
      @NonNull TextView tvAIIConText, @NonNull TextView tvHelperText) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.clAIHelperView = clAIHelperView;
    this.guidelineMargin021 = guidelineMargin021;
    this.guidelineMargin023 = guidelineMargin023;
    this.guidelineMargin05 = guidelineMargin05;
    this.guidelineMargin094 = guidelineMargin094;
    this.guidelineMargin91 = guidelineMargin91;
    this.guidelineMarginTop = guidelineMarginTop;
    this.ivAIIcon = ivAIIcon;
    this.tvAIIConText = tvAIIConText;
    this.tvHelperText = tvHelperText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAiHelperBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the missing one.
    int id;
    missingId: {
      // Lookup order runs from btnStart first to tvHelperText last. If both R.id.F and R.id.g7
      // were missing, the message would name R.id.F.
      id = R.id.F;
      MaterialCardView btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      // clAIHelperView is found by id below rootView, so it is a child container and not the root
      // returned by getRoot.
      id = R.id.g0;
      ConstraintLayout clAIHelperView = ViewBindings.findChildViewById(rootView, id);
      if (clAIHelperView == null) {
        break missingId;
      }

      id = R.id.X0;
      Guideline guidelineMargin021 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineMargin021 == null) {
        break missingId;
      }

      id = R.id.Y0;
      Guideline guidelineMargin023 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineMargin023 == null) {
        break missingId;
      }

      id = R.id.Z0;
      Guideline guidelineMargin05 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineMargin05 == null) {
        break missingId;
      }

      id = R.id.a1;
      Guideline guidelineMargin094 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineMargin094 == null) {
        break missingId;
      }

      id = R.id.b1;
      Guideline guidelineMargin91 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineMargin91 == null) {
        break missingId;
      }

      id = R.id.c1;
      Guideline guidelineMarginTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineMarginTop == null) {
        break missingId;
      }

      id = R.id.D1;
      ImageView ivAIIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAIIcon == null) {
        break missingId;
      }

      id = R.id.q6;
      TextView tvAIIConText = ViewBindings.findChildViewById(rootView, id);
      if (tvAIIConText == null) {
        break missingId;
      }

      id = R.id.g7;
      TextView tvHelperText = ViewBindings.findChildViewById(rootView, id);
      if (tvHelperText == null) {
        break missingId;
      }

      // No cast is made, so any View passed to bind is accepted as the root once all eleven
      // children are found.
      return new ViewAiHelperBinding(rootView, btnStart, clAIHelperView, guidelineMargin021,
          guidelineMargin023, guidelineMargin05, guidelineMargin094, guidelineMargin91,
          guidelineMarginTop, ivAIIcon, tvAIIConText, tvHelperText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewAiHelperBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parameter is annotated NonNull, but a caller can still pass null. This check turns that
    // into a NullPointerException with the message "parent" before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, which is why bind is then
    // given parent rather than the returned view. Calling this twice on one parent adds the
    // content twice.
    inflater.inflate(R.layout.a1, parent);
    return bind(parent);
  }
}

/*
 * Holds typed references to the views of a two-step layout: a progress bar, a label and a
 * container for each step, plus a step row, all under a RelativeLayout root. A caller gets an
 * instance from inflate, which inflates the layout and passes the new view to bind, or calls bind
 * directly on a view it already has. bind checks every required child before the private
 * constructor runs. Because of that, a built instance never holds a null field, and each final
 * field is set exactly once.
 */
package com.midero.goodtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midero.goodtv.R;

public final class ViewSetphoneStepBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llStep;

  @NonNull
  public final ProgressBar pbarStep1;

  @NonNull
  public final ProgressBar pbarStep2;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final RelativeLayout rlStep1;

  @NonNull
  public final RelativeLayout rlStep2;

  @NonNull
  public final TextView tvStep1;

  @NonNull
  public final TextView tvStep2;

  /**
   * Only bind calls this, and only after all eight lookups have returned non-null views.
   */
  private ViewSetphoneStepBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llStep,
      @NonNull ProgressBar pbarStep1, @NonNull ProgressBar pbarStep2,
      @NonNull RelativeLayout rlRoot, @NonNull RelativeLayout rlStep1,
      @NonNull RelativeLayout rlStep2, @NonNull TextView tvStep1, @NonNull TextView tvStep2) {
    this.rootView = rootView;
    this.llStep = llStep;
    this.pbarStep1 = pbarStep1;
    this.pbarStep2 = pbarStep2;
    this.rlRoot = rlRoot;
    this.rlStep1 = rlStep1;
    this.rlStep2 = rlStep2;
    this.tvStep1 = tvStep1;
    this.tvStep2 = tvStep2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSetphoneStepBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the new view gets no LayoutParams from a parent and stays
    // detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSetphoneStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told false, and attaching happens by hand below, so the parent here
    // only supplies layout parameters. When attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.K1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSetphoneStepBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block.
    int id;
    missingId: {
      // id is reassigned before every lookup so that, after a break, it still holds the child that
      // was missing. For example, if the second progress bar is absent, id stays at R.id.f4.
      id = R.id.llStep;
      LinearLayout llStep = ViewBindings.findChildViewById(rootView, id);
      if (llStep == null) {
        break missingId;
      }

      id = R.id.pbarStep1;
      ProgressBar pbarStep1 = ViewBindings.findChildViewById(rootView, id);
      if (pbarStep1 == null) {
        break missingId;
      }

      id = R.id.pbarStep2;
      ProgressBar pbarStep2 = ViewBindings.findChildViewById(rootView, id);
      if (pbarStep2 == null) {
        break missingId;
      }

      id = R.id.rlRoot;
      RelativeLayout rlRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlRoot == null) {
        break missingId;
      }

      id = R.id.rlStep1;
      RelativeLayout rlStep1 = ViewBindings.findChildViewById(rootView, id);
      if (rlStep1 == null) {
        break missingId;
      }

      id = R.id.rlStep2;
      RelativeLayout rlStep2 = ViewBindings.findChildViewById(rootView, id);
      if (rlStep2 == null) {
        break missingId;
      }

      id = R.id.tvStep1;
      TextView tvStep1 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep1 == null) {
        break missingId;
      }

      id = R.id.tvStep2;
      TextView tvStep2 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep2 == null) {
        break missingId;
      }

      // The root is cast here, so a root that is not a RelativeLayout throws ClassCastException
      // even when every child was found.
      return new ViewSetphoneStepBinding((RelativeLayout) rootView, llStep, pbarStep1, pbarStep2,
          rlRoot, rlStep1, rlStep2, tvStep1, tvStep2);
    }
    // Reached only through a break; the resource name of the last assigned id goes into the
    // message of the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

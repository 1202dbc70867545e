/*
 * Gives callers typed, final references to the views of one RelativeLayout-rooted card layout, so
 * they do not repeat lookups. Callers either call inflate, which builds the view tree and passes
 * it to bind, or call bind on a tree they already have. bind looks up each required child in a
 * fixed order. It builds an instance only when every lookup succeeds, and otherwise throws a
 * NullPointerException that names the first id it could not find.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midero.goodtv.R;

public final class ViewProgramCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvRoot;

  @NonNull
  public final ImageView ivIcon;

  /**
   * The same object as rootView, because bind passes the root, cast to RelativeLayout, for both
   * constructor arguments.
   */
  @NonNull
  public final RelativeLayout rlRootView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only caller, and every argument it receives has already passed a null
   * check.
   */
  private ViewProgramCardBinding(@NonNull RelativeLayout rootView, @NonNull CardView cvRoot,
      @NonNull ImageView ivIcon, @NonNull RelativeLayout rlRootView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cvRoot = cvRoot;
    this.ivIcon = ivIcon;
    this.rlRootView = rlRootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProgramCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProgramCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent without
    // attaching the view. Attaching happens below only on request, and then parent must not be
    // null or addView throws.
    View root = inflater.inflate(R.layout.D1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProgramCardBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id holding the first view that
    // was not found.
    missingId: {
      id = R.id.t0;
      CardView cvRoot = ViewBindings.findChildViewById(rootView, id);
      if (cvRoot == null) {
        break missingId;
      }

      id = R.id.b2;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // The cast comes after two lookups. A root that is not a RelativeLayout therefore throws
      // ClassCastException here, unless t0 or b2 was already missing.
      RelativeLayout rlRootView = (RelativeLayout) rootView;

      id = R.id.V8;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewProgramCardBinding((RelativeLayout) rootView, cvRoot, ivIcon, rlRootView,
          tvTitle);
    }
    // getResourceName turns the numeric id into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

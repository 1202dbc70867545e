/*
 * Binds the single text view of an AI try row, a CustomAutoEllipsizeTextView inside a
 * ConstraintLayout root, and inflates R.layout.Y0 when asked. With only one view to find, bind
 * checks it directly instead of tracking the current id, and throws a NullPointerException naming
 * R.id.y6 when it is absent.
 */
package com.midero.goodtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midero.goodtv.R;
import com.midero.goodtv.ui.common.textview.CustomAutoEllipsizeTextView;

public final class RowAiTryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomAutoEllipsizeTextView tvAiTry;

  private RowAiTryBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomAutoEllipsizeTextView tvAiTry) {
    this.rootView = rootView;
    this.tvAiTry = tvAiTry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAiTryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAiTryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The row is attached by addView below only when
    // attachToParent is true, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.Y0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAiTryBinding bind(@NonNull View rootView) {
    CustomAutoEllipsizeTextView tvAiTry = ViewBindings.findChildViewById(rootView, R.id.y6);
    if (tvAiTry == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.y6);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast only after the lookup succeeds, so a root of another type fails with
    // ClassCastException.
    return new RowAiTryBinding((ConstraintLayout) rootView, tvAiTry);
  }
}

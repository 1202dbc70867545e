/*
 * Holds typed references to the five views of one AI result row: an image, a card, two text lines
 * and a duration text, all under a ConstraintLayout root. Callers either use one of the inflate
 * methods on R.layout.X0, which both end in bind, or call bind on a view they already inflated.
 * bind looks each view up once and fails fast with a NullPointerException naming the first id it
 * cannot find, so a built binding always has every field set.
 */
package com.midero.goodtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.midero.goodtv.R;

/**
 * Instances come only from bind, since the constructor is private, and the fields are final, so a
 * binding stays tied to the views it was built with.
 */
public final class RowAiResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAIResult;

  @NonNull
  public final MaterialCardView mcAIResult;

  @NonNull
  public final TextView tvAIResultEpDesc;

  @NonNull
  public final TextView tvAIResultEpName;

  @NonNull
  public final TextView tvDuration;

  private RowAiResultBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAIResult,
      @NonNull MaterialCardView mcAIResult, @NonNull TextView tvAIResultEpDesc,
      @NonNull TextView tvAIResultEpName, @NonNull TextView tvDuration) {
    this.rootView = rootView;
    this.ivAIResult = ivAIResult;
    this.mcAIResult = mcAIResult;
    this.tvAIResultEpDesc = tvAIResultEpDesc;
    this.tvAIResultEpName = tvAIResultEpName;
    this.tvDuration = tvDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAiResultBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false gives a detached row whose layout params come from
    // no container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAiResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attachToParent false, so the row takes layout params
    // from parent without being added to it. Adding is done by hand below, and attachToParent true
    // with a null parent reaches parent.addView and throws NullPointerException.
    View root = inflater.inflate(R.layout.X0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAiResultBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the missing one.
    int id;
    // The views are checked in a fixed order, so when several are missing the exception names the
    // first. For example, with only R.id.s6 and R.id.V6 absent it reports R.id.s6.
    missingId: {
      id = R.id.E1;
      ImageView ivAIResult = ViewBindings.findChildViewById(rootView, id);
      if (ivAIResult == null) {
        break missingId;
      }

      id = R.id.S3;
      MaterialCardView mcAIResult = ViewBindings.findChildViewById(rootView, id);
      if (mcAIResult == null) {
        break missingId;
      }

      id = R.id.s6;
      TextView tvAIResultEpDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAIResultEpDesc == null) {
        break missingId;
      }

      id = R.id.t6;
      TextView tvAIResultEpName = ViewBindings.findChildViewById(rootView, id);
      if (tvAIResultEpName == null) {
        break missingId;
      }

      id = R.id.V6;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      // The cast runs only after all five lookups succeed, so a root that is not a
      // ConstraintLayout fails with ClassCastException rather than with the missing-view message.
      return new RowAiResultBinding((ConstraintLayout) rootView, ivAIResult, mcAIResult,
          tvAIResultEpDesc, tvAIResultEpName, tvDuration);
    }
    // Reached only through a break, with id still holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

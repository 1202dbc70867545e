/*
 * Binds a layout whose root is a LinearLayout, unlike the RelativeLayout roots elsewhere, to final
 * fields. Those fields are three AppCompatImageViews, an inner LinearLayout and an
 * AppCompatTextView. The inflate overloads build the tree, attach it only on request and pass it
 * to bind. bind looks up all five views in order and throws a NullPointerException naming the
 * first absent id. Because of this, getRoot and every field are non-null on any returned instance.
 */
package com.midero.goodtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midero.goodtv.R;

public final class ViewSecondsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three image fields come from ids c2, d2 and e2 in that order. A missing c2 is reported
   * even if the other two are also missing.
   */
  @NonNull
  public final AppCompatImageView ivIcon1;

  @NonNull
  public final AppCompatImageView ivIcon2;

  @NonNull
  public final AppCompatImageView ivIcon3;

  /**
   * Found by id below the root, so this is an inner LinearLayout and not rootView.
   */
  @NonNull
  public final LinearLayout llTriangleContainer;

  @NonNull
  public final AppCompatTextView tvSeconds;

  /**
   * Private, so the only way to build one is bind, after every view has passed its null check.
   */
  private ViewSecondsBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivIcon1,
      @NonNull AppCompatImageView ivIcon2, @NonNull AppCompatImageView ivIcon3,
      @NonNull LinearLayout llTriangleContainer, @NonNull AppCompatTextView tvSeconds) {
    this.rootView = rootView;
    this.ivIcon1 = ivIcon1;
    this.ivIcon2 = ivIcon2;
    this.ivIcon3 = ivIcon3;
    this.llTriangleContainer = llTriangleContainer;
    this.tvSeconds = tvSeconds;
  }

  /**
   * Returns LinearLayout rather than RelativeLayout, matching the cast that bind applies to the
   * root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSecondsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the caller must add getRoot to a container, and only then does the root's
    // layout take effect.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSecondsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. When attachToParent is true the explicit addView below attaches
    // instead, and a null parent there throws.
    View root = inflater.inflate(R.layout.J1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSecondsBinding bind(@NonNull View rootView) {
    int id;
    // On any miss the break skips to the throw with id still set, so only the first missing view
    // is named.
    missingId: {
      id = R.id.c2;
      AppCompatImageView ivIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon1 == null) {
        break missingId;
      }

      id = R.id.d2;
      AppCompatImageView ivIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon2 == null) {
        break missingId;
      }

      id = R.id.e2;
      AppCompatImageView ivIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon3 == null) {
        break missingId;
      }

      id = R.id.K3;
      LinearLayout llTriangleContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTriangleContainer == null) {
        break missingId;
      }

      id = R.id.r8;
      AppCompatTextView tvSeconds = ViewBindings.findChildViewById(rootView, id);
      if (tvSeconds == null) {
        break missingId;
      }

      // Casting to LinearLayout fails with ClassCastException if the root is another type, but
      // only after every lookup has succeeded.
      return new ViewSecondsBinding((LinearLayout) rootView, ivIcon1, ivIcon2, ivIcon3,
          llTriangleContainer, tvSeconds);
    }
    // getResourceName converts the failing numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

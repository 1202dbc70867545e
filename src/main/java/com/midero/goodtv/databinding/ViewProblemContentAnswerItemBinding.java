/*
 * Binds the views of one answer-item layout, `R.layout.A1`, to final typed fields. `inflate`
 * creates the layout unattached, optionally adds it to a parent, and passes the root to `bind`.
 * `bind` checks seven child ids in field order and either returns a binding with every field set
 * or throws, naming the first id it could not resolve.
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

/**
 * The private constructor makes `bind` the only way to get an instance, so every public field is
 * guaranteed non-null.
 */
public final class ViewProblemContentAnswerItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIdentity;

  @NonNull
  public final ImageView ivSep;

  @NonNull
  public final ImageView ivUserIcon;

  /**
   * Found by id `R.id.T4` like the other children, whereas `getRoot` returns the view passed to
   * `bind`; the two are kept in separate fields.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvItemDate;

  @NonNull
  public final TextView tvUserMsg;

  @NonNull
  public final TextView tvUserName;

  private ViewProblemContentAnswerItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivIdentity, @NonNull ImageView ivSep, @NonNull ImageView ivUserIcon,
      @NonNull RelativeLayout rlRoot, @NonNull TextView tvItemDate, @NonNull TextView tvUserMsg,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivIdentity = ivIdentity;
    this.ivSep = ivSep;
    this.ivUserIcon = ivUserIcon;
    this.rlRoot = rlRoot;
    this.tvItemDate = tvItemDate;
    this.tvUserMsg = tvUserMsg;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProblemContentAnswerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProblemContentAnswerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that the layout's own root, not the parent, reaches `bind`; the
    // parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.A1, parent, false);
    // `parent` must be non-null whenever `attachToParent` is true, because `addView` is called on
    // it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProblemContentAnswerItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // `id` is set before each lookup, so a break leaves it holding the failed id; lookups stop at
    // the first null, so later missing views go unreported.
    missingId: {
      id = R.id.ivIdentity;
      ImageView ivIdentity = ViewBindings.findChildViewById(rootView, id);
      if (ivIdentity == null) {
        break missingId;
      }

      id = R.id.ivSep;
      ImageView ivSep = ViewBindings.findChildViewById(rootView, id);
      if (ivSep == null) {
        break missingId;
      }

      id = R.id.ivUserIcon;
      ImageView ivUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivUserIcon == null) {
        break missingId;
      }

      id = R.id.rlRoot;
      RelativeLayout rlRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlRoot == null) {
        break missingId;
      }

      id = R.id.tvItemDate;
      TextView tvItemDate = ViewBindings.findChildViewById(rootView, id);
      if (tvItemDate == null) {
        break missingId;
      }

      id = R.id.tvUserMsg;
      TextView tvUserMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvUserMsg == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The root is cast to `RelativeLayout` only here, after every child id was found, so a root
      // of another type fails with `ClassCastException` rather than the missing-view message.
      return new ViewProblemContentAnswerItemBinding((RelativeLayout) rootView, ivIdentity, ivSep,
          ivUserIcon, rlRoot, tvItemDate, tvUserMsg, tvUserName);
    }
    // Converts the failed id to its resource name so the thrown message identifies the view by
    // name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

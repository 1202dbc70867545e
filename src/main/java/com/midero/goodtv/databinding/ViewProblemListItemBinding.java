/*
 * Binds the views of one list-item layout, `R.layout.C1`, to final typed fields. `inflate` creates
 * the layout unattached, optionally adds it to a parent, and passes its root to `bind`. `bind`
 * checks eight child ids in field order and returns a binding with all of them set, or throws
 * naming the first id it could not resolve. Six of these ids are also used by
 * `ViewProblemContentQuestionItemBinding`; this layout adds an icon (`R.id.b2`) and a reply count
 * (`R.id.q7`) and has no rounded image.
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
 * The private constructor leaves `bind` as the only way to build an instance, so a held binding
 * has every view field non-null.
 */
public final class ViewProblemListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivSep;

  /**
   * Resolved by `R.id.T4` like the other children and kept apart from `rootView`, which is simply
   * the view given to `bind`.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvItemDate;

  @NonNull
  public final TextView tvItemMsg;

  @NonNull
  public final TextView tvItemNoData;

  @NonNull
  public final TextView tvItemNoLabel;

  @NonNull
  public final TextView tvItemReplyCount;

  private ViewProblemListItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivIcon,
      @NonNull ImageView ivSep, @NonNull RelativeLayout rlRoot, @NonNull TextView tvItemDate,
      @NonNull TextView tvItemMsg, @NonNull TextView tvItemNoData, @NonNull TextView tvItemNoLabel,
      @NonNull TextView tvItemReplyCount) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivSep = ivSep;
    this.rlRoot = rlRoot;
    this.tvItemDate = tvItemDate;
    this.tvItemMsg = tvItemMsg;
    this.tvItemNoData = tvItemNoData;
    this.tvItemNoLabel = tvItemNoLabel;
    this.tvItemReplyCount = tvItemReplyCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProblemListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProblemListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the layout's own root reaches `bind`; the parent only
    // provides layout params for that root.
    View root = inflater.inflate(R.layout.C1, parent, false);
    // `parent` must be non-null when `attachToParent` is true, as `addView` is invoked on it
    // unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before `bind`, so a layout missing a view is already in the parent when
    // the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ViewProblemListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // `id` is updated before every lookup, so a break leaves the failed id in it. Lookups run in
    // field order and stop at the first null, so a missing `R.id.b2` is reported even if later
    // views are missing too.
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivSep;
      ImageView ivSep = ViewBindings.findChildViewById(rootView, id);
      if (ivSep == null) {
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

      id = R.id.tvItemMsg;
      TextView tvItemMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvItemMsg == null) {
        break missingId;
      }

      id = R.id.tvItemNoData;
      TextView tvItemNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvItemNoData == null) {
        break missingId;
      }

      id = R.id.tvItemNoLabel;
      TextView tvItemNoLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvItemNoLabel == null) {
        break missingId;
      }

      id = R.id.tvItemReplyCount;
      TextView tvItemReplyCount = ViewBindings.findChildViewById(rootView, id);
      if (tvItemReplyCount == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The root is cast to `RelativeLayout` here,
      // so a root of another type throws `ClassCastException` at this point.
      return new ViewProblemListItemBinding((RelativeLayout) rootView, ivIcon, ivSep, rlRoot,
          tvItemDate, tvItemMsg, tvItemNoData, tvItemNoLabel, tvItemReplyCount);
    }
    // Maps the failed numeric id to its resource name so the exception message identifies the
    // missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

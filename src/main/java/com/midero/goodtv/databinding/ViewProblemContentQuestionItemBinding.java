/*
 * Binds the views of one question-item layout, `R.layout.B1`, to final typed fields. `inflate`
 * creates the layout unattached, optionally adds it to a parent, and hands the root to `bind`,
 * which checks seven child ids in field order. `bind` returns a fully populated binding or throws,
 * naming the first id it could not resolve. The separator, root and four text fields use the same
 * ids as `ViewProblemListItemBinding`, so code filling either layout reads the same set of ids for
 * them.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.midero.goodtv.R;

/**
 * Only `bind` can construct an instance, so all fields are non-null once a caller holds one.
 */
public final class ViewProblemContentQuestionItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSep;

  /**
   * Typed as the rounded-image-view library's `RoundedImageView`, so the view under `R.id.r4` is
   * expected to be that class; this is the one child the list item lacks.
   */
  @NonNull
  public final RoundedImageView rivImage;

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

  private ViewProblemContentQuestionItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivSep, @NonNull RoundedImageView rivImage, @NonNull RelativeLayout rlRoot,
      @NonNull TextView tvItemDate, @NonNull TextView tvItemMsg, @NonNull TextView tvItemNoData,
      @NonNull TextView tvItemNoLabel) {
    this.rootView = rootView;
    this.ivSep = ivSep;
    this.rivImage = rivImage;
    this.rlRoot = rlRoot;
    this.tvItemDate = tvItemDate;
    this.tvItemMsg = tvItemMsg;
    this.tvItemNoData = tvItemNoData;
    this.tvItemNoLabel = tvItemNoLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProblemContentQuestionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProblemContentQuestionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that `bind` receives the layout's own root; the parent is passed only
    // so the root's layout params are generated for it.
    View root = inflater.inflate(R.layout.B1, parent, false);
    // Requires a non-null `parent` when `attachToParent` is true, since `addView` is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProblemContentQuestionItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each lookup first records its id, so on a break `id` names the view that failed. Checks run
    // in field order, so only the earliest missing view is reported.
    missingId: {
      id = R.id.ivSep;
      ImageView ivSep = ViewBindings.findChildViewById(rootView, id);
      if (ivSep == null) {
        break missingId;
      }

      id = R.id.rivImage;
      RoundedImageView rivImage = ViewBindings.findChildViewById(rootView, id);
      if (rivImage == null) {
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

      // Reached only after all seven lookups succeed. The root is cast here, so it must be a
      // `RelativeLayout` or this line throws `ClassCastException`.
      return new ViewProblemContentQuestionItemBinding((RelativeLayout) rootView, ivSep, rivImage,
          rlRoot, tvItemDate, tvItemMsg, tvItemNoData, tvItemNoLabel);
    }
    // Resolves the failed numeric id to its resource name so the exception message shows which
    // view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the RelativeLayout tree inflated from R.layout.l1, with a LinearLayout, a
 * RecyclerViewAtViewPager2 and two TextViews. It uses the same ids as
 * ViewHomeCardAndTagListBinding except R.id.O5, so it checks one child fewer and types rvContent
 * as RecyclerViewAtViewPager2 rather than RecyclerView. Construction only happens after all four
 * lookups return non-null.
 */
package com.midero.goodtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midero.goodtv.R;
import com.midero.goodtv.ui.common.RecyclerViewAtViewPager2;

public final class ViewHomeCardListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RecyclerViewAtViewPager2 rvContent;

  @NonNull
  public final TextView tvContentTitle;

  @NonNull
  public final TextView tvMore;

  private ViewHomeCardListBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llRoot,
      @NonNull RecyclerViewAtViewPager2 rvContent, @NonNull TextView tvContentTitle,
      @NonNull TextView tvMore) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.rvContent = rvContent;
    this.tvContentTitle = tvContentTitle;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeCardListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeCardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation hands bind the new root instead of parent. A true attachToParent then
    // adds it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.l1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeCardListBinding bind(@NonNull View rootView) {
    // Records the id of the first missing child view for the error below.
    int id;
    missingId: {
      LinearLayout llRoot = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.llRoot);
      if (llRoot == null) {
        id = R.id.llRoot;
        break missingId;
      }

      // The narrower cast means a plain RecyclerView found under R.id.rvContent fails here with
      // ClassCastException rather than binding; this differs from the card-and-tag binding, which
      // accepts any RecyclerView for the same id.
      RecyclerViewAtViewPager2 rvContent =
          (RecyclerViewAtViewPager2) ViewBindings.findChildViewById(rootView, R.id.rvContent);
      if (rvContent == null) {
        id = R.id.rvContent;
        break missingId;
      }

      TextView tvContentTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvContentTitle);
      if (tvContentTitle == null) {
        id = R.id.tvContentTitle;
        break missingId;
      }

      TextView tvMore = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvMore);
      if (tvMore == null) {
        id = R.id.tvMore;
        break missingId;
      }

      // Reached only when all four lookups succeed; the root cast can still throw
      // ClassCastException if the inflated root is not a RelativeLayout.
      return new ViewHomeCardListBinding((RelativeLayout) rootView, llRoot, rvContent,
          tvContentTitle, tvMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

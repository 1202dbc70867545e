/*
 * Binds the RelativeLayout tree inflated from R.layout.k1, holding a LinearLayout, two
 * RecyclerViews and two TextViews. bind looks them up in a fixed order and throws on the first
 * null. Otherwise it passes all five, plus the cast root, to the private constructor, so each
 * field is set once and is never null. R.id.z3, R.id.w5, R.id.Q6 and R.id.H7 are also used by
 * ViewHomeCardListBinding, and R.id.O5 by ViewCustomTagDropdownContentBinding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midero.goodtv.R;

public final class ViewHomeCardAndTagListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final RecyclerView rvTag;

  @NonNull
  public final TextView tvContentTitle;

  @NonNull
  public final TextView tvMore;

  private ViewHomeCardAndTagListBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llRoot, @NonNull RecyclerView rvContent, @NonNull RecyclerView rvTag,
      @NonNull TextView tvContentTitle, @NonNull TextView tvMore) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.rvContent = rvContent;
    this.rvTag = rvTag;
    this.tvContentTitle = tvContentTitle;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeCardAndTagListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeCardAndTagListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the new root that bind expects. Attaching by hand afterwards
    // means parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.k1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeCardAndTagListBinding bind(@NonNull View rootView) {
    // Records the id of the first missing child view for the error below.
    int id;
    missingId: {
      LinearLayout llRoot = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.z3);
      if (llRoot == null) {
        id = R.id.z3;
        break missingId;
      }

      RecyclerView rvContent = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.w5);
      if (rvContent == null) {
        id = R.id.w5;
        break missingId;
      }

      // rvTag and rvContent share a type, so the cast cannot tell them apart and only the id keeps
      // them distinct. Swapping R.id.w5 and R.id.O5 would silently swap the two fields.
      RecyclerView rvTag = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.O5);
      if (rvTag == null) {
        id = R.id.O5;
        break missingId;
      }

      TextView tvContentTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.Q6);
      if (tvContentTitle == null) {
        id = R.id.Q6;
        break missingId;
      }

      TextView tvMore = (TextView) ViewBindings.findChildViewById(rootView, R.id.H7);
      if (tvMore == null) {
        id = R.id.H7;
        break missingId;
      }

      // Reached only after all five lookups succeed; the root cast can still throw
      // ClassCastException if the inflated root is not a RelativeLayout.
      return new ViewHomeCardAndTagListBinding((RelativeLayout) rootView, llRoot, rvContent, rvTag,
          tvContentTitle, tvMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

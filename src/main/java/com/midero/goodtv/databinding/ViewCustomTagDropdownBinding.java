/*
 * Wraps the view tree inflated from R.layout.f1 and holds typed references to two of its children,
 * so callers reach them without further lookups. Either inflate overload produces the tree and
 * hands it to bind, which checks every required child before the constructor runs. A binding
 * therefore always holds non-null fields, and an incomplete tree fails with an exception naming
 * the first absent id.
 */
package com.midero.goodtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midero.goodtv.R;

public final class ViewCustomTagDropdownBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvTag;

  private ViewCustomTagDropdownBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlRoot, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.rlRoot = rlRoot;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomTagDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomTagDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the new root rather than the parent,
    // so bind always receives the layout's own root. Attaching is then done by hand, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.f1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomTagDropdownBinding bind(@NonNull View rootView) {
    // Records the id of the first missing child view for the error below.
    int id;
    // Breaking out of this block skips the return and falls through to the throw, so only the
    // first null lookup is reported; if both lookups returned null, the message names R.id.rlRoot
    // alone.
    missingId: {
      RelativeLayout rlRoot = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rlRoot);
      if (rlRoot == null) {
        id = R.id.rlRoot;
        break missingId;
      }

      TextView tvTag = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvTag);
      if (tvTag == null) {
        id = R.id.tvTag;
        break missingId;
      }

      return new ViewCustomTagDropdownBinding((RelativeLayout) rootView, rlRoot, tvTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

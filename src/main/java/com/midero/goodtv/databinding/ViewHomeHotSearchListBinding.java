/*
 * Gives typed access to a view tree whose root is a RelativeLayout, built either by inflating
 * R.layout.n1 or by wrapping a tree that already exists. Both inflate overloads end in bind, which
 * looks up four required children by id in a fixed order and passes them to the private
 * constructor. A missing child ends in a NullPointerException that names its id, so an instance
 * never holds a null field.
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

public final class ViewHomeHotSearchListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RecyclerViewAtViewPager2 rvContent;

  @NonNull
  public final TextView tvContentTitle;

  @NonNull
  public final TextView tvContentTitle2;

  @NonNull
  public static ViewHomeHotSearchListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the new root has no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeHotSearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated view as the result, because with true the inflater would
    // return the parent, while the parent still supplies layout params. Attaching is done by hand
    // below, and that needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.n1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // This is the same object that was passed to bind, cast there to RelativeLayout.
    return rootView;
  }

  private ViewHomeHotSearchListBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llRoot, @NonNull RecyclerViewAtViewPager2 rvContent,
      @NonNull TextView tvContentTitle, @NonNull TextView tvContentTitle2) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.rvContent = rvContent;
    this.tvContentTitle = tvContentTitle;
    this.tvContentTitle2 = tvContentTitle2;
  }

  @NonNull
  public static ViewHomeHotSearchListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is not found.
    int id;
    missingId: {
      // Each step writes its id before the lookup, so after a break the id variable still holds
      // the failing one. For example, if z3 resolves but w5 gives null, the message names w5, and
      // Q6 and S6 are never checked.
      id = R.id.llRoot;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.rvContent;
      RecyclerViewAtViewPager2 rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tvContentTitle;
      TextView tvContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContentTitle == null) {
        break missingId;
      }

      id = R.id.tvContentTitle2;
      TextView tvContentTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvContentTitle2 == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null. The cast throws ClassCastException
      // if rootView is not a RelativeLayout.
      return new ViewHomeHotSearchListBinding((RelativeLayout) rootView, llRoot, rvContent,
          tvContentTitle, tvContentTitle2);
    }
    // Turns the numeric id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

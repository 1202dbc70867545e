/*
 * Holds typed references to a RelativeLayout root and its four required children. inflate creates
 * the tree and delegates to bind. bind checks rlContent, rlNoData, rvContent and tvNoRecord in
 * that order, and either builds the binding or throws with the first missing view's resource name.
 */
package com.midero.goodtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midero.goodtv.R;

public final class FragmentTopicTabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlNoData;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvNoRecord;

  /**
   * Only bind calls this, after all four children were found, so every field is non-null once an
   * instance exists.
   */
  private FragmentTopicTabBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlContent, @NonNull RelativeLayout rlNoData,
      @NonNull RecyclerView rvContent, @NonNull TextView tvNoRecord) {
    this.rootView = rootView;
    this.rlContent = rlContent;
    this.rlNoData = rlNoData;
    this.rvContent = rvContent;
    this.tvNoRecord = tvNoRecord;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopicTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopicTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the inflated root, which bind requires. Attaching is done
    // afterwards by addView, so passing true with a null parent throws there.
    View root = inflater.inflate(R.layout.R0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopicTabBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // If, say, rlNoData is null, rvContent and tvNoRecord are never looked up. id stays R.id.L4,
    // and that resource's name appears in the exception.
    missingId: {
      id = R.id.rlContent;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rlNoData;
      RelativeLayout rlNoData = ViewBindings.findChildViewById(rootView, id);
      if (rlNoData == null) {
        break missingId;
      }

      id = R.id.rvContent;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tvNoRecord;
      TextView tvNoRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvNoRecord == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so bind on a root of another type throws
      // ClassCastException even when all four children exist.
      return new FragmentTopicTabBinding((RelativeLayout) rootView, rlContent, rlNoData, rvContent,
          tvNoRecord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

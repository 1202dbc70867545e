/*
 * Binds the cell_info_bottom_sheet_scripture layout: a RelativeLayout root holding a FlexboxLayout
 * for chapters, an item container and a text view for the scripture name. All three children are
 * required, so bind either returns a binding with every field set or throws.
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

import com.google.android.flexbox.FlexboxLayout;
import com.midero.goodtv.R;

public final class CellInfoBottomSheetScriptureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FlexboxLayout chapterContainer;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final TextView tvScriptureName;

  private CellInfoBottomSheetScriptureBinding(@NonNull RelativeLayout rootView,
      @NonNull FlexboxLayout chapterContainer, @NonNull LinearLayout llItem,
      @NonNull TextView tvScriptureName) {
    this.rootView = rootView;
    this.chapterContainer = chapterContainer;
    this.llItem = llItem;
    this.tvScriptureName = tvScriptureName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellInfoBottomSheetScriptureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellInfoBottomSheetScriptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the cell root that bind expects;
    // attaching afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.cell_info_bottom_sheet_scripture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellInfoBottomSheetScriptureBinding bind(@NonNull View rootView) {
    // The last id assigned before a break identifies the missing child. Lookups go
    // chapterContainer, llItem, then tvScriptureName, so only the first missing one is reported.
    int id;
    missingId: {
      id = R.id.chapterContainer;
      FlexboxLayout chapterContainer = ViewBindings.findChildViewById(rootView, id);
      if (chapterContainer == null) {
        break missingId;
      }

      id = R.id.llItem;
      LinearLayout llItem = ViewBindings.findChildViewById(rootView, id);
      if (llItem == null) {
        break missingId;
      }

      id = R.id.tvScriptureName;
      TextView tvScriptureName = ViewBindings.findChildViewById(rootView, id);
      if (tvScriptureName == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the root is cast to RelativeLayout, so
      // another root type throws ClassCastException.
      return new CellInfoBottomSheetScriptureBinding((RelativeLayout) rootView, chapterContainer,
          llItem, tvScriptureName);
    }
    // The resource name, not the raw integer id, goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

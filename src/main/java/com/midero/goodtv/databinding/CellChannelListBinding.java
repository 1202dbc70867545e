/*
 * Binds the cell_channel_list layout: a RelativeLayout root holding a schedule button and a large
 * channel card, both of which must be present.
 */
package com.midero.goodtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midero.goodtv.R;
import com.midero.goodtv.ui.common.CustomCancelBtn;
import com.midero.goodtv.ui.common.cardview.LargeChannelCardView;

public final class CellChannelListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomCancelBtn btnSchedule;

  @NonNull
  public final LargeChannelCardView largeChannelCardView;

  private CellChannelListBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomCancelBtn btnSchedule, @NonNull LargeChannelCardView largeChannelCardView) {
    this.rootView = rootView;
    this.btnSchedule = btnSchedule;
    this.largeChannelCardView = largeChannelCardView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellChannelListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellChannelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets bind see the cell's own root; a true attachToParent then adds it to
    // parent, which must be non-null in that case.
    View root = inflater.inflate(R.layout.cell_channel_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellChannelListBinding bind(@NonNull View rootView) {
    // The labeled block exits at the first child not found, leaving its id in id for the error
    // message; if btnSchedule is absent, largeChannelCardView is never looked up.
    int id;
    missingId: {
      id = R.id.btnSchedule;
      CustomCancelBtn btnSchedule = ViewBindings.findChildViewById(rootView, id);
      if (btnSchedule == null) {
        break missingId;
      }

      id = R.id.largeChannelCardView;
      LargeChannelCardView largeChannelCardView = ViewBindings.findChildViewById(rootView, id);
      if (largeChannelCardView == null) {
        break missingId;
      }

      // The root is not looked up but cast, so a root of another type throws ClassCastException
      // rather than the missing-view error.
      return new CellChannelListBinding((RelativeLayout) rootView, btnSchedule,
          largeChannelCardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

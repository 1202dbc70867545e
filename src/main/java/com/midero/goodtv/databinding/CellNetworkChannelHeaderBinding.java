/*
 * Binds the cell_network_channel_header layout: a RelativeLayout root with one required text view
 * for the channel category.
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

public final class CellNetworkChannelHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvChannelCategory;

  private CellNetworkChannelHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvChannelCategory) {
    this.rootView = rootView;
    this.tvChannelCategory = tvChannelCategory;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellNetworkChannelHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellNetworkChannelHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The header view is inflated unattached so bind receives its root; with attachToParent true
    // it is added to parent, which must be non-null.
    View root = inflater.inflate(R.layout.cell_network_channel_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellNetworkChannelHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, a break here always means tvChannelCategory is missing, and id holds
      // its id for the message.
      id = R.id.tvChannelCategory;
      TextView tvChannelCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelCategory == null) {
        break missingId;
      }

      // The root is cast rather than checked, so a header root that is not a RelativeLayout throws
      // ClassCastException.
      return new CellNetworkChannelHeaderBinding((RelativeLayout) rootView, tvChannelCategory);
    }
    // Reached only through the break; the message carries the resource name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a footer cell made of a RelativeLayout root with one required text view, tvMore. inflate
 * creates the tree and passes it to bind, which checks that single child and then builds the
 * holder.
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

public final class CellTvliveScheduleFooterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvMore;

  private CellTvliveScheduleFooterBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvMore) {
    this.rootView = rootView;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellTvliveScheduleFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellTvliveScheduleFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating, so a null parent with attachToParent true throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.r, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellTvliveScheduleFooterBinding bind(@NonNull View rootView) {
    // With only one required child there is no labeled block; the failure path is inline and
    // always names this id.
    int id = R.id.H7;
    TextView tvMore = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (tvMore == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root is cast without a check, so a root that is not a RelativeLayout throws
    // ClassCastException here, after tvMore has been found.
    return new CellTvliveScheduleFooterBinding((RelativeLayout) rootView, tvMore);
  }
}

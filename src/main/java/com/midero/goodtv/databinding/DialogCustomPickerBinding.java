/*
 * Binds the layout R.layout.z to a NumberPicker from the com.shawnlin.numberpicker library plus a
 * border layout and two TextViews. inflate creates the tree and passes it to bind. bind looks up
 * each child by id and constructs the binding only if all four exist. The picker's range and
 * values are not set here and are left to the caller.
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

import com.shawnlin.numberpicker.NumberPicker;
import com.midero.goodtv.R;

public final class DialogCustomPickerBinding implements ViewBinding {
  /**
   * Exposed through getRoot as the same RelativeLayout instance that bind received.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NumberPicker picker;

  @NonNull
  public final RelativeLayout rlBorder;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  private DialogCustomPickerBinding(@NonNull RelativeLayout rootView, @NonNull NumberPicker picker,
      @NonNull RelativeLayout rlBorder, @NonNull TextView tvSubmit, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.picker = picker;
    this.rlBorder = rlBorder;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller is responsible for attaching getRoot() afterwards.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root rather than parent. parent, if present, only
    // shapes the layout params.
    View root = inflater.inflate(R.layout.z, parent, false);
    if (attachToParent) {
      // Only runs for attachToParent true, where a null parent would throw.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomPickerBinding bind(@NonNull View rootView) {
    // Look up each required child; on a miss, id holds the missing view's id.
    int id;
    missingId: {
      id = R.id.h4;
      // picker is looked up first, so when it is absent, the exception names R.id.h4 even if other
      // children are missing too.
      NumberPicker picker = ViewBindings.findChildViewById(rootView, id);
      if (picker == null) {
        break missingId;
      }

      id = R.id.y4;
      RelativeLayout rlBorder = ViewBindings.findChildViewById(rootView, id);
      if (rlBorder == null) {
        break missingId;
      }

      id = R.id.J8;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.V8;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; otherwise this cast throws after all four lookups
      // succeed.
      return new DialogCustomPickerBinding((RelativeLayout) rootView, picker, rlBorder, tvSubmit,
          tvTitle);
    }
    // id still holds the failed lookup's id. For instance, R.id.V8 when only tvTitle is missing,
    // and its resource name forms the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the layout R.layout.B, whose root must be a LinearLayout, to an EditText, a submit
 * ImageButton, a RelativeLayout that holds the input, and a count TextView. inflate creates the
 * tree and passes it on to bind. bind looks up the four children by id and constructs the binding
 * only when every one is found. Keeping tvInputCount in step with etInput is left to the caller.
 */
package com.midero.goodtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midero.goodtv.R;

public final class DialogMsgInputBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, unlike the other dialog bindings here, which use RelativeLayout or
   * MaterialCardView roots.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageButton ibSubmit;

  @NonNull
  public final RelativeLayout rlInput;

  @NonNull
  public final TextView tvInputCount;

  private DialogMsgInputBinding(@NonNull LinearLayout rootView, @NonNull EditText etInput,
      @NonNull ImageButton ibSubmit, @NonNull RelativeLayout rlInput,
      @NonNull TextView tvInputCount) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.ibSubmit = ibSubmit;
    this.rlInput = rlInput;
    this.tvInputCount = tvInputCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMsgInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves attaching to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMsgInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the LinearLayout root as the returned view that bind will cast.
    View root = inflater.inflate(R.layout.B, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so it may be null only when attachToParent is false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMsgInputBinding bind(@NonNull View rootView) {
    // Look up each required child; on a miss, id holds the missing view's id.
    int id;
    missingId: {
      id = R.id.A0;
      // etInput is checked first, so a missing input names R.id.A0 even if the button or counter
      // is also absent.
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.ib_submit;
      ImageButton ibSubmit = ViewBindings.findChildViewById(rootView, id);
      if (ibSubmit == null) {
        break missingId;
      }

      id = R.id.H4;
      RelativeLayout rlInput = ViewBindings.findChildViewById(rootView, id);
      if (rlInput == null) {
        break missingId;
      }

      id = R.id.l7;
      TextView tvInputCount = ViewBindings.findChildViewById(rootView, id);
      if (tvInputCount == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; any other class throws ClassCastException at this
      // cast.
      return new DialogMsgInputBinding((LinearLayout) rootView, etInput, ibSubmit, rlInput,
          tvInputCount);
    }
    // If only tvInputCount is missing, id ends as R.id.l7, and its package:type/entry name is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

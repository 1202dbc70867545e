/*
 * Binds a RelativeLayout-rooted layout that holds an EditText, an ImageButton, an inner
 * RelativeLayout and a TextView to final fields. The one-argument inflate forwards to the
 * three-argument one with no parent. That method inflates the layout, optionally attaches it, then
 * delegates to bind. bind fails fast with a NullPointerException that names the first id it could
 * not find.
 */
package com.midero.goodtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midero.goodtv.R;

public final class ViewSearchInputBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageButton ibClear;

  /**
   * Looked up by id among the root's descendants, so it is distinct from rootView.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvError;

  /**
   * Reached only through bind, which guarantees that all four views are non-null.
   */
  private ViewSearchInputBinding(@NonNull RelativeLayout rootView, @NonNull EditText etInput,
      @NonNull ImageButton ibClear, @NonNull RelativeLayout rlRoot, @NonNull TextView tvError) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.ibClear = ibClear;
    this.rlRoot = rlRoot;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives no parent, so attachToParent is false and the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. The explicit addView below does that, but only
    // when attachToParent is true, and a null parent at that point throws.
    View root = inflater.inflate(R.layout.F1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchInputBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. On a miss, id keeps the failing value and control jumps to the
    // throw after the block.
    missingId: {
      id = R.id.etInput;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.ibClear;
      ImageButton ibClear = ViewBindings.findChildViewById(rootView, id);
      if (ibClear == null) {
        break missingId;
      }

      id = R.id.rlRoot;
      RelativeLayout rlRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlRoot == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // Cast to RelativeLayout only here, after the four lookups have succeeded.
      return new ViewSearchInputBinding((RelativeLayout) rootView, etInput, ibClear, rlRoot,
          tvError);
    }
    // Reports only the first missing view. If both f1 and Z6 are absent, only f1 appears in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

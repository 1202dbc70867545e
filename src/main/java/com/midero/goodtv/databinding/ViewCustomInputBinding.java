/*
 * Binds a custom input field under a RelativeLayout root: an EditText, an ImageButton, an inner
 * RelativeLayout and an error TextView. inflate loads R.layout.c1 and passes the result to bind.
 * bind requires all four children, checking etInput first and tvError last, and throws a
 * NullPointerException naming the first id it fails to find.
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

public final class ViewCustomInputBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every view field is final and set once in the constructor, so replacing a view in the layout
   * later leaves the binding pointing at the old one.
   */
  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageButton ibShowText;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvError;

  private ViewCustomInputBinding(@NonNull RelativeLayout rootView, @NonNull EditText etInput,
      @NonNull ImageButton ibShowText, @NonNull RelativeLayout rlRoot, @NonNull TextView tvError) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.ibShowText = ibShowText;
    this.rlRoot = rlRoot;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params here. The view joins parent only through the addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.c1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomInputBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the missing one.
    int id;
    missingId: {
      id = R.id.etInput;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.ibShowText;
      ImageButton ibShowText = ViewBindings.findChildViewById(rootView, id);
      if (ibShowText == null) {
        break missingId;
      }

      // R.id.rlRoot is the same id the video card and tag bindings use for rlRoot. It is resolved
      // below this root, so it never matches the root view.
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

      // The root cast happens after all four lookups, so a root of the wrong type fails with
      // ClassCastException, not with the missing-view message.
      return new ViewCustomInputBinding((RelativeLayout) rootView, etInput, ibShowText, rlRoot,
          tvError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

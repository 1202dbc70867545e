/*
 * Inflates or binds the layout R.layout.v and holds its six required child views as typed final
 * fields, so callers reach them without repeated lookups. Both inflate overloads build the view
 * tree and pass its root to bind. bind looks up every child by id in a fixed order and hands the
 * results to the private constructor. It can also be called alone on a tree that was inflated
 * elsewhere. Construction is all-or-nothing: if any child is absent, no binding is made and a
 * NullPointerException names the first missing id.
 */
package com.midero.goodtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midero.goodtv.R;
import com.midero.goodtv.ui.common.CustomActionBtn;
import com.midero.goodtv.ui.common.CustomInputView;

public final class DialogAddPlaylistBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; typed as RelativeLayout because bind casts the root
   * to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomActionBtn btnSubmit;

  @NonNull
  public final CustomInputView civInput;

  @NonNull
  public final ImageButton ibClose;

  @NonNull
  public final ImageView ivSep;

  @NonNull
  public final RelativeLayout rlBorder;

  @NonNull
  public final TextView tvTitle;

  private DialogAddPlaylistBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomActionBtn btnSubmit, @NonNull CustomInputView civInput,
      @NonNull ImageButton ibClose, @NonNull ImageView ivSep, @NonNull RelativeLayout rlBorder,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.civInput = civInput;
    this.ibClose = ibClose;
    this.ivSep = ivSep;
    this.rlBorder = rlBorder;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no parent layout params and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, even when attachToParent is true. With false, inflate returns
    // the layout's own root rather than the parent, which is what bind must receive. Any given
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.v, parent, false);
    if (attachToParent) {
      // parent may be null only when attachToParent is false, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddPlaylistBinding bind(@NonNull View rootView) {
    // Look up each required child; on a miss, id holds the missing view's id.
    int id;
    missingId: {
      id = R.id.G;
      // Checks run in field order, so when several children are missing, the exception names the
      // first one, starting with R.id.G.
      CustomActionBtn btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.S;
      CustomInputView civInput = ViewBindings.findChildViewById(rootView, id);
      if (civInput == null) {
        break missingId;
      }

      id = R.id.g1;
      ImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.A2;
      ImageView ivSep = ViewBindings.findChildViewById(rootView, id);
      if (ivSep == null) {
        break missingId;
      }

      id = R.id.y4;
      RelativeLayout rlBorder = ViewBindings.findChildViewById(rootView, id);
      if (rlBorder == null) {
        break missingId;
      }

      id = R.id.V8;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException even after every
      // lookup succeeded.
      return new DialogAddPlaylistBinding((RelativeLayout) rootView, btnSubmit, civInput, ibClose,
          ivSep, rlBorder, tvTitle);
    }
    // Reached only by a break. For example, if civInput is absent, id still holds R.id.S and its
    // package:type/entry name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

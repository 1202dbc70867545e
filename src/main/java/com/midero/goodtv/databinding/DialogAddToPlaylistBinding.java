/*
 * Binds the layout R.layout.w to seven required children, including a RecyclerView and three
 * TextViews, under a RelativeLayout root. The inflate overloads create the tree and delegate to
 * bind, which does every lookup and is the only path to the private constructor. The ids R.id.A2,
 * R.id.y4 and R.id.V8 are the same ones DialogAddPlaylistBinding uses for ivSep, rlBorder and
 * tvTitle, so each layout must define them. A missing child stops binding with a
 * NullPointerException instead of producing a partly filled object.
 */
package com.midero.goodtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midero.goodtv.R;

public final class DialogAddToPlaylistBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object passed to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSep;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RelativeLayout rlBorder;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  private DialogAddToPlaylistBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivSep,
      @NonNull LinearLayout llTitle, @NonNull RelativeLayout rlBorder,
      @NonNull RecyclerView rvContent, @NonNull TextView tvAdd, @NonNull TextView tvSubmit,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivSep = ivSep;
    this.llTitle = llTitle;
    this.rlBorder = rlBorder;
    this.rvContent = rvContent;
    this.tvAdd = tvAdd;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddToPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching; the caller must add getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddToPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build matching layout params, while false keeps the
    // returned view the layout root.
    View root = inflater.inflate(R.layout.w, parent, false);
    if (attachToParent) {
      // Attaching happens after inflation and before bind. A null parent combined with
      // attachToParent true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddToPlaylistBinding bind(@NonNull View rootView) {
    // Look up each required child; on a miss, id holds the missing view's id.
    int id;
    missingId: {
      id = R.id.A2;
      // Each lookup overwrites id before searching, so at any break, id is exactly the id that was
      // not found.
      ImageView ivSep = ViewBindings.findChildViewById(rootView, id);
      if (ivSep == null) {
        break missingId;
      }

      id = R.id.J3;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.y4;
      RelativeLayout rlBorder = ViewBindings.findChildViewById(rootView, id);
      if (rlBorder == null) {
        break missingId;
      }

      id = R.id.w5;
      // rvContent is bound without an adapter or layout manager; whoever uses this binding must
      // set those.
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.v6;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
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

      // Runs only when all seven lookups returned non-null. A root that is not a RelativeLayout
      // throws ClassCastException at this cast.
      return new DialogAddToPlaylistBinding((RelativeLayout) rootView, ivSep, llTitle, rlBorder,
          rvContent, tvAdd, tvSubmit, tvTitle);
    }
    // If, say, only tvSubmit is absent, the loop of checks breaks with id equal to R.id.J8, and
    // that resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

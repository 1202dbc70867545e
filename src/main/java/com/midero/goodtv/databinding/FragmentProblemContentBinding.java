/*
 * Binds the question page's content layout, R.layout.i0, to four typed fields under a
 * RelativeLayout root: a message input view, a RecyclerView, a toolbar shadow and a toolbar.
 * inflate expands the layout and hands its root to bind. bind looks up each child in turn and
 * throws on the first one that is absent.
 */
package com.midero.goodtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midero.goodtv.R;
import com.midero.goodtv.ui.base.Toolbar;
import com.midero.goodtv.ui.base.ToolbarShadowView;
import com.midero.goodtv.ui.common.msginput.MsgInputView;

/**
 * 提問頁面內容
 */
public final class FragmentProblemContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MsgInputView msgInputView;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final ToolbarShadowView shadowView;

  @NonNull
  public final Toolbar toolbar;

  private FragmentProblemContentBinding(@NonNull RelativeLayout rootView,
      @NonNull MsgInputView msgInputView, @NonNull RecyclerView rvContent,
      @NonNull ToolbarShadowView shadowView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.msgInputView = msgInputView;
    this.rvContent = rvContent;
    this.shadowView = shadowView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProblemContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProblemContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so bind always gets the layout root and not the parent; a
    // true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.i0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProblemContentBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this block, and id then names the view that was missing.
    missingId: {
      id = R.id.msgInputView;
      MsgInputView msgInputView = ViewBindings.findChildViewById(rootView, R.id.msgInputView);
      if (msgInputView == null) {
        break missingId;
      }

      id = R.id.rvContent;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, R.id.rvContent);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.shadowView;
      ToolbarShadowView shadowView = ViewBindings.findChildViewById(rootView, R.id.shadowView);
      if (shadowView == null) {
        break missingId;
      }

      // R.id.m6 is the same toolbar id the play screen binding uses, so both layouts must declare
      // a Toolbar under that id.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new FragmentProblemContentBinding((RelativeLayout) rootView, msgInputView, rvContent,
          shadowView, toolbar);
    }
    // The message names only the first missing view in lookup order, using the id left over from
    // the failed step.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the nine child views and the ConstraintLayout root of the layout
 * R.layout.I. inflate builds the view tree and passes its root to bind. bind checks each required
 * id in turn and either constructs the binding or throws, naming the first id it could not
 * resolve. llRoot, nestedScrollView and toolbar use the same id constants R.id.z3, R.id.Y3 and
 * R.id.m6 as FragmentAIHelperResultBinding, so both layouts must keep views under those ids.
 */
package com.midero.goodtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midero.goodtv.R;
import com.midero.goodtv.ui.base.Toolbar;

public final class FragmentAIMicrophoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivListeningAI;

  @NonNull
  public final ImageView ivTalk;

  @NonNull
  public final LinearLayout llListening;

  @NonNull
  public final ConstraintLayout llRoot;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvClickToTalk;

  @NonNull
  public final TextView tvListeningAI;

  /**
   * Does no checks, since every argument has already passed bind's null tests.
   */
  private FragmentAIMicrophoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivListeningAI, @NonNull ImageView ivTalk, @NonNull LinearLayout llListening,
      @NonNull ConstraintLayout llRoot, @NonNull NestedScrollView nestedScrollView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull Toolbar toolbar,
      @NonNull TextView tvClickToTalk, @NonNull TextView tvListeningAI) {
    this.rootView = rootView;
    this.ivListeningAI = ivListeningAI;
    this.ivTalk = ivTalk;
    this.llListening = llListening;
    this.llRoot = llRoot;
    this.nestedScrollView = nestedScrollView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
    this.tvClickToTalk = tvClickToTalk;
    this.tvListeningAI = tvListeningAI;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAIMicrophoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAIMicrophoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root, which bind
    // needs. parent only supplies layout params.
    View root = inflater.inflate(R.layout.I, parent, false);
    // Requires a non-null parent when attachToParent is true; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAIMicrophoneBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported by name.
    int id;
    // A null lookup breaks to the throw after this block. Later ids are never checked; for
    // example, R.id.u7 is skipped when R.id.r3 fails.
    missingId: {
      id = R.id.k2;
      ImageView ivListeningAI = ViewBindings.findChildViewById(rootView, id);
      if (ivListeningAI == null) {
        break missingId;
      }

      id = R.id.L2;
      ImageView ivTalk = ViewBindings.findChildViewById(rootView, id);
      if (ivTalk == null) {
        break missingId;
      }

      id = R.id.r3;
      LinearLayout llListening = ViewBindings.findChildViewById(rootView, id);
      if (llListening == null) {
        break missingId;
      }

      id = R.id.z3;
      ConstraintLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.Y3;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.d6;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.m6;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.O6;
      TextView tvClickToTalk = ViewBindings.findChildViewById(rootView, id);
      if (tvClickToTalk == null) {
        break missingId;
      }

      id = R.id.u7;
      TextView tvListeningAI = ViewBindings.findChildViewById(rootView, id);
      if (tvListeningAI == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root view is not a ConstraintLayout, even when
      // every child was found.
      return new FragmentAIMicrophoneBinding((ConstraintLayout) rootView, ivListeningAI, ivTalk,
          llListening, llRoot, nestedScrollView, swipeRefreshLayout, toolbar, tvClickToTalk,
          tvListeningAI);
    }
    // id holds the id of the failing lookup, such as R.id.d6 when swipeRefreshLayout is missing,
    // and getResourceName turns it into the name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

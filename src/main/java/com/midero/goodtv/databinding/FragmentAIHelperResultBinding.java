/*
 * Holds typed references to the views of one inflated layout so callers reach them without their
 * own lookups. Either inflate overload builds the view tree from R.layout.H and hands its root to
 * bind. bind checks every required id in a fixed order and stores the nineteen child views plus
 * the root, which getRoot returns. Because only bind constructs a binding, every public field is
 * set once and is non-null for the life of the object. If any id yields null, bind throws instead
 * of returning a partly filled binding.
 */
package com.midero.goodtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.midero.goodtv.R;
import com.midero.goodtv.ui.base.Toolbar;

/**
 * The class is final and its constructor private, so instances come only from bind, directly or
 * through inflate, and no subclass can change what getRoot returns.
 */
public final class FragmentAIHelperResultBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, already cast to ConstraintLayout. It is kept private and
   * exposed only through getRoot, as ViewBinding requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnReGenerateAITalk;

  @NonNull
  public final MaterialButton btnRestartAITalk;

  @NonNull
  public final MaterialButton btnSearchByMine;

  @NonNull
  public final MaterialCardView clAIHelperSeeMore;

  @NonNull
  public final LinearLayout clAIResultList;

  @NonNull
  public final MaterialCardView clCanRetryMore;

  @NonNull
  public final MaterialCardView cvHelperResult;

  @NonNull
  public final MaterialCardView cvHelperSearch;

  @NonNull
  public final LinearLayout llAIBackResult;

  @NonNull
  public final LinearLayout llAIHelperSeeMore;

  @NonNull
  public final LinearLayout llAIRecycle;

  @NonNull
  public final ConstraintLayout llRecommend;

  @NonNull
  public final ConstraintLayout llRoot;

  @NonNull
  public final LinearLayout llUseRetry;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView rvHelperResultContent;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAIResult;

  @NonNull
  public final TextView tvAISearch;

  /**
   * Only assigns fields and does no checks of its own, since bind has already tested every
   * argument for null.
   */
  private FragmentAIHelperResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnReGenerateAITalk, @NonNull MaterialButton btnRestartAITalk,
      @NonNull MaterialButton btnSearchByMine, @NonNull MaterialCardView clAIHelperSeeMore,
      @NonNull LinearLayout clAIResultList, @NonNull MaterialCardView clCanRetryMore,
      @NonNull MaterialCardView cvHelperResult, @NonNull MaterialCardView cvHelperSearch,
      @NonNull LinearLayout llAIBackResult, @NonNull LinearLayout llAIHelperSeeMore,
      @NonNull LinearLayout llAIRecycle, @NonNull ConstraintLayout llRecommend,
      @NonNull ConstraintLayout llRoot, @NonNull LinearLayout llUseRetry,
      @NonNull NestedScrollView nestedScrollView, @NonNull RecyclerView rvHelperResultContent,
      @NonNull Toolbar toolbar, @NonNull TextView tvAIResult, @NonNull TextView tvAISearch) {
    this.rootView = rootView;
    this.btnReGenerateAITalk = btnReGenerateAITalk;
    this.btnRestartAITalk = btnRestartAITalk;
    this.btnSearchByMine = btnSearchByMine;
    this.clAIHelperSeeMore = clAIHelperSeeMore;
    this.clAIResultList = clAIResultList;
    this.clCanRetryMore = clCanRetryMore;
    this.cvHelperResult = cvHelperResult;
    this.cvHelperSearch = cvHelperSearch;
    this.llAIBackResult = llAIBackResult;
    this.llAIHelperSeeMore = llAIHelperSeeMore;
    this.llAIRecycle = llAIRecycle;
    this.llRecommend = llRecommend;
    this.llRoot = llRoot;
    this.llUseRetry = llUseRetry;
    this.nestedScrollView = nestedScrollView;
    this.rvHelperResultContent = rvHelperResultContent;
    this.toolbar = toolbar;
    this.tvAIResult = tvAIResult;
    this.tvAISearch = tvAISearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAIHelperResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAIHelperResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than parent.
    // When parent is non-null, it only supplies layout params for that root.
    View root = inflater.inflate(R.layout.H, parent, false);
    // Attaching happens by hand after inflating. With attachToParent true, parent must be
    // non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing id still throws even though the root is already
    // in the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentAIHelperResultBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported by name.
    int id;
    // This is a labeled block: any null lookup breaks out to the throw below and skips the return,
    // and the remaining lookups are not attempted.
    missingId: {
      // Lookups run in this fixed order, so when several ids are absent only the first one reached
      // is named in the error.
      id = R.id.y;
      MaterialButton btnReGenerateAITalk = ViewBindings.findChildViewById(rootView, id);
      if (btnReGenerateAITalk == null) {
        break missingId;
      }

      id = R.id.B;
      MaterialButton btnRestartAITalk = ViewBindings.findChildViewById(rootView, id);
      if (btnRestartAITalk == null) {
        break missingId;
      }

      id = R.id.D;
      MaterialButton btnSearchByMine = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchByMine == null) {
        break missingId;
      }

      id = R.id.e0;
      MaterialCardView clAIHelperSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (clAIHelperSeeMore == null) {
        break missingId;
      }

      id = R.id.h0;
      LinearLayout clAIResultList = ViewBindings.findChildViewById(rootView, id);
      if (clAIResultList == null) {
        break missingId;
      }

      id = R.id.i0;
      MaterialCardView clCanRetryMore = ViewBindings.findChildViewById(rootView, id);
      if (clCanRetryMore == null) {
        break missingId;
      }

      id = R.id.q0;
      MaterialCardView cvHelperResult = ViewBindings.findChildViewById(rootView, id);
      if (cvHelperResult == null) {
        break missingId;
      }

      id = R.id.r0;
      MaterialCardView cvHelperSearch = ViewBindings.findChildViewById(rootView, id);
      if (cvHelperSearch == null) {
        break missingId;
      }

      id = R.id.S2;
      LinearLayout llAIBackResult = ViewBindings.findChildViewById(rootView, id);
      if (llAIBackResult == null) {
        break missingId;
      }

      id = R.id.T2;
      LinearLayout llAIHelperSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (llAIHelperSeeMore == null) {
        break missingId;
      }

      id = R.id.U2;
      LinearLayout llAIRecycle = ViewBindings.findChildViewById(rootView, id);
      if (llAIRecycle == null) {
        break missingId;
      }

      id = R.id.y3;
      ConstraintLayout llRecommend = ViewBindings.findChildViewById(rootView, id);
      if (llRecommend == null) {
        break missingId;
      }

      id = R.id.z3;
      ConstraintLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.L3;
      LinearLayout llUseRetry = ViewBindings.findChildViewById(rootView, id);
      if (llUseRetry == null) {
        break missingId;
      }

      id = R.id.Y3;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.A5;
      RecyclerView rvHelperResultContent = ViewBindings.findChildViewById(rootView, id);
      if (rvHelperResultContent == null) {
        break missingId;
      }

      id = R.id.m6;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.r6;
      TextView tvAIResult = ViewBindings.findChildViewById(rootView, id);
      if (tvAIResult == null) {
        break missingId;
      }

      id = R.id.u6;
      TextView tvAISearch = ViewBindings.findChildViewById(rootView, id);
      if (tvAISearch == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. Any other root type fails here with a
      // ClassCastException, after all lookups have succeeded.
      return new FragmentAIHelperResultBinding((ConstraintLayout) rootView, btnReGenerateAITalk,
          btnRestartAITalk, btnSearchByMine, clAIHelperSeeMore, clAIResultList, clCanRetryMore,
          cvHelperResult, cvHelperSearch, llAIBackResult, llAIHelperSeeMore, llAIRecycle,
          llRecommend, llRoot, llUseRetry, nestedScrollView, rvHelperResultContent, toolbar,
          tvAIResult, tvAISearch);
    }
    // id still holds the value assigned just before the failing lookup. For example, if
    // btnSearchByMine is null, id is R.id.D and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than null being returned, so callers of bind or
    // inflate never receive a partly populated binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

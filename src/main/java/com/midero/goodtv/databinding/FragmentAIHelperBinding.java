/*
 * Binds the view tree inflated from R.layout.G to typed fields for ten required descendants: two
 * MaterialCardViews, an ImageView, a LimitedEditText, a ConstraintLayout, a NestedScrollView, a
 * RecyclerView, a Toolbar and two TextViews. The inflate overloads create the tree and pass the
 * root to bind. bind resolves the children in declaration order and throws a NullPointerException
 * naming the first id it cannot find. Otherwise it builds an instance through the private
 * constructor. Because every field is checked before construction, callers can use any public
 * field without a null check.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.midero.goodtv.R;
import com.midero.goodtv.ui.base.Toolbar;
import com.midero.goodtv.ui.common.LimitedEditText;

public final class FragmentAIHelperBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView aiHelperCardView;

  /**
   * Typed as ImageView, unlike clAIHelperSend, which is a MaterialCardView; code using it gets
   * only ImageView methods.
   */
  @NonNull
  public final ImageView clAIHelperMicroPhone;

  @NonNull
  public final MaterialCardView clAIHelperSend;

  /**
   * LimitedEditText is the class from the app's ui.common package, so the view with id y0 must be
   * that class or a subclass.
   */
  @NonNull
  public final LimitedEditText editTvAIHelper;

  @NonNull
  public final ConstraintLayout llRoot;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView rvAiTry;

  /**
   * This Toolbar is com.midero.goodtv.ui.base.Toolbar, not a platform or AndroidX toolbar, so
   * the view with id m6 must be that exact type or a subclass.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvYouCanTry;

  @NonNull
  public final TextView tvaiHint;

  private FragmentAIHelperBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView aiHelperCardView, @NonNull ImageView clAIHelperMicroPhone,
      @NonNull MaterialCardView clAIHelperSend, @NonNull LimitedEditText editTvAIHelper,
      @NonNull ConstraintLayout llRoot, @NonNull NestedScrollView nestedScrollView,
      @NonNull RecyclerView rvAiTry, @NonNull Toolbar toolbar, @NonNull TextView tvYouCanTry,
      @NonNull TextView tvaiHint) {
    this.rootView = rootView;
    this.aiHelperCardView = aiHelperCardView;
    this.clAIHelperMicroPhone = clAIHelperMicroPhone;
    this.clAIHelperSend = clAIHelperSend;
    this.editTvAIHelper = editTvAIHelper;
    this.llRoot = llRoot;
    this.nestedScrollView = nestedScrollView;
    this.rvAiTry = rvAiTry;
    this.toolbar = toolbar;
    this.tvYouCanTry = tvYouCanTry;
    this.tvaiHint = tvaiHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAIHelperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAIHelperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is the layout root; with attachToParent
    // true the following addView needs a non-null parent.
    View root = inflater.inflate(R.layout.G, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAIHelperBinding bind(@NonNull View rootView) {
    // The first view that cannot be found ends the lookups; its id is reported below.
    int id;
    // The block exits at the first null of ten lookups; if r5 and g9 are both absent, r5 is
    // reported because it is tried seventh and g9 last.
    missingId: {
      id = R.id.a;
      MaterialCardView aiHelperCardView = ViewBindings.findChildViewById(rootView, id);
      if (aiHelperCardView == null) {
        break missingId;
      }

      id = R.id.clAIHelperMicroPhone;
      ImageView clAIHelperMicroPhone = ViewBindings.findChildViewById(rootView, id);
      if (clAIHelperMicroPhone == null) {
        break missingId;
      }

      id = R.id.clAIHelperSend;
      MaterialCardView clAIHelperSend = ViewBindings.findChildViewById(rootView, id);
      if (clAIHelperSend == null) {
        break missingId;
      }

      id = R.id.y0;
      LimitedEditText editTvAIHelper = ViewBindings.findChildViewById(rootView, id);
      if (editTvAIHelper == null) {
        break missingId;
      }

      // The same id z3 is looked up as a LinearLayout in DialogUserTagSettingBinding; here the
      // view must be a ConstraintLayout or the assignment throws ClassCastException.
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

      id = R.id.r5;
      RecyclerView rvAiTry = ViewBindings.findChildViewById(rootView, id);
      if (rvAiTry == null) {
        break missingId;
      }

      id = R.id.m6;
      // A view with id m6 of some other Toolbar class would fail this assignment rather than
      // return null.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.f9;
      TextView tvYouCanTry = ViewBindings.findChildViewById(rootView, id);
      if (tvYouCanTry == null) {
        break missingId;
      }

      id = R.id.g9;
      TextView tvaiHint = ViewBindings.findChildViewById(rootView, id);
      if (tvaiHint == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all ten lookups succeed, so a wrong root type
      // fails here and not as a missing view.
      return new FragmentAIHelperBinding((LinearLayout) rootView, aiHelperCardView,
          clAIHelperMicroPhone, clAIHelperSend, editTvAIHelper, llRoot, nestedScrollView, rvAiTry,
          toolbar, tvYouCanTry, tvaiHint);
    }
    // The resource name goes into the message, so a crash log shows which of the ten ids was
    // absent rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

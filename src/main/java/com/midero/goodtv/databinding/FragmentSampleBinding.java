/*
 * Binds the views of layout R.layout.w0 (six action buttons, two tag dropdown views, a dropdown
 * content view, a scroll container, a content layout and a toolbar) and exposes them as typed
 * final fields. inflate builds the layout and passes its root to bind, and bind can also be called
 * on a view inflated elsewhere. bind resolves the twelve children in a fixed order and constructs
 * the binding only when all are present. Otherwise it throws, naming the first missing id.
 */
package com.midero.goodtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midero.goodtv.R;
import com.midero.goodtv.ui.base.Toolbar;
import com.midero.goodtv.ui.common.CustomActionBtn;
import com.midero.goodtv.ui.common.tagview.CustomTagDropdownContentView;
import com.midero.goodtv.ui.common.tagview.CustomTagDropdownView;

public final class FragmentSampleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomActionBtn btn1;

  @NonNull
  public final CustomActionBtn btn2;

  @NonNull
  public final CustomActionBtn btn3;

  @NonNull
  public final CustomActionBtn btn4;

  @NonNull
  public final CustomActionBtn btn5;

  @NonNull
  public final CustomActionBtn btn6;

  @NonNull
  public final CustomTagDropdownContentView dropdownContentView;

  @NonNull
  public final LinearLayout llContent;

  /**
   * multiTagDropdownView and singleTagDropdownView share one type, so only their ids (X3 and U5)
   * tell them apart; swapping the two lookups in bind would still compile and would silently
   * exchange the fields.
   */
  @NonNull
  public final CustomTagDropdownView multiTagDropdownView;

  @NonNull
  public final NestedScrollView nsvContent;

  @NonNull
  public final CustomTagDropdownView singleTagDropdownView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Called only from bind after all twelve lookups succeeded, so it stores the references without
   * any checks.
   */
  private FragmentSampleBinding(@NonNull RelativeLayout rootView, @NonNull CustomActionBtn btn1,
      @NonNull CustomActionBtn btn2, @NonNull CustomActionBtn btn3, @NonNull CustomActionBtn btn4,
      @NonNull CustomActionBtn btn5, @NonNull CustomActionBtn btn6,
      @NonNull CustomTagDropdownContentView dropdownContentView, @NonNull LinearLayout llContent,
      @NonNull CustomTagDropdownView multiTagDropdownView, @NonNull NestedScrollView nsvContent,
      @NonNull CustomTagDropdownView singleTagDropdownView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.btn3 = btn3;
    this.btn4 = btn4;
    this.btn5 = btn5;
    this.btn6 = btn6;
    this.dropdownContentView = dropdownContentView;
    this.llContent = llContent;
    this.multiTagDropdownView = multiTagDropdownView;
    this.nsvContent = nsvContent;
    this.singleTagDropdownView = singleTagDropdownView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSampleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container until the caller adds it
    // somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root, while a non-null parent still
    // lends its layout params.
    View root = inflater.inflate(R.layout.w0, parent, false);
    // When this is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout; a root of another type gets through every lookup and then
   * fails at the cast in the constructor call.
   */
  @NonNull
  public static FragmentSampleBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // Lookup order decides which id is reported when several are absent. With btn3 and toolbar
      // both missing, the break happens at R.id.m and toolbar is never checked.
      id = R.id.k;
      CustomActionBtn btn1 = (CustomActionBtn) ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.l;
      CustomActionBtn btn2 = (CustomActionBtn) ViewBindings.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.m;
      CustomActionBtn btn3 = (CustomActionBtn) ViewBindings.findChildViewById(rootView, id);
      if (btn3 == null) {
        break missingId;
      }

      id = R.id.n;
      CustomActionBtn btn4 = (CustomActionBtn) ViewBindings.findChildViewById(rootView, id);
      if (btn4 == null) {
        break missingId;
      }

      id = R.id.o;
      CustomActionBtn btn5 = (CustomActionBtn) ViewBindings.findChildViewById(rootView, id);
      if (btn5 == null) {
        break missingId;
      }

      id = R.id.p;
      CustomActionBtn btn6 = (CustomActionBtn) ViewBindings.findChildViewById(rootView, id);
      if (btn6 == null) {
        break missingId;
      }

      id = R.id.x0;
      CustomTagDropdownContentView dropdownContentView =
          (CustomTagDropdownContentView) ViewBindings.findChildViewById(rootView, id);
      if (dropdownContentView == null) {
        break missingId;
      }

      id = R.id.f3;
      LinearLayout llContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.X3;
      CustomTagDropdownView multiTagDropdownView =
          (CustomTagDropdownView) ViewBindings.findChildViewById(rootView, id);
      if (multiTagDropdownView == null) {
        break missingId;
      }

      id = R.id.b4;
      NestedScrollView nsvContent = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (nsvContent == null) {
        break missingId;
      }

      id = R.id.U5;
      CustomTagDropdownView singleTagDropdownView =
          (CustomTagDropdownView) ViewBindings.findChildViewById(rootView, id);
      if (singleTagDropdownView == null) {
        break missingId;
      }

      // Each found view is cast without a check; if the view with this id is not a Toolbar, the
      // cast throws ClassCastException instead of the missing-view error below.
      id = R.id.m6;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentSampleBinding((RelativeLayout) rootView, btn1, btn2, btn3, btn4, btn5,
          btn6, dropdownContentView, llContent, multiTagDropdownView, nsvContent,
          singleTagDropdownView, toolbar);
    }
    // getResourceName turns the numeric id into a readable name for the message; the thrown type
    // is NullPointerException although nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the view tree inflated from R.layout.F to typed fields: a Button, a CustomActionBtn, a
 * LinearLayout, a FlexboxLayout and two TextViews. Both inflate overloads create the tree without
 * attaching it, optionally add it to parent, and then call bind. bind finds the six descendants by
 * id in a fixed order. It throws a NullPointerException naming the first one missing; otherwise it
 * returns an instance whose public fields are all non-null.
 */
package com.midero.goodtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.midero.goodtv.R;
import com.midero.goodtv.ui.common.CustomActionBtn;

public final class DialogUserTagSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSkip;

  @NonNull
  public final CustomActionBtn btnSubmit;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final FlexboxLayout tagContainer;

  @NonNull
  public final TextView tvContentTitle1;

  @NonNull
  public final TextView tvContentTitle2;

  private DialogUserTagSettingBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSkip,
      @NonNull CustomActionBtn btnSubmit, @NonNull LinearLayout llRoot,
      @NonNull FlexboxLayout tagContainer, @NonNull TextView tvContentTitle1,
      @NonNull TextView tvContentTitle2) {
    this.rootView = rootView;
    this.btnSkip = btnSkip;
    this.btnSubmit = btnSubmit;
    this.llRoot = llRoot;
    this.tagContainer = tagContainer;
    this.tvContentTitle1 = tvContentTitle1;
    this.tvContentTitle2 = tvContentTitle2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserTagSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserTagSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the inflated root; the manual addView below then needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.F, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserTagSettingBinding bind(@NonNull View rootView) {
    // The first view that cannot be found ends the lookups; its id is reported below.
    int id;
    // The lookups run top to bottom; if both E and z3 are absent, E is the id reported because it
    // is tried first.
    missingId: {
      id = R.id.E;
      Button btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.G;
      // The view with id G must be a CustomActionBtn or a subclass; a plain Button there would
      // fail this assignment with ClassCastException.
      CustomActionBtn btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // FragmentAIHelperBinding looks up this same id z3 as a ConstraintLayout; each binding
      // searches only its own root, so the shared id does not clash, but each layout must use the
      // type its binding declares.
      id = R.id.z3;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      // g6 is also the FlexboxLayout id in DialogSubtitleBinding; the lookup is scoped to this
      // rootView, so that other layout has no effect here.
      id = R.id.g6;
      FlexboxLayout tagContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagContainer == null) {
        break missingId;
      }

      id = R.id.R6;
      TextView tvContentTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvContentTitle1 == null) {
        break missingId;
      }

      id = R.id.S6;
      TextView tvContentTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvContentTitle2 == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after every child is found, so a wrong root type
      // surfaces as ClassCastException, not as a missing-view error.
      return new DialogUserTagSettingBinding((RelativeLayout) rootView, btnSkip, btnSubmit, llRoot,
          tagContainer, tvContentTitle1, tvContentTitle2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

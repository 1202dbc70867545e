/*
 * Wraps the layout R.layout.s0 in an object whose final fields hold its root RelativeLayout and
 * ten child views, so callers read views through fields instead of walking the tree each time.
 * Control always runs from inflate to bind to the private constructor. The one-argument inflate
 * defers to the three-argument one, which inflates the tree and optionally attaches it. bind then
 * checks every child ID with ViewBindings.a before building the instance. An instance is produced
 * only when all ten children are found, so no field is ever null, and nothing is reassigned after
 * construction.
 */
package com.midero.goodtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midero.goodtv.R;
import com.midero.goodtv.ui.common.CustomActionBtn;
import com.midero.goodtv.ui.common.CustomInputView;

public final class FragmentRegisterStep1PhoneBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; bind casts the view it is given to RelativeLayout,
   * so a root of any other type fails there with ClassCastException before any field is set.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomActionBtn btnNext;

  @NonNull
  public final CustomInputView civPhone;

  @NonNull
  public final ImageButton ibPrivacyAgreement;

  @NonNull
  public final ImageButton ibServiceAgreement;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvPhoneLabel;

  @NonNull
  public final TextView tvPhonePrefix;

  @NonNull
  public final TextView tvPrivacyAgreement;

  @NonNull
  public final TextView tvServiceAgreement;

  private FragmentRegisterStep1PhoneBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomActionBtn btnNext, @NonNull CustomInputView civPhone,
      @NonNull ImageButton ibPrivacyAgreement, @NonNull ImageButton ibServiceAgreement,
      @NonNull RelativeLayout rlContent, @NonNull TextView tvLogin, @NonNull TextView tvPhoneLabel,
      @NonNull TextView tvPhonePrefix, @NonNull TextView tvPrivacyAgreement,
      @NonNull TextView tvServiceAgreement) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.civPhone = civPhone;
    this.ibPrivacyAgreement = ibPrivacyAgreement;
    this.ibServiceAgreement = ibServiceAgreement;
    this.rlContent = rlContent;
    this.tvLogin = tvLogin;
    this.tvPhoneLabel = tvPhoneLabel;
    this.tvPhonePrefix = tvPhonePrefix;
    this.tvPrivacyAgreement = tvPrivacyAgreement;
    this.tvServiceAgreement = tvServiceAgreement;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the tree comes back detached and without parent-derived
   * layout params; the caller has to attach getRoot itself.
   */
  @NonNull
  public static FragmentRegisterStep1PhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterStep1PhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here even when a parent is given, so the parent only supplies
    // layout params and inflate returns the layout's own root rather than the parent; attaching is
    // left to the explicit addView below.
    View root = inflater.inflate(R.layout.s0, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterStep1PhoneBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its ID.
    int id;
    // Any failed check breaks out of this labeled block, skipping the constructor call and landing
    // on the throw below with id still holding the last ID tried; that is why each ID is assigned
    // before its lookup. Checks run in field order, so if both R.id.w and R.id.v8 are missing,
    // only R.id.w is reported.
    missingId: {
      id = R.id.btnNext;
      CustomActionBtn btnNext = (CustomActionBtn) ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.civPhone;
      CustomInputView civPhone = (CustomInputView) ViewBindings.findChildViewById(rootView, id);
      if (civPhone == null) {
        break missingId;
      }

      id = R.id.ibPrivacyAgreement;
      ImageButton ibPrivacyAgreement = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (ibPrivacyAgreement == null) {
        break missingId;
      }

      id = R.id.ibServiceAgreement;
      ImageButton ibServiceAgreement = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (ibServiceAgreement == null) {
        break missingId;
      }

      id = R.id.rlContent;
      RelativeLayout rlContent = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      TextView tvLogin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tvPhoneLabel;
      TextView tvPhoneLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneLabel == null) {
        break missingId;
      }

      id = R.id.tvPhonePrefix;
      TextView tvPhonePrefix = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPhonePrefix == null) {
        break missingId;
      }

      id = R.id.tvPrivacyAgreement;
      TextView tvPrivacyAgreement = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyAgreement == null) {
        break missingId;
      }

      id = R.id.tvServiceAgreement;
      TextView tvServiceAgreement = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvServiceAgreement == null) {
        break missingId;
      }

      // Reached only when all ten checks passed, so every argument is non-null here.
      return new FragmentRegisterStep1PhoneBinding((RelativeLayout) rootView, btnNext, civPhone,
          ibPrivacyAgreement, ibServiceAgreement, rlContent, tvLogin, tvPhoneLabel, tvPhonePrefix,
          tvPrivacyAgreement, tvServiceAgreement);
    }
    // getResourceName turns the numeric ID into its package:type/entry form for the message; if
    // the ID has no name in these resources it throws Resources.NotFoundException instead of the
    // exception below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

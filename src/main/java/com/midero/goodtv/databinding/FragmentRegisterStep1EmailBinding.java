/*
 * Binds a layout whose RelativeLayout root holds nine required views: a custom action button, a
 * custom input view, two image buttons, a content container and four text views. Both inflate
 * overloads share one path that inflates the layout and hands the root to bind. Bind checks every
 * child by id before it constructs the binding. A caller gets either a fully populated binding or
 * a NullPointerException naming the first missing id, never a partial one.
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

public final class FragmentRegisterStep1EmailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomActionBtn btnNext;

  @NonNull
  public final CustomInputView civEmail;

  @NonNull
  public final ImageButton ibPrivacyAgreement;

  @NonNull
  public final ImageButton ibServiceAgreement;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView tvEmailLabel;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvPrivacyAgreement;

  @NonNull
  public final TextView tvServiceAgreement;

  /**
   * The nine view arguments follow the root in the same order in which bind finds them, and bind
   * is the only caller.
   */
  private FragmentRegisterStep1EmailBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomActionBtn btnNext, @NonNull CustomInputView civEmail,
      @NonNull ImageButton ibPrivacyAgreement, @NonNull ImageButton ibServiceAgreement,
      @NonNull RelativeLayout rlContent, @NonNull TextView tvEmailLabel,
      @NonNull TextView tvLogin, @NonNull TextView tvPrivacyAgreement,
      @NonNull TextView tvServiceAgreement) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.civEmail = civEmail;
    this.ibPrivacyAgreement = ibPrivacyAgreement;
    this.ibServiceAgreement = ibServiceAgreement;
    this.rlContent = rlContent;
    this.tvEmailLabel = tvEmailLabel;
    this.tvLogin = tvLogin;
    this.tvPrivacyAgreement = tvPrivacyAgreement;
    this.tvServiceAgreement = tvServiceAgreement;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterStep1EmailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params come from the layout file alone and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterStep1EmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed at false so the inflated root comes back and is then added by hand. A null
    // parent with attachToParent true is not supported.
    View root = inflater.inflate(R.layout.r0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterStep1EmailBinding bind(@NonNull View rootView) {
    int id;
    // Nine lookups run in field order. For example, if btnNext and civEmail are found but
    // ibPrivacyAgreement is not, id is R.id.m1 when the break jumps out, and the later lookups are
    // skipped.
    missingId: {
      id = R.id.btnNext;
      // The target type is inferred, so a view of another class under this id throws
      // ClassCastException instead of taking the break.
      CustomActionBtn btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.civEmail;
      CustomInputView civEmail = ViewBindings.findChildViewById(rootView, id);
      if (civEmail == null) {
        break missingId;
      }

      id = R.id.ibPrivacyAgreement;
      ImageButton ibPrivacyAgreement = ViewBindings.findChildViewById(rootView, id);
      if (ibPrivacyAgreement == null) {
        break missingId;
      }

      id = R.id.ibServiceAgreement;
      ImageButton ibServiceAgreement = ViewBindings.findChildViewById(rootView, id);
      if (ibServiceAgreement == null) {
        break missingId;
      }

      id = R.id.rlContent;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.tvEmailLabel;
      TextView tvEmailLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailLabel == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tvPrivacyAgreement;
      TextView tvPrivacyAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyAgreement == null) {
        break missingId;
      }

      id = R.id.tvServiceAgreement;
      TextView tvServiceAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceAgreement == null) {
        break missingId;
      }

      // Reached only when all nine views were found; the root cast expects a RelativeLayout.
      return new FragmentRegisterStep1EmailBinding((RelativeLayout) rootView, btnNext, civEmail,
          ibPrivacyAgreement, ibServiceAgreement, rlContent, tvEmailLabel, tvLogin,
          tvPrivacyAgreement, tvServiceAgreement);
    }
    // Runs only after a break; the message carries the resource name of the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

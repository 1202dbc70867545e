/*
 * Binds a RelativeLayout-rooted form with a custom input view, a label and a prefix text view, a
 * custom action button and a content container. inflate builds the tree and passes it to bind,
 * which checks the five children in order and throws on the first absent one. The button and
 * content container are checked under the same ids as in the email form binding, so both layouts
 * must use those ids.
 */
package com.midero.goodtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midero.goodtv.R;
import com.midero.goodtv.ui.common.CustomActionBtn;
import com.midero.goodtv.ui.common.CustomInputView;

public final class FragmentForgetPwdStep1PhoneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomActionBtn btnNext;

  @NonNull
  public final CustomInputView civPhone;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView tvPhoneLabel;

  @NonNull
  public final TextView tvPhonePrefix;

  private FragmentForgetPwdStep1PhoneBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomActionBtn btnNext, @NonNull CustomInputView civPhone,
      @NonNull RelativeLayout rlContent, @NonNull TextView tvPhoneLabel,
      @NonNull TextView tvPhonePrefix) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.civPhone = civPhone;
    this.rlContent = rlContent;
    this.tvPhoneLabel = tvPhoneLabel;
    this.tvPhonePrefix = tvPhonePrefix;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgetPwdStep1PhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgetPwdStep1PhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. When attachToParent is true, the addView
    // call attaches the root, and the parent must then be non-null.
    View root = inflater.inflate(R.layout.S, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgetPwdStep1PhoneBinding bind(@NonNull View rootView) {
    int id;
    // The five lookups run in field order, and id is reassigned before each one. After a null
    // result, the break leaves id naming exactly that view, and the remaining lookups are skipped.
    missingId: {
      id = R.id.w;
      CustomActionBtn btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.Z;
      CustomInputView civPhone = ViewBindings.findChildViewById(rootView, id);
      if (civPhone == null) {
        break missingId;
      }

      id = R.id.z4;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.U7;
      TextView tvPhoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneLabel == null) {
        break missingId;
      }

      id = R.id.V7;
      TextView tvPhonePrefix = ViewBindings.findChildViewById(rootView, id);
      if (tvPhonePrefix == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new FragmentForgetPwdStep1PhoneBinding((RelativeLayout) rootView, btnNext, civPhone,
          rlContent, tvPhoneLabel, tvPhonePrefix);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

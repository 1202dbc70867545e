/*
 * Binds a small RelativeLayout-rooted form with a custom input view, its text label, a custom
 * action button and a content container. inflate builds the tree and delegates to bind. bind
 * checks the four children in order and throws on the first absent one, so a returned instance has
 * every field set.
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

public final class FragmentForgetPwdStep1EmailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomActionBtn btnNext;

  @NonNull
  public final CustomInputView civEmail;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView tvEmailLabel;

  private FragmentForgetPwdStep1EmailBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomActionBtn btnNext, @NonNull CustomInputView civEmail,
      @NonNull RelativeLayout rlContent, @NonNull TextView tvEmailLabel) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.civEmail = civEmail;
    this.rlContent = rlContent;
    this.tvEmailLabel = tvEmailLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgetPwdStep1EmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgetPwdStep1EmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params because attach is false. When attachToParent is true,
    // addView attaches the root, and the parent must then be non-null.
    View root = inflater.inflate(R.layout.R, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgetPwdStep1EmailBinding bind(@NonNull View rootView) {
    int id;
    // The checks run as btnNext, civEmail, rlContent, tvEmailLabel. If, say, only the label is
    // absent, the first three succeed and the thrown message names the label's id.
    missingId: {
      id = R.id.w;
      CustomActionBtn btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.R;
      CustomInputView civEmail = ViewBindings.findChildViewById(rootView, id);
      if (civEmail == null) {
        break missingId;
      }

      id = R.id.z4;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.W6;
      TextView tvEmailLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailLabel == null) {
        break missingId;
      }

      return new FragmentForgetPwdStep1EmailBinding((RelativeLayout) rootView, btnNext, civEmail,
          rlContent, tvEmailLabel);
    }
    // The id's resource name is appended to the message, so the failure points at the missing view
    // instead of surfacing later as a null dereference.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

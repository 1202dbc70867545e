/*
 * Gives typed, final-field access to the views of layout R.layout.v0, so callers need no id
 * lookups of their own. An instance comes either from inflate, which builds the layout and hands
 * its root to bind, or from bind called directly on a view inflated elsewhere. bind resolves
 * fifteen required children in a fixed order and calls the private constructor only when every one
 * was found, so all public fields are non-null. The first absent child ends the lookup with an
 * exception naming its id.
 */
package com.midero.goodtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.midero.goodtv.R;
import com.midero.goodtv.ui.base.Toolbar;
import com.midero.goodtv.ui.common.CustomActionBtn;
import com.midero.goodtv.ui.common.CustomInputView;
import com.midero.goodtv.ui.common.stepview.Step4View;

/**
 * Fields are final and set once in the constructor, so a binding always refers to the view tree it
 * was created from; binding again yields a new instance rather than updating this one.
 */
public final class FragmentRegisterStep4Binding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is the same view that was handed to bind, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomActionBtn btnDone;

  @NonNull
  public final CustomInputView civEmail;

  @NonNull
  public final CustomInputView civNickname;

  @NonNull
  public final ImageView ivCardTop;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RoundedImageView rivAvatar;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final Step4View stepView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvEmailLabel;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvNicknameLabel;

  /**
   * Private, so the only way in is bind, which has already rejected every null view; the
   * constructor itself checks nothing and just stores each reference.
   */
  private FragmentRegisterStep4Binding(@NonNull RelativeLayout rootView,
      @NonNull CustomActionBtn btnDone, @NonNull CustomInputView civEmail,
      @NonNull CustomInputView civNickname, @NonNull ImageView ivCardTop, @NonNull ImageView ivEdit,
      @NonNull LinearLayout llRoot, @NonNull RoundedImageView rivAvatar,
      @NonNull RelativeLayout rlContent, @NonNull RelativeLayout rlHeader,
      @NonNull RelativeLayout rlTop, @NonNull Step4View stepView, @NonNull Toolbar toolbar,
      @NonNull TextView tvEmailLabel, @NonNull TextView tvLogin,
      @NonNull TextView tvNicknameLabel) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.civEmail = civEmail;
    this.civNickname = civNickname;
    this.ivCardTop = ivCardTop;
    this.ivEdit = ivEdit;
    this.llRoot = llRoot;
    this.rivAvatar = rivAvatar;
    this.rlContent = rlContent;
    this.rlHeader = rlHeader;
    this.rlTop = rlTop;
    this.stepView = stepView;
    this.toolbar = toolbar;
    this.tvEmailLabel = tvEmailLabel;
    this.tvLogin = tvLogin;
    this.tvNicknameLabel = tvNicknameLabel;
  }

  /**
   * Returns the stored root unchanged, so every call yields the view that was inflated or passed
   * to bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterStep4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterStep4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. A parent, if given, only supplies layout params for
    // the root. Attaching by hand below keeps root as the layout's own root rather than the
    // parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.v0, parent, false);
    // attachToParent true needs a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's root and a RelativeLayout; a root of any other type passes the
   * lookups and then fails at the cast in the constructor call.
   */
  @NonNull
  public static FragmentRegisterStep4Binding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // id is updated before each lookup so the code after the block still knows which one came
      // back null. For example, if btnDone is found but civEmail is not, id still holds R.id.R
      // when the message is built.
      id = R.id.btnDone;
      CustomActionBtn btnDone = (CustomActionBtn) ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.civEmail;
      CustomInputView civEmail = (CustomInputView) ViewBindings.findChildViewById(rootView, id);
      if (civEmail == null) {
        break missingId;
      }

      id = R.id.civNickname;
      CustomInputView civNickname = (CustomInputView) ViewBindings.findChildViewById(rootView, id);
      if (civNickname == null) {
        break missingId;
      }

      id = R.id.ivCardTop;
      ImageView ivCardTop = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCardTop == null) {
        break missingId;
      }

      id = R.id.ivEdit;
      ImageView ivEdit = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.llRoot;
      LinearLayout llRoot = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.rivAvatar;
      RoundedImageView rivAvatar = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (rivAvatar == null) {
        break missingId;
      }

      id = R.id.rlContent;
      RelativeLayout rlContent = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rlHeader;
      RelativeLayout rlHeader = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.rlTop;
      RelativeLayout rlTop = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.stepView;
      Step4View stepView = (Step4View) ViewBindings.findChildViewById(rootView, id);
      if (stepView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvEmailLabel;
      TextView tvEmailLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmailLabel == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      TextView tvLogin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tvNicknameLabel;
      TextView tvNicknameLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNicknameLabel == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups were non-null, which is what allows every public
      // field to be declared @NonNull.
      return new FragmentRegisterStep4Binding((RelativeLayout) rootView, btnDone, civEmail,
          civNickname, ivCardTop, ivEdit, llRoot, rivAvatar, rlContent, rlHeader, rlTop, stepView,
          toolbar, tvEmailLabel, tvLogin, tvNicknameLabel);
    }
    // Only the first missing id is reported; views later in the order are never checked once a
    // break happens.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Final registration step: collects a nickname, an email when the view model reports
 * isThirdPartyLogin, and an optional avatar, then triggers sign-up through the view model.
 * onCreateView verifies every required child view, binds the layout, registers click targets and
 * watchers, and attaches observers to the view model's LiveData fields. It then restores
 * RegisterInfo from the fragment arguments. Avatar selection opens a picker dialog, and captured
 * or selected images are handed to AvatarUploadTask on a new background thread. onClick validates
 * the email only in the third-party case before calling signUp.
 */
package com.midero.goodtv.ui.register.step4;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.midero.goodtv.util.FAUtil;

import com.midero.goodtv.dataobj.RegisterInfo;

import app.goodtv.tv.R;

import com.makeramen.roundedimageview.RoundedImageView;
import com.midero.goodtv.ui.base.BaseFragment;
import com.midero.goodtv.ui.base.Toolbar;
import com.midero.goodtv.ui.common.CustomActionBtn;
import com.midero.goodtv.ui.common.CustomInputView;
import com.midero.goodtv.ui.common.stepview.Step4View;

import com.midero.goodtv.databinding.FragmentRegisterStep4Binding;

import com.midero.goodtv.ui.common.dialog.AvatarPickerDialog;

import java.util.ArrayList;

import mirenia.MireNiaObserver;
import mirenia.LoginLinkSpan;
import mirenia.RegisterStep4MessageObserver;
import mirenia.RegisterStep4PermissionCallback;
import mirenia.RegisterStep4StepInfoObserver;
import mirenia.RegisterStep4ValueObserver;

import util.AvatarUploadTask;
import com.midero.goodtv.util.LogUtil;

import androidx.viewbinding.ViewBindings;

public class RegisterStep4Fragment extends BaseFragment {
  public static final String BUNDLE_KEY_REG_INFO = "BUNDLE_KEY_REG_INFO";
  /**
   * A one-element array holding the Android camera permission name.
   */
  public static final String[] CAMERA_PERMISSIONS = {"android.permission.CAMERA"};

  /**
   * Null until onCreateView binds the checked layout; the watchers and onClick depend on it.
   */
  public FragmentRegisterStep4Binding binding = null;
  /**
   * Set in onCreateView from the activity-scoped provider, so it is shared with anything else
   * using the same activity.
   */
  public RegisterStep4ViewModel viewModel = null;

  /**
   * Attached to both the nickname and email fields; each change recomputes the done button state
   * from the current text of both fields.
   */
  public final class FormWatcher implements TextWatcher {
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public final void afterTextChanged(Editable s) {
      // Nickname must always be non-empty; the email only counts when isThirdPartyLogin is true.
      // Example: nickname "abc" with an empty email enables done when that flag is false, and
      // keeps it disabled when it is true.
      String nickname = binding.civNickname.getText();
      boolean enable = !TextUtils.isEmpty(nickname);
      if (enable) {
        // Reads the view model's regInfo value, so the watcher depends on regInfo having been set.
        boolean isThirdPartyLogin = viewModel.isThirdPartyLogin();
        if (isThirdPartyLogin) {
          String email = binding.civEmail.getText();
          enable = !TextUtils.isEmpty(email);
        }
      }
      binding.btnDone.setEnabled(enable);
    }
  }

  @Override
  public final View onCreateView(LayoutInflater inflater,
                      ViewGroup container,
                      Bundle savedInstanceState) {
    LogUtil.logVerbose("onCreateView " + this.getClass().getSimpleName());
    View v = inflater.inflate(R.layout.fragment_register_step4, container, false);
    // Each required child view is looked up in turn; the id of the first missing one is reported.
    int missingId = R.id.btnDone;
    CustomActionBtn btnDone = (CustomActionBtn) ViewBindings.findChildViewById(v, R.id.btnDone);
    if (btnDone != null) {
      missingId = R.id.civEmail;
      CustomInputView civEmail = (CustomInputView) ViewBindings.findChildViewById(v, R.id.civEmail);
      if (civEmail != null) {
        missingId = R.id.civNickname;
        CustomInputView civNickname = (CustomInputView) ViewBindings.findChildViewById(v, R.id.civNickname);
        if (civNickname != null) {
          missingId = R.id.ivCardTop;
          if ((ImageView) ViewBindings.findChildViewById(v, R.id.ivCardTop) != null) {
            missingId = R.id.ivEdit;
            ImageView ivEdit = (ImageView) ViewBindings.findChildViewById(v, R.id.ivEdit);
            if (ivEdit != null) {
              missingId = R.id.llRoot;
              if ((LinearLayout) ViewBindings.findChildViewById(v, R.id.llRoot) != null) {
                missingId = R.id.rivAvatar;
                RoundedImageView rivAvatar = (RoundedImageView) ViewBindings.findChildViewById(v, R.id.rivAvatar);
                if (rivAvatar != null) {
                  missingId = R.id.rlContent;
                  if ((RelativeLayout) ViewBindings.findChildViewById(v, R.id.rlContent) != null) {
                    missingId = R.id.rlHeader;
                    if ((RelativeLayout) ViewBindings.findChildViewById(v, R.id.rlHeader) != null) {
                      missingId = R.id.rlTop;
                      if ((RelativeLayout) ViewBindings.findChildViewById(v, R.id.rlTop) != null) {
                        missingId = R.id.stepView;
                        Step4View stepView = (Step4View) ViewBindings.findChildViewById(v, R.id.stepView);
                        if (stepView != null) {
                          missingId = R.id.toolbar;
                          Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(v, R.id.toolbar);
                          if (toolbar != null) {
                            missingId = R.id.tvEmailLabel;
                            TextView tvEmailLabel = (TextView) ViewBindings.findChildViewById(v, R.id.tvEmailLabel);
                            if (tvEmailLabel != null) {
                              missingId = R.id.tvLogin;
                              TextView tvLogin = (TextView) ViewBindings.findChildViewById(v, R.id.tvLogin);
                              if (tvLogin != null) {
                                missingId = R.id.tvNicknameLabel;
                                if ((TextView) ViewBindings.findChildViewById(v, R.id.tvNicknameLabel) != null) {
                                  // Reached only after every required view was found, so bind
                                  // works on a complete layout.
                                  this.binding = FragmentRegisterStep4Binding.bind(v);
                                  this.setupToolbar(toolbar, 0);
                                  this.setToolbarTitleText(getString(R.string.register_title));
                                  this.setToolbarLeftIcon(1);
                                  // The done button, the avatar image and the edit icon all route
                                  // their taps into onClick below.
                                  this.binding.btnDone.setOnClickListener(this);
                                  this.binding.rivAvatar.setOnClickListener(this);
                                  this.binding.ivEdit.setOnClickListener(this);
                                  this.binding.civNickname.addTextWatcher(new FormWatcher());
                                  this.binding.civEmail.addTextWatcher(new FormWatcher());
                                  String v1 = getString(R.string.register_step1_login);
                                  SpannableString spannableStringLogin = new SpannableString(v1);
                                  // The span runs from index 5 to the end of the string, leaving
                                  // the first five characters as plain text.
                                  spannableStringLogin.setSpan(new LoginLinkSpan(this), 5, v1.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                                  this.binding.tvLogin.setText(spannableStringLogin);
                                  // LinkMovementMethod is what lets the clickable span react to
                                  // touches.
                                  this.binding.tvLogin.setMovementMethod(LinkMovementMethod.getInstance());
                                  // Scoped to the activity so the view model and its LiveData
                                  // values survive recreation of this fragment's view.
                                  this.viewModel = new ViewModelProvider(
                                      this.getActivity(),
                                      new ViewModelProvider.AndroidViewModelFactory(this.requireActivity().getApplication())
                                  ).get(RegisterStep4ViewModel.class);
                                  // These observers use the view lifecycle owner, so they are
                                  // dropped when the view is destroyed and registered again on the
                                  // next onCreateView.
                                  this.viewModel.generalError.observe(this.getViewLifecycleOwner(), new RegisterStep4ValueObserver(this, 0));
                                  this.viewModel.loadingState.observe(this.getViewLifecycleOwner(), new RegisterStep4MessageObserver(this, 0));
                                  this.viewModel.stepItems.observe(this.getViewLifecycleOwner(), new RegisterStep4StepInfoObserver(this, 0));
                                  this.viewModel.regInfo.observe(this.getViewLifecycleOwner(), new MireNiaObserver(this, 0));
                                  this.viewModel.avatarInfo.observe(this.getViewLifecycleOwner(), new RegisterStep4ValueObserver(this, 1));
                                  this.viewModel.emailError.observe(this.getViewLifecycleOwner(), new RegisterStep4MessageObserver(this, 1));
                                  this.viewModel.nicknameError.observe(this.getViewLifecycleOwner(), new RegisterStep4StepInfoObserver(this, 1));
                                  // Lets the view model's onPause and onResume follow the view
                                  // lifecycle.
                                  getViewLifecycleOwner().getLifecycle().addObserver(this.viewModel);
                                  if (getArguments() != null) {
                                    // Only non-empty text replaces regInfo; with no arguments or
                                    // empty text the shared view model keeps its current value,
                                    // initially null.
                                    String regInfoText = getArguments().getString(BUNDLE_KEY_REG_INFO, null);
                                    if (!TextUtils.isEmpty(regInfoText)) {
                                      RegisterInfo regInfo = new RegisterInfo(regInfoText);
                                      this.viewModel.regInfo.setValue(regInfo);
                                      LogUtil.logVerbose("reg info loaded");
                                    }
                                  }
                                  return this.binding.getRoot();
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    String resourceName = v.getResources().getResourceName(missingId);
    // Names the first missing required view; missingId is updated before each lookup so it matches
    // the lookup that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public final void onClick(View v) {
    int id = v.getId();
    if (id == R.id.btnDone) {
      String nickname = this.binding.civNickname.getText();
      // The result chooses between validating an email and signing up with a null email.
      boolean isThirdPartyLogin = this.viewModel.isThirdPartyLogin();
      if (isThirdPartyLogin) {
        String email = this.binding.civEmail.getText();
        RegisterStep4ViewModel viewModel = this.viewModel;
        boolean valid;
        if (!viewModel.isValidEmail(email)) {
          viewModel.emailError.setValue(viewModel.getApplication().getString(R.string.login_invalid_email));
          valid = false;
        } else {
          viewModel.emailError.setValue(null);
          valid = true;
        }
        // An invalid email sets both the field error and the general error and skips signUp; a
        // valid one clears both before sign-up.
        if (!valid) {
          viewModel.generalError.setValue(viewModel.getApplication().getString(R.string.login_invalid_input));
        } else {
          viewModel.generalError.setValue(null);
        }
        if (valid) {
          this.viewModel.signUp(nickname, email);
        }
      } else {
        // Without the third-party flag no email is validated or sent; signUp turns the null into
        // an empty string.
        this.viewModel.signUp(nickname, null);
      }
    } else if (id == R.id.rivAvatar || id == R.id.ivEdit) {
      ArrayList<AvatarPickerDialog.AvatarPickerOption> options = new ArrayList<>();
      // Each picker option carries an id, a label string and a drawable resource id; ids 0 and 1
      // distinguish the camera and photo choices.
      options.add(new AvatarPickerDialog.AvatarPickerOption(0, getString(R.string.register_step4_avatar_picker_option_camera), 2131231329));
      options.add(new AvatarPickerDialog.AvatarPickerOption(1, getString(R.string.register_step4_avatar_picker_option_photo), 2131231333));
      AvatarPickerDialog dialog = new AvatarPickerDialog(this.getActivity(),
          getString(R.string.register_step4_avatar_picker_title),
          options,
          new RegisterStep4PermissionCallback(this));
      dialog.show();
    }
  }

  @Override
  public final String getTitleText() {
    return "註冊~Step4填寫會員資料";
  }

  @Override
  public final void onPhotoCaptured(String path, Bitmap avatar) {
    RegisterStep4ViewModel viewModel = this.viewModel;
    // The upload runs on a new thread so the bitmap work stays off the main thread; the task gets
    // the view model, the file path, the bitmap and the value 6.
    new Thread(new AvatarUploadTask(viewModel, path, avatar, 6)).start();
  }

  @Override
  public final void onImageSelected(String contentUri, Bitmap avatar) {
    RegisterStep4ViewModel viewModel = this.viewModel;
    // Same as onPhotoCaptured, except that a content URI string is passed in place of a file path.
    new Thread(new AvatarUploadTask(viewModel, contentUri, avatar, 6)).start();
  }

  @Override
  public final void onPermissionsGranted() {
    // Called through the base fragment once permissions are granted, and starts image capture.
    this.startImageCapture();
  }

  @Override
  public final void registerRotationObserver() {
    super.registerRotationObserver();
    // Runs after the base registration and logs the same label that getTitleText returns.
    FAUtil.logScreenView("註冊~Step4填寫會員資料", this.getClass());
  }
}

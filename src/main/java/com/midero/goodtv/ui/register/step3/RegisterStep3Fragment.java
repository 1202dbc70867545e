/*
 * Collects and confirms a password for the third registration step, then hands the accumulated
 * registration data on to step 4. onCreateView checks every required child view, binds the layout,
 * and wires the toolbar, text watchers, login link and observers on an activity-scoped view model.
 * It then loads the serialized RegisterInfo from the fragment arguments into that view model. The
 * text watchers only gate the next button on both fields being non-empty; onClick does the real
 * validation through the view model's error LiveData fields. On success the password is stored on
 * the shared RegisterInfo, which is serialized with toString and sent to RegisterStep4Activity as
 * an intent extra.
 */
package com.midero.goodtv.ui.register.step3;

import android.content.Intent;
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

import com.midero.goodtv.ui.base.BaseFragment;
import com.midero.goodtv.ui.base.Toolbar;
import com.midero.goodtv.ui.common.CustomActionBtn;
import com.midero.goodtv.ui.common.CustomInputView;
import com.midero.goodtv.ui.common.stepview.Step4View;
import com.midero.goodtv.ui.register.step4.RegisterStep4Activity;
import com.midero.goodtv.ui.register.step4.RegisterStep4Fragment;

import com.midero.goodtv.databinding.FragmentRegisterStep3Binding;


import app.fragment.observer.FragmentObserver;
import app.fragment.observer.FragmentUpdateObserver;

import mirenia.LoginLinkSpan;
import register.RegisterStep3Observer;

import com.midero.goodtv.util.LogUtil;

import androidx.viewbinding.ViewBindings;

public class RegisterStep3Fragment extends BaseFragment {
  public static final String BUNDLE_KEY_REG_INFO = "BUNDLE_KEY_REG_INFO";
  /**
   * Assigned 0 in the static initializer below and read by RegisterStep3Activity.
   */
  public static final int DEFAULT_FLAGS;
  /**
   * Null until onCreateView finishes its view checks; the watcher and onClick dereference it, so
   * they depend on that having happened first.
   */
  public FragmentRegisterStep3Binding binding = null;
  /**
   * Set in onCreateView from the activity's ViewModelProvider, so it is the same instance for as
   * long as the activity lives.
   */
  public RegisterStep3ViewModel viewModel = null;

  static {
    DEFAULT_FLAGS = 0;
  }

  /**
   * One instance is attached to each password field, and both recompute the same button state from
   * the current text of both fields rather than from the edited text passed in.
   */
  public final class PasswordWatcher implements TextWatcher {
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public final void afterTextChanged(Editable s) {
      // Enables next only when both fields hold text. For example, "abc" and "" keeps it disabled,
      // and "abc" and "x" enables it even though the values differ, because matching is checked on
      // click.
      String pwd = binding.civPwd.getText();
      String confirmPwd = binding.civPwdConfirm.getText();
      boolean enable = !TextUtils.isEmpty(pwd) &&
          !TextUtils.isEmpty(confirmPwd);
      binding.btnNext.setEnabled(enable);
    }
  }

  @Override
  public final View onCreateView(LayoutInflater inflater,
                      ViewGroup container,
                      Bundle savedInstanceState) {
    LogUtil.logVerbose("onCreateView " + this.getClass().getSimpleName());
    View v = inflater.inflate(R.layout.fragment_register_step3, container, false);
    // Each required child view is looked up in turn; the id of the first missing one is reported.
    int missingId = R.id.btnNext;
    CustomActionBtn btnNext = (CustomActionBtn) ViewBindings.findChildViewById(v, R.id.btnNext);
    if (btnNext != null) {
      missingId = R.id.civPwd;
      CustomInputView civPwd = (CustomInputView) ViewBindings.findChildViewById(v, R.id.civPwd);
      if (civPwd != null) {
        missingId = R.id.civPwdConfirm;
        CustomInputView civPwdConfirm = (CustomInputView) ViewBindings.findChildViewById(v, R.id.civPwdConfirm);
        if (civPwdConfirm != null) {
          missingId = R.id.ivCardTop;
          if ((ImageView) ViewBindings.findChildViewById(v, R.id.ivCardTop) != null) {
            missingId = R.id.llRoot;
            if ((LinearLayout) ViewBindings.findChildViewById(v, R.id.llRoot) != null) {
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
                        missingId = R.id.tvLogin;
                        TextView tvLogin = (TextView) ViewBindings.findChildViewById(v, R.id.tvLogin);
                        if (tvLogin != null) {
                          missingId = R.id.tvPwdConfirmLabel;
                          if ((TextView) ViewBindings.findChildViewById(v, R.id.tvPwdConfirmLabel) != null) {
                            missingId = R.id.tvPwdLabel;
                            if ((TextView) ViewBindings.findChildViewById(v, R.id.tvPwdLabel) != null) {
                              // Reached only when every lookup above found its view, so bind sees
                              // a complete layout.
                              this.binding = FragmentRegisterStep3Binding.bind(v);
                              this.setupToolbar(toolbar, 0);
                              this.setToolbarTitleText(getString(R.string.register_title));
                              // Both toolbar calls pass plain numeric arguments whose meaning is
                              // set by BaseFragment.
                              this.setToolbarLeftIcon(1);
                              // The fragment itself is the click listener, so taps on the button
                              // arrive in onClick below.
                              this.binding.btnNext.setOnClickListener(this);
                              this.binding.civPwd.addTextWatcher(new PasswordWatcher());
                              this.binding.civPwdConfirm.addTextWatcher(new PasswordWatcher());
                              String v1 = getString(R.string.register_step1_login);
                              SpannableString spannableStringLogin = new SpannableString(v1);
                              // The link span covers the text from index 5 to the end of the
                              // string, so the first five characters stay plain and only the rest
                              // is tappable.
                              spannableStringLogin.setSpan(new LoginLinkSpan(this), 5, v1.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                              this.binding.tvLogin.setText(spannableStringLogin);
                              // Without LinkMovementMethod the TextView would not route touches to
                              // the clickable span.
                              this.binding.tvLogin.setMovementMethod(LinkMovementMethod.getInstance());
                              // Scoping to the activity rather than the fragment keeps the view
                              // model and its LiveData values across view recreation. The
                              // AndroidViewModelFactory supplies the Application that the
                              // constructor needs.
                              this.viewModel = new ViewModelProvider(
                                  this.getActivity(),
                                  new ViewModelProvider.AndroidViewModelFactory(this.requireActivity().getApplication())
                              ).get(RegisterStep3ViewModel.class);
                              // Every observer is tied to the view lifecycle owner, so LiveData
                              // stops delivering to it once the view is destroyed, and a fresh set
                              // is registered on each onCreateView.
                              this.viewModel.generalError.observe(this.getViewLifecycleOwner(), new RegisterStep3Observer(this, 0));
                              this.viewModel.loadingState.observe(this.getViewLifecycleOwner(), new FragmentUpdateObserver(this, 29));
                              this.viewModel.pwdError.observe(this.getViewLifecycleOwner(), new FragmentObserver(this, 18));
                              this.viewModel.pwdConfirmError.observe(this.getViewLifecycleOwner(), new app.navigation.FragmentUpdateObserver(this, 25));
                              this.viewModel.stepItems.observe(this.getViewLifecycleOwner(), new RegisterStep3Observer(this, 1));
                              // Registers the view model as a lifecycle observer of the view, so
                              // its onPause and onResume overrides run with the view's lifecycle.
                              getViewLifecycleOwner().getLifecycle().addObserver(this.viewModel);
                              // regInfo is replaced only when the argument holds non-empty text;
                              // otherwise it keeps the value the shared view model already has,
                              // which starts as null.
                              if (getArguments() != null) {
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
    String resourceName = v.getResources().getResourceName(missingId);
    // Reports the resource name of the first required view that was not found; missingId is
    // advanced before each lookup so it always names the failing one.
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public final void onClick(View v) {
    if (v.getId() == R.id.btnNext) {
      String pwd = this.binding.civPwd.getText();
      String confirmPwd = this.binding.civPwdConfirm.getText();
      RegisterStep3ViewModel viewModel = this.viewModel;
      boolean pwdValid;
      // Both checks always run, even after the first fails, so each field's error text is
      // refreshed on every click.
      if (!viewModel.isValidPassword(pwd)) {
        viewModel.pwdError.setValue(viewModel.getApplication().getString(R.string.login_invalid_pwd_length));
        pwdValid = false;
      } else {
        viewModel.pwdError.setValue(null);
        pwdValid = true;
      }
      boolean confirmValid;
      if (!pwd.equals(confirmPwd)) {
        viewModel.pwdConfirmError.setValue(viewModel.getApplication().getString(R.string.register_step3_pwd_mismatch));
        confirmValid = false;
      } else {
        viewModel.pwdConfirmError.setValue(null);
        confirmValid = true;
      }
      boolean valid = pwdValid && confirmValid;
      // Example: the password passes but the confirmation differs. pwdError becomes null,
      // pwdConfirmError gets the mismatch text, generalError gets the invalid-input text, and no
      // navigation happens.
      viewModel.generalError.setValue(valid ? null : viewModel.getApplication().getString(R.string.login_invalid_input));
      if (valid) {
        // Stores the password on the RegisterInfo held by the view model, then sends its toString
        // form under step 4's bundle key.
        RegisterInfo regInfo = this.viewModel.regInfo.getValue();
        regInfo.setPwd(pwd);
        Intent intent = new Intent(this.getActivity(), RegisterStep4Activity.class);
        intent.putExtra(RegisterStep4Fragment.BUNDLE_KEY_REG_INFO, regInfo.toString());
        this.startActivity(intent);
      }
    }
  }

  @Override
  public final String getTitleText() {
    // The same label is logged as the screen view in registerRotationObserver.
    return "註冊~Step3設定密碼";
  }

  @Override
  public final void registerRotationObserver() {
    super.registerRotationObserver();
    // Runs after the base registration so the screen-view event is logged once the base behaviour
    // is in place.
    FAUtil.logScreenView("註冊~Step3設定密碼", this.getClass());
  }
}

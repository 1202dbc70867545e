/*
 * Collects a new password twice, validates it and sends the reset request for the
 * forgotten-password flow. onCreateView binds the views and subscribes them to the shared
 * ViewModel's LiveData, so validation messages, loading state and step items drive the screen. The
 * apply info from the earlier step is parsed into a ForgetPwdInfo held in the ViewModel. onClick
 * later reads it back to choose the request type and token. Without stored info, a valid click
 * sends nothing.
 */
package com.midero.goodtv.ui.forgetpwd.step3;

import android.app.Application;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import app.goodtv.tv.R;

import com.midero.goodtv.util.FAUtil;
import com.midero.goodtv.dataobj.RequestData;
import com.midero.goodtv.dataobj.ForgetPwdInfo;
import com.midero.goodtv.ui.login.LoginActivity;
import app.common.AlertDialogs;
import app.common.DialogClickListener;
import app.dispatch2.ResponseCallback;
import com.midero.goodtv.databinding.FragmentForgetPwdStep3Binding;
import com.midero.goodtv.util.LogUtil;
import com.midero.goodtv.util.UrlUtil;
import app.common.Crypto;

import com.midero.goodtv.ui.base.BaseFragment;

import java.util.Locale;

import org.json.JSONObject;

public class ForgetPwdStep3Fragment extends BaseFragment {
    public static final int DEFAULT_STEP = 0;

    public FragmentForgetPwdStep3Binding binding = null;
    public ForgetPwdStep3ViewModel viewModel = null;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.logVerbose("onCreateView " + getClass().getSimpleName());

        View view = inflater.inflate(R.layout.fragment_forget_pwd_step3, container, false);
        binding = FragmentForgetPwdStep3Binding.bind(view);

        setupToolbar(binding.toolbar, 0);
        setToolbarTitleText(getString(R.string.forget_pwd_title));
        setToolbarLeftIcon(1);

        binding.btnNext.setOnClickListener(this);
        binding.civPwd.addTextWatcher(new TextInputWatcher());
        binding.civPwdConfirm.addTextWatcher(new TextInputWatcher());

        // The ViewModel is obtained through getActivity() rather than created directly, so repeated view
        // creation reuses the same instance and keeps its LiveData values.
        viewModel = new ViewModelProvider(getActivity(), new ViewModelProvider.AndroidViewModelFactory(requireActivity().getApplication()))
                .get(ForgetPwdStep3ViewModel.class);
        // Only a non-empty message is shown, so the null written on valid input clears the state
        // without a toast.
        viewModel.inputError.observe(getViewLifecycleOwner(), info -> {
            if (!TextUtils.isEmpty(info)) {
                showToast(info);
            }
        });
        // True shows the loading dialog, and false or null dismisses it.
        viewModel.loadingState.observe(getViewLifecycleOwner(), isLoading -> {
            if (Boolean.TRUE.equals(isLoading)) {
                showLoadingDialog();
            } else {
                dismissLoadingDialog();
            }
        });
        viewModel.stepItems.observe(getViewLifecycleOwner(), dataList -> binding.stepView.setStepInfo(dataList));
        // Both field errors are passed straight through, null included, so writing null is how a
        // field's error is removed.
        viewModel.pwdLengthError.observe(getViewLifecycleOwner(), error -> binding.civPwd.showError(error));
        viewModel.pwdMismatchError.observe(getViewLifecycleOwner(), error -> binding.civPwdConfirm.showError(error));
        // A non-empty message opens the dialog whose OK returns to login, and null or empty is
        // ignored.
        viewModel.extraError.observe(getViewLifecycleOwner(), info -> {
            if (!TextUtils.isEmpty(info)) {
                showMaintenanceDialog(info);
            }
        });

        // 讓 ViewModel 隨畫面的生命週期收到通知
        // The ViewModel is registered as an observer of the view lifecycle, so it receives the
        // lifecycle callbacks overridden in the ViewModel.
        getViewLifecycleOwner().getLifecycle().addObserver(viewModel);

        // 將上一頁傳入的申請資訊存入 ViewModel
        Bundle arguments = getArguments();
        if (arguments != null) {
            String applyUserInfo = arguments.getString("BUNDLE_KEY_APPLY_INFO", null);
            // Empty or missing info leaves applyInfo unchanged; if it is still null, a valid click
            // later returns without a request.
            if (!TextUtils.isEmpty(applyUserInfo)) {
                ForgetPwdInfo account = new ForgetPwdInfo(applyUserInfo);
                viewModel.applyInfo.setValue(account);
                LogUtil.logVerbose("forget pwd info = " + account.toString());
            }
        }
        return binding.getRoot();
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.btn_next) {
            String pwd = binding.civPwd.getText();
            String pwdConfirm = binding.civPwdConfirm.getText();
            boolean isPwdValid;
            // Both checks run before either result is used, so a rejected length and a mismatch
            // are flagged on their fields in the same click.
            if (!viewModel.isValidPassword(pwd)) {
                viewModel.pwdLengthError.setValue(viewModel.getApplication().getString(R.string.login_invalid_pwd_length));
                isPwdValid = false;
            } else {
                viewModel.pwdLengthError.setValue(null);
                isPwdValid = true;
            }
            boolean isPwdMatched;
            if (!pwd.equals(pwdConfirm)) {
                viewModel.pwdMismatchError.setValue(viewModel.getApplication().getString(R.string.register_step3_pwd_mismatch));
                isPwdMatched = false;
            } else {
                viewModel.pwdMismatchError.setValue(null);
                isPwdMatched = true;
            }
            boolean isInputValid;
            // The general toast appears only when a field check failed. For example, a password
            // rejected by isValidPassword and confirmed with different text sets both field errors
            // and this message.
            if (isPwdValid && isPwdMatched) {
                viewModel.inputError.setValue(null);
                isInputValid = true;
            } else {
                viewModel.inputError.setValue(viewModel.getApplication().getString(R.string.login_invalid_input));
                isInputValid = false;
            }
            if (isInputValid) {
                ForgetPwdInfo account = viewModel.applyInfo.getValue();
                // Without stored apply info the click ends here silently, after the fields already
                // show as valid.
                if (account == null) {
                    return;
                }
                String idToken;
                int type;
                String accessToken;
                // Phone applications send type 5 with the stored auth token and no Authorization
                // header. Other applications send type 6 with an empty idToken and authenticate
                // with the OTP token as a bearer header.
                if (account.isApplyByPhone()) {
                    // A missing idToken is later turned into an empty string.
                    idToken = account.getFirebaseAuthToken();
                    type = 5;
                    accessToken = null;
                } else {
                    accessToken = account.getOTPRespInfo().getToken();
                    type = 6;
                    idToken = null;
                }
                Application application = viewModel.getApplication();
                if (TextUtils.isEmpty(idToken)) {
                    idToken = "";
                }
                // The password is RSA-encrypted before it goes into the body. The confirm text is
                // only compared and never sent.
                String encryptedPwd = Crypto.encryptRsa(viewModel.getApplication(), pwd);
                JSONObject body = new JSONObject();
                try {
                    body.put("type", type);
                    body.put("idToken", idToken);
                    body.put("pwd", encryptedPwd);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Example: a non-phone application with OTP token T yields the body {type:6,
                // idToken:"", pwd:<encrypted>} and the header "Authorization: bearer T".
                RequestData request = UrlUtil.createRequestType1Full(application, "Identity/resetPwd", body, true, null);
                // For phone applications accessToken is null here, so no header is added.
                if (!TextUtils.isEmpty(accessToken)) {
                    request.addHeader("Authorization", String.format(Locale.getDefault(), "bearer %s", accessToken));
                }
                // The response is handed to the ViewModel through ResponseCallback; nothing in
                // this class reads the result.
                viewModel.request(request, new ResponseCallback(viewModel, 10));
            }
        }
    }

    @Override
    public final String getTitleText() {
        // This fixed title is used as the screen name when the view is logged for analytics.
        String title = "忘記密碼~Step3設定密碼";
        return title;
    }

    @Override
    public final void registerRotationObserver() {
        // The base registration runs first, and then the screen view is logged under getTitleText.
        super.registerRotationObserver();

        // 記錄使用者的行為
        FAUtil.logScreenView(getTitleText(), getClass());
    }

    /**
     * One instance is attached to each password field, but each reads both fields, so an edit in
     * either one re-evaluates the button.
     */
    public final class TextInputWatcher implements TextWatcher {
        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public final void afterTextChanged(Editable s) {
            String inputPwd = binding.civPwd.getText();
            String inputPwdConfirm = binding.civPwdConfirm.getText();
            // Next is enabled only while both fields are non-empty; length and matching are
            // checked only on click.
            boolean isBtnEnabled = !TextUtils.isEmpty(inputPwd)
                    && !TextUtils.isEmpty(inputPwdConfirm);
            binding.btnNext.setEnabled(isBtnEnabled);
        }
    }

    /**
     * Shows the message through AlertDialogs.showMessage on the host activity.
     */
    private void showToast(String message) {
        AlertDialogs.showMessage(getActivity(), message);
    }

    /**
     * The "password reset" message: its OK closes every screen of the flow and returns to login.
     */
    private void showMaintenanceDialog(String message) {
        // The dialog is dismissed before finishOtherActivities is called with the login activity's
        // class name.
        AlertDialogs.showDialog(getActivity(), message, new DialogClickListener((dialog, tag) -> {
            dialog.dismiss();
            finishOtherActivities(LoginActivity.class.getName());
        }, null));
    }
}

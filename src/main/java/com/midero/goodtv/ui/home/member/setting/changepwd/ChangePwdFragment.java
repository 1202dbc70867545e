/*
 * Builds the change-password form and handles its submission. onCreateView checks the inflated
 * layout, binds it, attaches watchers to the three password fields and subscribes to the LiveData
 * of an activity-scoped view model. The watchers turn the flag on toolbar button 11 on only while
 * all three fields hold text. onPageSelected, given id 11, writes each field's check result into
 * the view model's error LiveData. When every check passes, it sends the RSA-encrypted old and new
 * passwords to the Identity/changePwd path. binding and viewModel stay null until onCreateView
 * succeeds, so onPageSelected relies on that having run first.
 */
package com.midero.goodtv.ui.home.member.setting.changepwd;

import android.app.Application;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import app.goodtv.tv.R;

import com.facebook.login.l_2;
import com.midero.goodtv.ui.base.BaseFragment;
import com.midero.goodtv.ui.base.Toolbar;
import com.midero.goodtv.ui.base.ToolbarShadowView;
import com.midero.goodtv.ui.common.CustomInputView;

import com.midero.goodtv.util.LogUtil;
import app.fragment.observer.FragmentObserver2;
import com.midero.goodtv.databinding.FragmentChangePwdBinding;
import pwdcallbacks.ChangePwdObserverA;
import pwdcallbacks.ChangePwdObserverB;
import pwdcallbacks.ChangePwdObserverC;
import org.json.JSONObject;
import app.common.Crypto;
import com.midero.goodtv.util.InfoUtil;
import androidx.viewbinding.ViewBindings;
import com.midero.goodtv.util.UrlUtil;
import com.midero.goodtv.util.FAUtil;

public class ChangePwdFragment extends BaseFragment {

    //region Constants

    public static final int DEFAULT_VALUE = 0;

    //endregion

    //region Members

    public FragmentChangePwdBinding binding = null;
    /**
     * Fetched from a ViewModelProvider owned by getActivity(), so the instance belongs to the host
     * activity and keeps its LiveData values when this fragment's view is destroyed and rebuilt.
     */
    public ChangePwdViewModel viewModel = null;
    //endregion

    //region Override Callback Methods

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.logVerbose("onCreateView " + getClass().getSimpleName());
        // attachToRoot is false; the container only supplies layout params, and the fragment
        // framework adds the returned view itself.
        View rootView = inflater.inflate(R.layout.fragment_change_pwd, container, false);
        // Look up every required child view; the first missing one is reported below
        int missingId = R.id.civNewPwd;
        CustomInputView civNewPwd = (CustomInputView) ViewBindings.findChildViewById(rootView, R.id.civNewPwd);
        if (civNewPwd != null) {
            missingId = R.id.civNewPwdConfirm;
            CustomInputView civNewPwdConfirm = (CustomInputView) ViewBindings.findChildViewById(rootView, R.id.civNewPwdConfirm);
            if (civNewPwdConfirm != null) {
                missingId = R.id.civOldPwd;
                CustomInputView civOldPwd = (CustomInputView) ViewBindings.findChildViewById(rootView, R.id.civOldPwd);
                if (civOldPwd != null) {
                    missingId = R.id.rlContent;
                    // The layouts, shadow view and labels are only checked for presence here; the
                    // rest of the class reaches views through the binding, and only the toolbar
                    // local is used afterwards.
                    if ((RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rlContent) != null) {
                        missingId = R.id.rlRoot;
                        if ((RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rlRoot) != null) {
                            missingId = R.id.shadowView;
                            if ((ToolbarShadowView) ViewBindings.findChildViewById(rootView, R.id.shadowView) != null) {
                                missingId = R.id.toolbar;
                                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
                                if (toolbar != null) {
                                    missingId = R.id.tvNewPwdConfirmLabel;
                                    if ((TextView) ViewBindings.findChildViewById(rootView, R.id.tvNewPwdConfirmLabel) != null) {
                                        missingId = R.id.tvNewPwdLabel;
                                        if ((TextView) ViewBindings.findChildViewById(rootView, R.id.tvNewPwdLabel) != null) {
                                            missingId = R.id.tvOldPwdLabel;
                                            if ((TextView) ViewBindings.findChildViewById(rootView, R.id.tvOldPwdLabel) != null) {
                                                // Reached only after all ten required views were
                                                // found; from here on the binding's fields are used
                                                // for every view access.
                                                binding = FragmentChangePwdBinding.bind(rootView);

                                                // initToolbar registers button 11 with its enabled
                                                // flag false, so the submit button starts off until
                                                // a watcher finds all three fields filled.
                                                initToolbar(toolbar);
                                                // Each field gets its own watcher, but every watcher
                                                // re-reads all three fields, so an edit in any one
                                                // of them re-evaluates the button.
                                                binding.civOldPwd.addTextWatcher(new PwdTextWatcher());
                                                binding.civNewPwd.addTextWatcher(new PwdTextWatcher());
                                                binding.civNewPwdConfirm.addTextWatcher(new PwdTextWatcher());
                                                // AndroidViewModelFactory creates the view model
                                                // through its Application constructor the first
                                                // time, and the same stored instance is returned on
                                                // later calls within this activity.
                                                viewModel = new ViewModelProvider(getActivity(), new ViewModelProvider.AndroidViewModelFactory(requireActivity().getApplication())).get(ChangePwdViewModel.class);
                                                // Every observer is bound to getViewLifecycleOwner,
                                                // so LiveData removes it when this view is
                                                // destroyed, and a rebuilt view registers fresh
                                                // observers without duplicates.
                                                viewModel.errorMessage.observe(getViewLifecycleOwner(), new ChangePwdObserverA(this, 0));
                                                viewModel.formError.observe(getViewLifecycleOwner(), new ChangePwdObserverB(this, 0));
                                                viewModel.loadingState.observe(getViewLifecycleOwner(), new ChangePwdObserverC(this, 0));
                                                viewModel.oldPwdError.observe(getViewLifecycleOwner(), new FragmentObserver2(this, 18));
                                                viewModel.newPwdError.observe(getViewLifecycleOwner(), new ChangePwdObserverA(this, 1));
                                                viewModel.confirmPwdError.observe(getViewLifecycleOwner(), new ChangePwdObserverB(this, 1));
                                                viewModel.dialogMessage.observe(getViewLifecycleOwner(), new ChangePwdObserverC(this, 1));
                                                // Let the view model follow the view lifecycle
                                                getViewLifecycleOwner().getLifecycle().addObserver(viewModel);
                                                return binding.getRoot();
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
        // Reached only when a lookup found nothing; getResourceName turns missingId into its
        // package:type/name form for the exception message.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Toolbar button callback. Only id 11, the submit button registered in initToolbar, triggers
     * validation; any other id is ignored.
     */
    @Override
    public final void onPageSelected(int rightButtonId) {
        //當按下最右邊的按鈕
        if (rightButtonId == 11) {
            ChangePwdViewModel viewModel = this.viewModel;
            // All three values are read once here and reused both for validation and for the
            // request body.
            String oldPwd = binding.civOldPwd.getText();
            String newPwd = binding.civNewPwd.getText();
            String confirmPwd = binding.civNewPwdConfirm.getText();
            boolean isOldPwdValid;
            // Each check writes either an error string or null into its own LiveData, so a field
            // that now passes clears an error left by an earlier attempt. Example: old fails
            // isValidPassword while new passes and confirm equals it. oldPwdError gets the length
            // message, the other two are cleared, formError gets the invalid-input text, and no
            // request is sent.
            if (!viewModel.isValidPassword(oldPwd)) {
                viewModel.oldPwdError.setValue(viewModel.getApplication().getString(R.string.login_invalid_pwd_length));
                isOldPwdValid = false;
            } else {
                viewModel.oldPwdError.setValue(null);
                isOldPwdValid = true;
            }
            boolean isNewPwdValid;
            if (!viewModel.isValidPassword(newPwd)) {
                viewModel.newPwdError.setValue(viewModel.getApplication().getString(R.string.login_invalid_pwd_length));
                isNewPwdValid = false;
            } else {
                viewModel.newPwdError.setValue(null);
                isNewPwdValid = true;
            }
            boolean isConfirmPwdValid;
            // Confirmation uses exact String equality only; it is not passed through
            // isValidPassword, and it is still compared when the new password itself failed.
            if (!newPwd.equals(confirmPwd)) {
                viewModel.confirmPwdError.setValue(viewModel.getApplication().getString(R.string.register_step3_pwd_mismatch));
                isConfirmPwdValid = false;
            } else {
                viewModel.confirmPwdError.setValue(null);
                isConfirmPwdValid = true;
            }
            // formError sums up the three flags: null only when all passed, otherwise the generic
            // invalid-input message.
            if (isOldPwdValid && isNewPwdValid && isConfirmPwdValid) {
                viewModel.formError.setValue(null);
            } else {
                viewModel.formError.setValue(viewModel.getApplication().getString(R.string.login_invalid_input));
            }
            // The request is built only when all three checks passed. On a failure, the field
            // errors stay set and nothing is sent.
            if (isOldPwdValid && isNewPwdValid && isConfirmPwdValid) {
                viewModel.formError.setValue(null);
                Application application = viewModel.getApplication();
                // Both passwords are encrypted with Crypto.encryptRsa before they reach the JSON,
                // so only the encrypted strings are placed in params.
                String encryptedOldPwd = Crypto.encryptRsa(application, oldPwd);
                String encryptedNewPwd = Crypto.encryptRsa(viewModel.getApplication(), newPwd);
                JSONObject params = new JSONObject();
                // A failure in put is only printed; execution still continues to the request with
                // whatever params hold.
                try {
                    params.put("oldPwd", encryptedOldPwd);
                    params.put("newPwd", encryptedNewPwd);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The request body goes to the Identity/changePwd path built by UrlUtil, and the
                // response is handed to an l_2 created with the view model and 27.
                viewModel.request(UrlUtil.createRequestType1Full(application, "Identity/changePwd", params, true, null), new l_2(viewModel, 27));
            }
        }
    }
    //endregion

    //region Override Callback Methods

    @Override
    public final String getTitleText() {
        // The same fixed screen-path string is logged as the screen view in
        // registerRotationObserver.
        return "會員~設定~更改密碼";
    }

    @Override
    public final void registerRotationObserver() {
        // Logs a screen view under the title string, then calls selectFirstTab when InfoUtil
        // reports a network connection and selectSecondTab otherwise.
        super.registerRotationObserver();
        FAUtil.logScreenView("會員~設定~更改密碼", getClass());
        if (InfoUtil.isNetworkConnected(getActivity())) {
            selectFirstTab();
        } else {
            selectSecondTab();
        }
    }

    //endregion

    //region OnClick Callback

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
        }
    }

    //endregion

    //region Private Methods

    private void initToolbar(Toolbar toolbar) {
        // Registers button id 11 with the submit label. onPageSelected and PwdTextWatcher use the
        // same id and label, so changing one means changing all three.
        setupToolbar(toolbar, 1);
        setToolbarTitleText(getString(R.string.change_pwd_title));
        setToolbarLeftIcon(1);
        setToolbarButton(11, getString(R.string.change_pwd_submit), false);
    }
    //endregion

    //region TextWatcher Class

    public final class PwdTextWatcher implements TextWatcher {
        /**
         * Required by the TextWatcher interface; nothing is done before or during a change, only
         * after it.
         */
        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public final void afterTextChanged(Editable s) {
            // The edited Editable s is ignored; all three fields are re-read because the button
            // depends on every one of them.
            String oldPwd = binding.civOldPwd.getText();
            String newPwd = binding.civNewPwd.getText();
            String confirmPwd = binding.civNewPwdConfirm.getText();
            // TextUtils.isEmpty is true for null as well as for the empty string. Example: old
            // "a", new empty, confirm "b" gives false, so button 11 is registered again with its
            // flag off.
            boolean isBtnEnabled = !TextUtils.isEmpty(oldPwd) && !TextUtils.isEmpty(newPwd) && !TextUtils.isEmpty(confirmPwd);
            setToolbarButton(11, getString(R.string.change_pwd_submit), isBtnEnabled);
        }
    }
    //endregion
}

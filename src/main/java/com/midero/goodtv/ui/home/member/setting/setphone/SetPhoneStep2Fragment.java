/*
 * Builds the second step of setting a phone number, where a verification code is entered.
 * onCreateView checks and binds the layout, marks step 1, wires the resend button and code field,
 * and subscribes to the activity-scoped view model. When the arguments carry a phone number, it
 * stores the number on the view model and starts the countdown. onPageSelected, given toolbar id
 * 11, checks that the code has six characters and passes it to PhoneAuthUtil.signInWithCode. The
 * resend button calls PhoneAuthUtil.sendVerificationCode for the stored number. Both calls show
 * the loading dialog first and deliver results to the SetPhoneStep2 listener and callback classes.
 */
package com.midero.goodtv.ui.home.member.setting.setphone;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import app.goodtv.tv.R;

import com.midero.goodtv.ui.base.BaseFragment;
import com.midero.goodtv.ui.base.Toolbar;
import com.midero.goodtv.ui.base.ToolbarShadowView;
import com.midero.goodtv.ui.common.CustomActionBtn;
import com.midero.goodtv.ui.common.CustomInputView;

import com.midero.goodtv.util.LogUtil;
import app.fragment.observer.FragmentObserver2;
import app.fragment.observer.FragmentUpdateObserver;
import com.midero.goodtv.databinding.FragmentSetPhoneStep2Binding;
import com.midero.goodtv.util.PhoneAuthUtil;
import app.common.FormatUtils;
import com.midero.goodtv.util.InfoUtil;
import androidx.viewbinding.ViewBindings;
import setphone.callbacks.SetPhoneStep2CountdownObserver;
import setphone.callbacks.SetPhoneStep2Observer;
import setphone.callbacks.SetPhoneStep2TextWatcher;
import setphone.callbacks.SetPhoneStep2TokenListener;
import setphone.callbacks.SetPhoneStep2VerificationCallbacks;
import setphone.callbacks.SetPhoneStep2VerifyListener;
import com.midero.goodtv.util.FAUtil;

public class SetPhoneStep2Fragment extends BaseFragment {

    //region Constants

    public static final int DEFAULT_VALUE = 0;

    //endregion

    //region Members

    public FragmentSetPhoneStep2Binding binding = null;
    public SetPhoneStep2ViewModel viewModel = null;
    //endregion

    //region Override Callback Methods

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.logVerbose("onCreateView " + getClass().getSimpleName());
        View rootView = inflater.inflate(R.layout.fragment_set_phone_step2, container, false);
        // Look up every required child view; the first missing one is reported below
        int missingId = R.id.btnResend;
        CustomActionBtn btnResend = (CustomActionBtn) ViewBindings.findChildViewById(rootView, R.id.btnResend);
        if (btnResend != null) {
            missingId = R.id.civVerify;
            CustomInputView civVerify = (CustomInputView) ViewBindings.findChildViewById(rootView, R.id.civVerify);
            if (civVerify != null) {
                missingId = R.id.llRoot;
                LinearLayout llRoot = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.llRoot);
                if (llRoot != null) {
                    missingId = R.id.rlVerify;
                    RelativeLayout rlVerify = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rlVerify);
                    if (rlVerify != null) {
                        missingId = R.id.shadowView;
                        ToolbarShadowView shadowView = (ToolbarShadowView) ViewBindings.findChildViewById(rootView, R.id.shadowView);
                        if (shadowView != null) {
                            missingId = R.id.stepView;
                            SetPhoneStepView stepView = (SetPhoneStepView) ViewBindings.findChildViewById(rootView, R.id.stepView);
                            if (stepView != null) {
                                missingId = R.id.toolbar;
                                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
                                if (toolbar != null) {
                                    missingId = R.id.tvVerifyLabel;
                                    TextView tvVerifyLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvVerifyLabel);
                                    if (tvVerifyLabel != null) {
                                        // Reached only when all eight required views were found;
                                        // later code goes through the binding, and only the
                                        // toolbar local is reused.
                                        binding = FragmentSetPhoneStep2Binding.bind(rootView);

                                        initToolbar(toolbar);
                                        ((CustomActionBtn) this.binding.btnResend).setOnClickListener(this);
                                        ((SetPhoneStepView) this.binding.stepView).setStep(1);

                                        ((CustomInputView) this.binding.civVerify).addTextWatcher(new SetPhoneStep2TextWatcher(this));

                                        // The view model is owned by the activity, so phone and
                                        // the countdown state live on the shared instance rather
                                        // than on this fragment.
                                        viewModel = new ViewModelProvider(getActivity(), new ViewModelProvider.AndroidViewModelFactory(requireActivity().getApplication())).get(SetPhoneStep2ViewModel.class);
                                        // Every observer is bound to the view lifecycle, so
                                        // LiveData drops it when this view is destroyed.
                                        viewModel.errorMessage.observe(getViewLifecycleOwner(), new SetPhoneStep2Observer(this, 0));
                                        viewModel.codeHint.observe(getViewLifecycleOwner(), new SetPhoneStep2CountdownObserver(this, 0));
                                        viewModel.phoneHint.observe(getViewLifecycleOwner(), new FragmentObserver2(this, 20));
                                        viewModel.statusText.observe(getViewLifecycleOwner(), new FragmentUpdateObserver(this, 18));
                                        viewModel.loadingState.observe(getViewLifecycleOwner(), new SetPhoneStep2Observer(this, 1));
                                        viewModel.countdownSeconds.observe(getViewLifecycleOwner(), new SetPhoneStep2CountdownObserver(this, 1));
                                        // Let the view model follow the view lifecycle
                                        getViewLifecycleOwner().getLifecycle().addObserver(viewModel);
                                        // The arguments are filled by SetPhoneStep2Activity. A
                                        // null bundle or an empty number leaves viewModel.phone
                                        // unchanged and starts no countdown.
                                        Bundle args = getArguments();
                                        if (args != null) {
                                            String phone = args.getString("BUNDLE_KEY_PHONE_NO", null);
                                            if (!TextUtils.isEmpty(phone)) {
                                                // Kept on the view model so the resend click in
                                                // onClick can read it later.
                                                viewModel.phone = phone;
                                                // Runs on every onCreateView that receives a number,
                                                // so a rebuilt view calls startCountdown again on
                                                // the same view model.
                                                viewModel.startCountdown();
                                            }
                                        }
                                        return binding.getRoot();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup found nothing; the id is turned into its resource name for
        // the exception message.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Only id 11, the submit button from initToolbar, is handled here.
     */
    @Override
    public final void onPageSelected(int rightButtonId) {
        //當按下最右邊的按鈕
        if (rightButtonId == 11) {
            String code = ((CustomInputView) binding.civVerify).getText();
            // An empty code does nothing at all: no hints change and no sign-in is attempted.
            if (!TextUtils.isEmpty(code)) {
                SetPhoneStep2ViewModel viewModel = this.viewModel;
                boolean isCodeValid;
                // Only the length is checked, exactly 6 characters. Example: "12345" puts the
                // invalid-code text in phoneHint and the invalid-input text in codeHint. "123456"
                // clears both, then shows the loading dialog and calls signInWithCode, which reads
                // the field's text again.
                if (code.length() != 6) {
                    viewModel.phoneHint.setValue(viewModel.getApplication().getString(R.string.set_phone_invalid_verify_code));
                    viewModel.codeHint.setValue(viewModel.getApplication().getString(R.string.login_invalid_input));
                    isCodeValid = false;
                } else {
                    viewModel.phoneHint.setValue(null);
                    viewModel.codeHint.setValue(null);
                    isCodeValid = true;
                }
                //如果驗證失敗，stop
                if (isCodeValid) {
                    //Loading
                    showLoadingDialog();
                    //驗證碼
                    PhoneAuthUtil.signInWithCode(getActivity(), ((CustomInputView) binding.civVerify).getText(), new SetPhoneStep2VerifyListener(this), new SetPhoneStep2TokenListener(this));
                }
            }
        }
    }

    //endregion

    //region Override Callback Methods

    @Override
    public final String getTitleText() {
        return "會員~設定~設定手機號碼~輸入驗證碼";
    }

    @Override
    public final void registerRotationObserver() {
        super.registerRotationObserver();
        FAUtil.logScreenView("會員~設定~設定手機號碼~輸入驗證碼", getClass());
        if (InfoUtil.isNetworkConnected(getActivity())) {
            selectFirstTab();
        } else {
            selectSecondTab();
        }
    }

    //endregion

    //region OnClick Callback

    public final void onClick(View v) {
        switch (v.getId()) {
            // The resend button was registered in onCreateView. It shows the loading dialog, then
            // requests a new code for viewModel.phone after formatting with
            // FormatUtils.toTaiwanPhone. The result goes to SetPhoneStep2VerificationCallbacks.
            case R.id.btnResend:
                //Loading
                showLoadingDialog();
                //驗證碼
                PhoneAuthUtil.sendVerificationCode(getActivity(), FormatUtils.toTaiwanPhone(viewModel.phone), new SetPhoneStep2VerificationCallbacks(this));
                break;
            default:
                break;
        }
    }

    //endregion

    //region Private Methods

    private void initToolbar(Toolbar toolbar) {
        setupToolbar(toolbar, 1);
        setToolbarTitleText(getString(R.string.set_phone_title));
        setToolbarLeftIcon(1);
        // Button 11 starts with its flag false; onPageSelected compares against this same id.
        setToolbarButton(11, getString(R.string.set_phone_submit), false);
    }

    //endregion
}

/*
 * Shows a six-box verification code screen in the password reset flow and submits the entered
 * code. onCreateView binds the views and chains one CodeInputWatcher per box, so typing moves
 * focus forward and the next button follows whether all six boxes hold text. It also attaches
 * LiveData observers to an activity-scoped view model. On first creation it parses the info string
 * from the arguments into that view model and starts the countdown. Resend and next clicks branch
 * on whether the reset was applied by phone: phone goes through PhoneAuthUtil, otherwise a
 * bearer-authorized request to a register OTP endpoint is sent through the view model.
 */
package com.midero.goodtv.ui.forgetpwd.step2;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProvider;

import app.goodtv.tv.R;
import com.midero.goodtv.dataobj.RequestData;
import com.midero.goodtv.dataobj.ForgetPwdInfo;
import com.midero.goodtv.util.UrlUtil;
import app.common.FormatUtils;
import com.midero.goodtv.util.PhoneAuthUtil;
import app.dispatch2.ResponseCallback;
import app.fragment.observer.FragmentObserver2;
import app.navigation.FragmentUpdateObserver;
import com.midero.goodtv.databinding.FragmentForgetPwdStep2Binding;

import com.facebook.login.l_2;
import com.midero.goodtv.ui.base.BaseFragment;
import com.midero.goodtv.ui.forgetpwd.step3.ForgetPwdStep3Activity;

import altator.ForgetPwdStep2AuthCallback;
import altator.ForgetPwdStep2BackspaceListener;
import altator.ForgetPwdStep2BooleanObserver;
import altator.ForgetPwdStep2MessageObserver;
import altator.ForgetPwdStep2VerificationCallback;

import com.midero.goodtv.util.LogUtil;
import com.midero.goodtv.util.FAUtil;
import z3.ViewCallbacks;

import java.util.Locale;

import org.json.JSONObject;

public class ForgetPwdStep2Fragment extends BaseFragment {

    public static final int       DEFAULT_INDEX = 0;
    /**
     * Set in onCreateView; the click handler, getVerifyCode and the watchers all read it, so they
     * rely on the view having been created.
     */
    public              FragmentForgetPwdStep2Binding binding   = null;
    /**
     * Obtained with the activity as the ViewModelProvider owner, so it is shared with the hosting
     * activity and outlives recreation of this fragment's view.
     */
    public              ForgetPwdStep2ViewModel   viewModel = null;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        LogUtil.logVerbose("onCreateView " + this.getClass().getSimpleName());

        // attachToRoot is false because the fragment system attaches the returned root itself.
        binding = FragmentForgetPwdStep2Binding.inflate(inflater, container, false);

        setupToolbar(binding.toolbar, 0);

        setToolbarTitleText(getString(R.string.forget_pwd_title));
        setToolbarLeftIcon(1);


        binding.btnNext.setOnClickListener(this);
        binding.tvResend.setOnClickListener(this);

        // Each watcher holds its neighbours: the first box has no previous and the sixth has no
        // next, so focus movement stops at either end of the row.
        binding.etInput1.addTextChangedListener(new CodeInputWatcher(binding.etInput1, null, binding.etInput2));
        binding.etInput2.addTextChangedListener(new CodeInputWatcher(binding.etInput2, binding.etInput1, binding.etInput3));
        binding.etInput3.addTextChangedListener(new CodeInputWatcher(binding.etInput3, binding.etInput2, binding.etInput4));
        binding.etInput4.addTextChangedListener(new CodeInputWatcher(binding.etInput4, binding.etInput3, binding.etInput5));
        binding.etInput5.addTextChangedListener(new CodeInputWatcher(binding.etInput5, binding.etInput4, binding.etInput6));
        binding.etInput6.addTextChangedListener(new CodeInputWatcher(binding.etInput6, binding.etInput5, null));

        viewModel = new ViewModelProvider(getActivity(), new ViewModelProvider.AndroidViewModelFactory(requireActivity().getApplication())).get(ForgetPwdStep2ViewModel.class);
        // Observers use the view lifecycle owner, so they stop with the destroyed view and are
        // registered again with each new view.
        viewModel.messageLiveData.observe(  getViewLifecycleOwner(), new ForgetPwdStep2MessageObserver(this, 0));
        viewModel.loadingState.observe(     getViewLifecycleOwner(), new ForgetPwdStep2BooleanObserver(this, 0));
        viewModel.stepsLiveData.observe(    getViewLifecycleOwner(), new FragmentUpdateObserver(this, 4));
        viewModel.applyInfoLiveData.observe(getViewLifecycleOwner(), new FragmentObserver2(this, 3));
        viewModel.countdownLiveData.observe(getViewLifecycleOwner(), new ForgetPwdStep2MessageObserver(this, 1));
        viewModel.loadingLiveData.observe(  getViewLifecycleOwner(), new ForgetPwdStep2BooleanObserver(this, 1));

        // Register the view model as an observer of the view lifecycle
        getViewLifecycleOwner().getLifecycle().addObserver(viewModel);

        Bundle bundle = getArguments();
        if (bundle != null) {
            String strJsonLoginAccount = bundle.getString("BUNDLE_KEY_FORGET_PWD_INFO", null);
            // Because the view model is activity-scoped, a recreated view finds the info already
            // set; the null check keeps it from re-parsing the arguments and restarting the
            // countdown.
            if (!TextUtils.isEmpty(strJsonLoginAccount) && viewModel.applyInfoLiveData.getValue() == null) {
                ForgetPwdInfo loginAccount = new ForgetPwdInfo(strJsonLoginAccount);
                viewModel.applyInfoLiveData.setValue(loginAccount);
                // startCountdown reads applyInfoLiveData to pick the duration, so the value has to
                // be set before this call.
                viewModel.startCountdown();
                LogUtil.logVerbose("forget pwd info loaded");
            }
        }


        return binding.getRoot();

    }

    // #####################################################################################################################################################
    // ## Public methods ###################################################################################################################################
    // #####################################################################################################################################################

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.tv_resend) {
            // Both click branches read applyInfoLiveData, which onCreateView filled from the
            // arguments.
            if (viewModel.applyInfoLiveData.getValue().isApplyByPhone()) {
                showLoadingDialog();
                String phone = FormatUtils.toTaiwanPhone(viewModel.applyInfoLiveData.getValue().getAccount());
                PhoneAuthUtil.sendVerificationCode(getActivity(), phone, new ForgetPwdStep2VerificationCallback(this));
            }
            else {
                RequestData request = UrlUtil.createRequestType1Full(viewModel.getApplication(), "Register/reSendOTP", new JSONObject(), true, null);
                String strToken = viewModel.applyInfoLiveData.getValue().getOTPRespInfo().getToken();
                // The token from the earlier OTP response is sent as "bearer <token>"; an empty
                // token yields an empty Authorization header rather than a bare prefix.
                request.addHeader("Authorization", !TextUtils.isEmpty(strToken) ? String.format(Locale.getDefault(), "bearer %s", strToken) : "");
                viewModel.request(request, new ResponseCallback(viewModel, 9));
            }
        }
        else if (v.getId() == R.id.btn_next) {
            if (viewModel.applyInfoLiveData.getValue().isApplyByPhone()) {
                showLoadingDialog();
                // The joined code from all six boxes is passed on, and the outcome is delivered to
                // the callback objects given here.
                PhoneAuthUtil.signInWithCode(getActivity(), getVerifyCode(), new ForgetPwdStep2AuthCallback(this, 0), new ViewCallbacks(this, 15));
            }
            else {
                String strCode = getVerifyCode();
                Application application = viewModel.getApplication();
                JSONObject object = new JSONObject();
                // JSONObject.put declares a checked JSONException, hence the try; if it fails the
                // body stays empty and the request is still sent.
                try {
                    object.put("verifyCode", strCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                RequestData request = UrlUtil.createRequestType1Full(application, "Register/verifyOTP", object, true, null);
                // Same bearer-token header rule as in the resend branch.
                String strToken = viewModel.applyInfoLiveData.getValue().getOTPRespInfo().getToken();
                request.addHeader("Authorization", !TextUtils.isEmpty(strToken) ? String.format(Locale.getDefault(), "bearer %s", strToken) : "");
                viewModel.request(request, new l_2(viewModel, 14));
            }
        }
    }

    /**
     * Passes the current info, turned into a string with toString, as the BUNDLE_KEY_APPLY_INFO
     * extra of a new ForgetPwdStep3Activity; nothing here finishes the current activity, so it
     * stays on the back stack.
     */
    public final void goToStep3() {

        String json = viewModel.applyInfoLiveData.getValue().toString();
        Intent intent = new Intent(getActivity(), ForgetPwdStep3Activity.class);
        intent.putExtra("BUNDLE_KEY_APPLY_INFO", json);
        startActivity(intent);

    }

    /**
     * Joins the boxes in order; an empty box adds nothing, so the result can be shorter than six
     * characters, which is why the watchers enable the next button only when all six are
     * non-empty.
     */
    public final String getVerifyCode() {
        return binding.etInput1.getText().toString()  +
               binding.etInput2.getText().toString() +
               binding.etInput3.getText().toString()  +
               binding.etInput4.getText().toString() +
               binding.etInput5.getText().toString()  +
               binding.etInput6.getText().toString();
    }
    /**
     * TextWatcher for one code box that knows its neighbours. previous is not read inside this
     * class; the key listener created in the constructor receives the whole watcher.
     */
    public final class CodeInputWatcher implements TextWatcher {

        public EditText current  = null;
        public EditText previous = null;
        public EditText next     = null;

        public CodeInputWatcher(final EditText current, final EditText previous, final EditText next) {
            this.current  = current;
            this.previous = previous;
            this.next     = next;

            // The key listener is given this watcher, which gives it access to current, previous
            // and next.
            current.setOnKeyListener(new ForgetPwdStep2BackspaceListener(this));
        }

        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public final void afterTextChanged(Editable s) {

            String strCode = s.toString();
            // A non-empty box gets the selected background and passes focus on, so typing one
            // character per box fills the row left to right; the sixth box has no next and keeps
            // focus.
            if (!TextUtils.isEmpty(strCode)) {

                current.setBackgroundResource(R.drawable.verify_code_bg_selected);
                if (next != null) { next.requestFocus(); }

            }
            else {

                // Clearing a box only switches its background; focus is not moved back here.
                current.setBackgroundResource(R.drawable.verify_code_bg_deselected);

            }

            // All six boxes are re-read on every change to any box, so the button reflects the
            // whole row. For example, with boxes one to five filled and six empty the check is
            // false and the button is disabled; typing into box six enables it.
            String strInput1 = binding.etInput1.getText().toString();
            String strInput2 = binding.etInput2.getText().toString();
            String strInput3 = binding.etInput3.getText().toString();
            String strInput4 = binding.etInput4.getText().toString();
            String strInput5 = binding.etInput5.getText().toString();
            String strInput6 = binding.etInput6.getText().toString();

            boolean isInputCodeEnabled = !TextUtils.isEmpty(strInput1) &&
                                         !TextUtils.isEmpty(strInput2) &&
                                         !TextUtils.isEmpty(strInput3) &&
                                         !TextUtils.isEmpty(strInput4) &&
                                         !TextUtils.isEmpty(strInput5) &&
                                         !TextUtils.isEmpty(strInput6);

            binding.btnNext.setEnabled(isInputCodeEnabled);

        }

    }

    @Override
    public final String getTitleText() { return "忘記密碼~Step2輸入驗證碼"; }

    @Override
    public final void registerRotationObserver() {
        super.registerRotationObserver();
        // Logged after the super call, under this title and this class.
        FAUtil.logScreenView(getTitleText(), getClass());
    }
}

/*
 * Runs the verification-code step of registration. onCreateView inflates the layout and fails fast
 * if any required view is absent. It then wires the toolbar, the six one-character code fields,
 * the login link and the LiveData observers of an activity-scoped RegisterStep2ViewModel, and
 * finally loads the registration info from the arguments and starts the resend countdown. Clicks
 * branch on whether the registration is by phone: phone sign-ups resend or check the code through
 * PhoneAuthUtil, and the rest call the Register OTP endpoints with a bearer token from the stored
 * OTP response. goToStep3 passes the registration info on as a string.
 */
package com.midero.goodtv.ui.register.step2;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;


import com.midero.goodtv.util.FAUtil;

import androidx.lifecycle.ViewModelProvider;

import com.midero.goodtv.util.UrlUtil;

import app.goodtv.tv.R;

import z3.PhoneCheckCallback;

import com.midero.goodtv.ui.base.BaseFragment;
import com.midero.goodtv.ui.base.Toolbar;
import com.midero.goodtv.ui.common.CustomActionBtn;
import com.midero.goodtv.ui.common.stepview.Step4View;
import com.midero.goodtv.ui.register.step3.RegisterStep3Activity;

import app.common.AlertDialogs;
import app.common.DialogClickListener;
import app.common.FormatUtils;

import com.midero.goodtv.dataobj.RequestData;
import com.midero.goodtv.dataobj.RegisterInfo;

import com.midero.goodtv.databinding.FragmentRegisterStep2Binding;

import com.midero.goodtv.util.PhoneAuthUtil;

import input.SearchKeyListener;

import java.util.Locale;

import listeners.MemberUpgradeListener;

import com.midero.goodtv.util.LogUtil;

import app.fragment.observer.FragmentUpdateObserver;

import org.json.JSONObject;

import register.LoadingObserver;
import mirenia.LoginLinkSpan;
import register.MessageTimerObserver;
import register.ResendCodeCallback;
import register.StepResendObserver;

import app.dispatch.DispatchAdapter;
import app.dispatch2.ResponseCallback;

import androidx.viewbinding.ViewBindings;

public class RegisterStep2Fragment extends BaseFragment {
    /**
     * Read by RegisterStep2Activity when it builds the fragment, and set to 0 in the static
     * initializer.
     */
    public static final int INITIAL_INDEX;

    /**
     * Assigned only once every required view has been found; getVerifyCode, the text watchers and
     * onClick read their fields through it.
     */
    public FragmentRegisterStep2Binding binding = null;
    /**
     * Obtained from the activity's scope in onCreateView, so a view model and its regInfo survive
     * the fragment's view being recreated.
     */
    public RegisterStep2ViewModel viewModel = null;

    static {
        INITIAL_INDEX = 0;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        LogUtil.logVerbose("onCreateView " + this.getClass().getSimpleName());

        View view = inflater.inflate(R.layout.fragment_register_step2, group, false);

        // Looks up every required view; the first missing one is reported after the block.
        int missingId;
        lookup:
        {
            // Each step records the ID before the lookup, so when a lookup returns null the break
            // leaves missingId naming exactly that view.
            missingId = R.id.btnNext;
            CustomActionBtn btnNext = (CustomActionBtn) ViewBindings.findChildViewById(view, R.id.btnNext);
            if (btnNext == null) {
                break lookup;
            }
            missingId = R.id.etInput1;
            EditText input1 = (EditText) ViewBindings.findChildViewById(view, R.id.etInput1);
            if (input1 == null) {
                break lookup;
            }
            missingId = R.id.etInput2;
            EditText input2 = (EditText) ViewBindings.findChildViewById(view, R.id.etInput2);
            if (input2 == null) {
                break lookup;
            }
            missingId = R.id.etInput3;
            EditText input3 = (EditText) ViewBindings.findChildViewById(view, R.id.etInput3);
            if (input3 == null) {
                break lookup;
            }
            missingId = R.id.etInput4;
            EditText input4 = (EditText) ViewBindings.findChildViewById(view, R.id.etInput4);
            if (input4 == null) {
                break lookup;
            }
            missingId = R.id.etInput5;
            EditText input5 = (EditText) ViewBindings.findChildViewById(view, R.id.etInput5);
            if (input5 == null) {
                break lookup;
            }
            missingId = R.id.etInput6;
            EditText input6 = (EditText) ViewBindings.findChildViewById(view, R.id.etInput6);
            if (input6 == null) {
                break lookup;
            }
            missingId = R.id.ivCardTop;
            // ivCardTop and the layout containers after it are only checked for presence; no
            // reference to them is kept here.
            if ((ImageView) ViewBindings.findChildViewById(view, R.id.ivCardTop) == null) {
                break lookup;
            }
            missingId = R.id.llRoot;
            if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.llRoot) == null) {
                break lookup;
            }
            missingId = R.id.llVerifyInput;
            if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.llVerifyInput) == null) {
                break lookup;
            }
            missingId = R.id.rlHeader;
            if ((RelativeLayout) ViewBindings.findChildViewById(view, R.id.rlHeader) == null) {
                break lookup;
            }
            missingId = R.id.rlInput;
            if ((RelativeLayout) ViewBindings.findChildViewById(view, R.id.rlInput) == null) {
                break lookup;
            }
            missingId = R.id.rlTop;
            if ((RelativeLayout) ViewBindings.findChildViewById(view, R.id.rlTop) == null) {
                break lookup;
            }
            missingId = R.id.stepView;
            Step4View stepView = (Step4View) ViewBindings.findChildViewById(view, R.id.stepView);
            if (stepView == null) {
                break lookup;
            }
            missingId = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
            if (toolbar == null) {
                break lookup;
            }
            missingId = R.id.tvLogin;
            TextView tvLogin = (TextView) ViewBindings.findChildViewById(view, R.id.tvLogin);
            if (tvLogin == null) {
                break lookup;
            }
            missingId = R.id.tvResend;
            TextView tvResend = (TextView) ViewBindings.findChildViewById(view, R.id.tvResend);
            if (tvResend == null) {
                break lookup;
            }
            missingId = R.id.tvResendTimer;
            TextView tvResendTimer = (TextView) ViewBindings.findChildViewById(view, R.id.tvResendTimer);
            if (tvResendTimer == null) {
                break lookup;
            }
            missingId = R.id.tvVerifyLabel;
            TextView tvVerifyLabel = (TextView) ViewBindings.findChildViewById(view, R.id.tvVerifyLabel);
            if (tvVerifyLabel == null) {
                break lookup;
            }

            // Reached only when every lookup succeeded; from here on, views are read through the
            // binding rather than the local variables.
            this.binding = FragmentRegisterStep2Binding.bind(view);

            setupToolbar(toolbar, 0);

            setToolbarTitleText(getString(R.string.register_title));
            setToolbarLeftIcon(1);

            // The fragment is the click listener for both views, and onClick tells them apart by
            // view ID.
            this.binding.btnNext.setOnClickListener(this);
            this.binding.tvResend.setOnClickListener(this);

            FragmentRegisterStep2Binding binding2 = this.binding;

            final EditText etInput1 = binding2.etInput1;
            final EditText etInput2 = binding2.etInput2;
            final EditText etInput3 = binding2.etInput3;
            final EditText etInput4 = binding2.etInput4;
            final EditText etInput5 = binding2.etInput5;
            final EditText etInput6 = binding2.etInput6;

            // Each watcher gets its own field and its neighbours; the first field has no previous
            // and the last has no next, so typing in the sixth field does not move focus on.
            etInput1.addTextChangedListener(new OtpTextWatcher(etInput1, null, etInput2));
            etInput2.addTextChangedListener(new OtpTextWatcher(etInput2, etInput1, etInput3));
            etInput3.addTextChangedListener(new OtpTextWatcher(etInput3, etInput2, etInput4));
            etInput4.addTextChangedListener(new OtpTextWatcher(etInput4, etInput3, etInput5));
            etInput5.addTextChangedListener(new OtpTextWatcher(etInput5, etInput4, etInput6));
            etInput6.addTextChangedListener(new OtpTextWatcher(etInput6, etInput5, null));

            final String loginString = this.getString(R.string.register_step1_login);

            SpannableString spannableString = new SpannableString(loginString);
            // The span runs from character offset 5 to the end of the login string, so the first
            // five characters stay plain text; the LinkMovementMethod set below is what lets taps
            // reach the span.
            spannableString.setSpan(new LoginLinkSpan(this), 5, loginString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            this.binding.tvLogin.setText(spannableString);
            this.binding.tvLogin.setMovementMethod(LinkMovementMethod.getInstance());

            // The view model is scoped to getActivity() rather than this fragment, so it can outlive the
            // fragment and be shared with whatever else uses that scope.
            ViewModelProvider provider = new ViewModelProvider(getActivity(), new ViewModelProvider.AndroidViewModelFactory(requireActivity().getApplication()));
            this.viewModel = provider.get(RegisterStep2ViewModel.class);

            // Observers are bound to the view's lifecycle, so they are dropped when the view is
            // destroyed, and a recreated view attaches new ones that receive the current values.
            this.viewModel.message.observe(getViewLifecycleOwner(), new MessageTimerObserver(this, 0));
            this.viewModel.loadingState.observe(getViewLifecycleOwner(), new LoadingObserver(this, 0));
            this.viewModel.steps.observe(getViewLifecycleOwner(), new StepResendObserver(this, 0));
            this.viewModel.regInfo.observe(getViewLifecycleOwner(), new FragmentUpdateObserver(this, 28));
            this.viewModel.countdownSeconds.observe(getViewLifecycleOwner(), new MessageTimerObserver(this, 1));
            this.viewModel.loading.observe(getViewLifecycleOwner(), new LoadingObserver(this, 1));
            this.viewModel.resendEnabled.observe(getViewLifecycleOwner(), new StepResendObserver(this, 1));

            // Adding the view model as a lifecycle observer of the view is what makes its onPause
            // and onResume overrides run.
            getViewLifecycleOwner().getLifecycle().addObserver(this.viewModel);

            BaseBundle args = getArguments();
            if (args != null) {
                // A missing or empty string leaves regInfo null and starts no countdown;
                // RegisterStep2Activity passes null here when its intent had no extras.
                String regInfoString = args.getString("BUNDLE_KEY_REG_INFO", null);
                if (!TextUtils.isEmpty(regInfoString)) {
                    // regInfo must be set before startCountdown, which reads it to choose the
                    // countdown length.
                    this.viewModel.regInfo.setValue(new RegisterInfo(regInfoString));
                    LogUtil.logVerbose("reg info " + this.viewModel.regInfo.getValue().toString());
                    this.viewModel.startCountdown();
                }
            }

            return this.binding.getRoot();
        }

        // Turns the recorded ID into its resource name for the exception message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final void showMemberInfoUpgradeDialog() {
        // The registration info is read once, when the dialog is built, and captured by the
        // MemberUpgradeListener passed to the dialog.
        final RegisterInfo regInfo = this.viewModel.regInfo.getValue();
        Context context = this.getActivity();
        AlertDialogs.showTitledDialog(
                context,
                getString(R.string.register_step2_member_info_upgrade_title),
                getString(R.string.register_step2_member_info_upgrade_msg),
                new DialogClickListener(
                        new MemberUpgradeListener(this, regInfo, 12),
                        null
                ),
                getString(R.string.register_step2_member_info_upgrade_submit_old),
                okDialog,
                getString(R.string.register_step2_member_info_upgrade_submit_new)
        );
    }

    @Override
    public final String getTitleText() {
        // This fixed title is also the screen name that registerRotationObserver logs.
        return "註冊~Step2輸入驗證碼";
    }

    @Override
    public final void registerRotationObserver() {
        super.registerRotationObserver();
        // Logs a screen view each time this hook runs, named by getTitleText.
        FAUtil.logScreenView(getTitleText(), this.getClass());
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tvResend) {
            // The phone flag in the stored registration info chooses between resending through
            // PhoneAuthUtil and calling the Register/reSendOTP endpoint.
            if (this.viewModel.regInfo.getValue().isRegByPhone()) {
                // The loading dialog is shown before the send starts, and the outcome goes to a
                // ResendCodeCallback that holds this fragment.
                showLoadingDialog();
                String phoneNumber = FormatUtils.toTaiwanPhone(this.viewModel.regInfo.getValue().getAccount());
                PhoneAuthUtil.sendVerificationCode(getActivity(), phoneNumber, new ResendCodeCallback(this));
            } else {
                RegisterStep2ViewModel viewModel = this.viewModel;
                // The resend request has an empty JSON body; the only per-user data it carries is
                // the Authorization header added next.
                RequestData request = UrlUtil.createRequestType1Full(viewModel.getApplication(), "Register/reSendOTP", new JSONObject(), true, null);
                String token = viewModel.regInfo.getValue().getOTPRespInfo().getToken();
                // The header is "bearer " plus the token, so a token abc gives "bearer abc"; a
                // null or empty token sends an empty value rather than a bare "bearer ".
                request.addHeader("Authorization", !TextUtils.isEmpty(token) ? String.format(Locale.getDefault(), "bearer %s", token) : "");
                viewModel.request(request, new PhoneCheckCallback(viewModel, 26));
            }
        } else if (id == R.id.btnNext) {
            if (this.viewModel.regInfo.getValue().isRegByPhone()) {
                showLoadingDialog();
                RegisterInfo currentMemberInfo = this.viewModel.regInfo.getValue();
                // The joined code goes to signInWithCode with two callbacks: a DispatchAdapter
                // carrying this fragment and the current registration info, and a ResponseCallback
                // carrying this fragment.
                PhoneAuthUtil.signInWithCode(getActivity(), getVerifyCode(), new DispatchAdapter(this, currentMemberInfo, 13), new ResponseCallback(this, 25));
            } else {
                RegisterStep2ViewModel viewModel = this.viewModel;
                String verifyCode = getVerifyCode();
                Application application = viewModel.getApplication();
                JSONObject object = new JSONObject();
                try {
                    // The body becomes {"verifyCode": code}; if put throws, the error is only
                    // printed and the request is still sent with whatever the object holds.
                    object.put("verifyCode", verifyCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                RequestData request = UrlUtil.createRequestType1Full(application, "Register/verifyOTP", object, true, null);
                String token = viewModel.regInfo.getValue().getOTPRespInfo().getToken();
                request.addHeader("Authorization", !TextUtils.isEmpty(token) ? String.format(Locale.getDefault(), "bearer %s", token) : "");
                // Uses the same header rule as the resend branch, but this response goes to a
                // ResponseCallback built on the view model, not on the fragment.
                viewModel.request(request, new ResponseCallback(viewModel, 26));
            }
        }
    }

    /**
     * Joins the six fields in order, so 1,2,3,4,5,6 gives "123456"; an empty field adds nothing,
     * though btnNext is enabled only once all six hold text.
     */
    public final String getVerifyCode() {
        FragmentRegisterStep2Binding b = this.binding;
        return
                b.etInput1.getText().toString() +
                b.etInput2.getText().toString() +
                b.etInput3.getText().toString() +
                b.etInput4.getText().toString() +
                b.etInput5.getText().toString() +
                b.etInput6.getText().toString();
    }

    /**
     * Handles one code field: its background follows whether the field holds text, focus moves
     * forward once a character is entered, and the Next button tracks whether all six fields are
     * filled.
     */
    public final class OtpTextWatcher implements TextWatcher {
        public EditText current;
        public EditText previous;
        public EditText next;

        public OtpTextWatcher(EditText current, EditText previous, EditText next) {
            this.current = current;
            this.previous = previous;
            this.next = next;
            // Sets this field's key listener, one per watcher, with this watcher passed to it.
            current.setOnKeyListener(new SearchKeyListener(this, 1));
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Emptying a field only swaps its background to the deselected drawable; focus does
            // not move.
            if (TextUtils.isEmpty(editable.toString())) {
                this.current.setBackgroundResource(R.drawable.verify_code_bg_deselected);
            } else {
                this.current.setBackgroundResource(R.drawable.verify_code_bg_selected);
                // next is null only for the sixth field, where focus stays put.
                if (this.next != null) {
                    this.next.requestFocus();
                }
            }

            String
                    code1 = RegisterStep2Fragment.this.binding.etInput1.getText().toString(),
                    code2 = RegisterStep2Fragment.this.binding.etInput2.getText().toString(),
                    code3 = RegisterStep2Fragment.this.binding.etInput3.getText().toString(),
                    code4 = RegisterStep2Fragment.this.binding.etInput4.getText().toString(),
                    code5 = RegisterStep2Fragment.this.binding.etInput5.getText().toString(),
                    code6 = RegisterStep2Fragment.this.binding.etInput6.getText().toString();

            // Re-evaluated on every edit of any field, so deleting a single character disables the
            // button again.
            boolean enable =
                    !TextUtils.isEmpty(code1) &&
                    !TextUtils.isEmpty(code2) &&
                    !TextUtils.isEmpty(code3) &&
                    !TextUtils.isEmpty(code4) &&
                    !TextUtils.isEmpty(code5) &&
                    !TextUtils.isEmpty(code6);

            RegisterStep2Fragment.this.binding.btnNext.setEnabled(enable);
        }
    }

    /**
     * Opens step 3 with the registration info as it stands (code verified, ID token or access
     * token and the upgrade choice kept in it).
     */
    public final void goToStep3() {
        Intent intent = new Intent(getActivity(), RegisterStep3Activity.class);
        // The info travels as its string form under the same key that RegisterStep2Activity and
        // this fragment read.
        intent.putExtra("BUNDLE_KEY_REG_INFO", this.viewModel.regInfo.getValue().toString());
        startActivity(intent);
    }
}

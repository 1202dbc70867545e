/*
 * Builds the first step of setting a phone number: a phone field with a clear button, a step
 * indicator, and toolbar button 10. onCreateView checks that every required child view exists,
 * binds the layout, marks step 0, and subscribes to the activity-scoped view model's LiveData.
 * Text changes in the phone field go to SetPhoneStep1TextWatcher. onPageSelected, given id 10,
 * validates the number through the view model. If the number passes, it queries the
 * Register/isMember path and hands the reply to PhoneCheckCallback.
 */
package com.midero.goodtv.ui.home.member.setting.setphone;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import app.goodtv.tv.R;

import com.midero.goodtv.ui.base.BaseFragment;
import com.midero.goodtv.ui.base.Toolbar;
import com.midero.goodtv.ui.base.ToolbarShadowView;
import com.midero.goodtv.ui.common.CustomInputView;

import com.midero.goodtv.util.LogUtil;
import app.fragment.observer.FragmentUpdateObserver;
import app.fragment.observer.FragmentObserver2;
import com.midero.goodtv.databinding.FragmentSetPhoneStep1Binding;
import com.midero.goodtv.util.InfoUtil;
import androidx.viewbinding.ViewBindings;
import setphone.callbacks.SetPhoneStep1Observer;
import setphone.callbacks.SetPhoneStep1TextWatcher;
import com.midero.goodtv.util.UrlUtil;
import com.midero.goodtv.util.FAUtil;
import z3.PhoneCheckCallback;
import app.common.FormatUtils;

public class SetPhoneStep1Fragment extends BaseFragment {

    //region Constants

    public static final int DEFAULT_VALUE = 0;

    //endregion

    //region Members

    public FragmentSetPhoneStep1Binding binding = null;
    /**
     * Obtained from a ViewModelProvider owned by the host activity, so the instance and its
     * LiveData values survive this fragment's view being rebuilt.
     */
    public SetPhoneStep1ViewModel viewModel = null;
    //endregion

    //region Override Callback Methods

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.logVerbose("onCreateView " + getClass().getSimpleName());
        View rootView = inflater.inflate(R.layout.fragment_set_phone_step1, container, false);
        // Look up every required child view; the first missing one is reported below
        int missingId = R.id.civPhone;
        CustomInputView civPhone = (CustomInputView) ViewBindings.findChildViewById(rootView, R.id.civPhone);
        if (civPhone != null) {
            missingId = R.id.ibClear;
            ImageButton ibClear = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.ibClear);
            if (ibClear != null) {
                missingId = R.id.llRoot;
                // These views are only checked for presence; afterwards the class uses the
                // binding, plus the toolbar local for initToolbar.
                if ((LinearLayout) ViewBindings.findChildViewById(rootView, R.id.llRoot) != null) {
                    missingId = R.id.rlPhone;
                    if ((RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rlPhone) != null) {
                        missingId = R.id.shadowView;
                        if ((ToolbarShadowView) ViewBindings.findChildViewById(rootView, R.id.shadowView) != null) {
                            missingId = R.id.stepView;
                            SetPhoneStepView stepView = (SetPhoneStepView) ViewBindings.findChildViewById(rootView, R.id.stepView);
                            if (stepView != null) {
                                missingId = R.id.toolbar;
                                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
                                if (toolbar != null) {
                                    missingId = R.id.tvPhoneLabel;
                                    if ((TextView) ViewBindings.findChildViewById(rootView, R.id.tvPhoneLabel) != null) {
                                        missingId = R.id.tvPhonePrefix;
                                        if ((TextView) ViewBindings.findChildViewById(rootView, R.id.tvPhonePrefix) != null) {
                                            // Reached only when all nine required views were
                                            // found.
                                            binding = FragmentSetPhoneStep1Binding.bind(rootView);

                                            initToolbar(toolbar);
                                            //將此頁面設置為 step view 的第 1 個點
                                            binding.stepView.setStep(0);
                                            // The fragment itself is the click listener; onClick
                                            // below handles only ibClear.
                                            binding.ibClear.setOnClickListener(this);
                                            binding.civPhone.addTextWatcher(new SetPhoneStep1TextWatcher(this));
                                            // AndroidViewModelFactory builds the view model
                                            // through its Application constructor on first request
                                            // and reuses it for later requests in the same
                                            // activity.
                                            viewModel = new ViewModelProvider(getActivity(), new ViewModelProvider.AndroidViewModelFactory(requireActivity().getApplication())).get(SetPhoneStep1ViewModel.class);
                                            // Observers are bound to the view lifecycle, so
                                            // LiveData removes them when this view is destroyed.
                                            viewModel.errorMessage.observe(getViewLifecycleOwner(), new SetPhoneStep1Observer(this, 0));
                                            // This observer is the fully qualified
                                            // app.navigation.FragmentUpdateObserver. It is a
                                            // different class from the imported
                                            // app.fragment.observer.FragmentUpdateObserver used
                                            // for loadingState, even though both share a simple
                                            // name and are given 17.
                                            viewModel.generalError.observe(getViewLifecycleOwner(), new app.navigation.FragmentUpdateObserver(this, 17));
                                            viewModel.phoneError.observe(getViewLifecycleOwner(), new FragmentObserver2(this, 19));
                                            viewModel.loadingState.observe(getViewLifecycleOwner(), new FragmentUpdateObserver(this, 17));
                                            viewModel.nextEnabled.observe(getViewLifecycleOwner(), new SetPhoneStep1Observer(this, 1));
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
        // Reached only when a lookup found nothing; the id is turned into its resource name for
        // the exception message.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Only id 10, the next button registered in initToolbar, starts validation; other ids are
     * ignored.
     */
    @Override
    public final void onPageSelected(int rightButtonId) {
        //當按下最右邊的按鈕
        if (rightButtonId == 10) {
            SetPhoneStep1ViewModel viewModel = this.viewModel;
            String phone = binding.civPhone.getText();
            boolean isPhoneValid;
            // An invalid number sets both the field error and the general invalid-input message. A
            // valid number clears both, so a corrected entry removes errors from an earlier
            // attempt.
            if (!viewModel.isValidPhone(phone)) {
                viewModel.phoneError.setValue(viewModel.getApplication().getString(R.string.login_invalid_phone));
                viewModel.generalError.setValue(viewModel.getApplication().getString(R.string.login_invalid_input));
                isPhoneValid = false;
            } else {
                viewModel.phoneError.setValue(null);
                viewModel.generalError.setValue(null);
                isPhoneValid = true;
            }
            if (isPhoneValid) {
                // The raw text passes through FormatUtils.toTaiwanPhone before
                // buildMemberActionParams, so the request carries the formatted number rather than
                // what was typed. The reply goes to PhoneCheckCallback, created with the view
                // model and 20.
                viewModel.request(UrlUtil.createRequestType1Full(viewModel.getApplication(), "Register/isMember", UrlUtil.buildMemberActionParams(viewModel.getApplication(), 5, FormatUtils.toTaiwanPhone(phone)), true, null), new PhoneCheckCallback(viewModel, 20));
            }
        }
    }
    //endregion

    //region Override Callback Methods

    @Override
    public final String getTitleText() {
        return "會員~設定~設定手機號碼~輸入號碼";
    }

    @Override
    public final void registerRotationObserver() {
        super.registerRotationObserver();
        // Logs the screen view, then selects the first tab when InfoUtil reports a connection and
        // the second tab otherwise.
        FAUtil.logScreenView("會員~設定~設定手機號碼~輸入號碼", getClass());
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
            case R.id.ibClear:
                // Empties the phone field through CustomInputView.setText with null.
                binding.civPhone.setText(null);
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
        // Button 10 is registered with its flag false, and onPageSelected compares against this
        // same id.
        setToolbarButton(10, getString(R.string.set_phone_next_step), false);
    }


    //endregion
}

/*
 * Builds the phone page of forgotten-password step one and routes its Next click. The page has a
 * number field and a Next button. It shares an activity-scoped ForgetPwdStep1PhoneViewModel and
 * observes that model's error hint, message, loading state and ForgetPwdInfo. A number reaches
 * checkMember only after it passes isValidPhone in onClick.
 */
package com.midero.goodtv.ui.forgetpwd.step1;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import app.goodtv.tv.R;

import app.fragment.observer.FragmentObserver;
import app.fragment.observer.FragmentObserver2;

import com.midero.goodtv.databinding.FragmentForgetPwdStep1PhoneBinding;
import com.midero.goodtv.ui.base.BaseFragment;
import com.midero.goodtv.util.LogUtil;

/**
 * Phone page of forgotten-password step one: checks the number, asks the server whether it is a
 * member, then sends the SMS code and opens step 2.
 */
public class ForgetPwdStep1PhoneFragment extends BaseFragment {

    public static final int INITIAL_INDEX = 0;

    public FragmentForgetPwdStep1PhoneBinding binding = null;
    public ForgetPwdStep1PhoneViewModel viewModel = null;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.logVerbose("onCreateView " + this.getClass().getSimpleName());

        binding = FragmentForgetPwdStep1PhoneBinding.inflate(inflater, container, false);

        binding.btnNext.setOnClickListener(this);
        // Starts disabled because the field is empty on inflation; the watcher below runs only on
        // later edits.
        binding.btnNext.setEnabled(false);
        // Next is enabled while the number field holds something; the number is checked on click.
        binding.civPhone.addTextWatcher(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
                binding.btnNext.setEnabled(!TextUtils.isEmpty(binding.civPhone.getText()));
            }
        });

        // Scoped to the activity rather than the fragment, so a recreated view gets back the same
        // model instance, still holding its last error hint and message. Any other fragment of the
        // activity that asks for this class gets that instance too.
        viewModel = new ViewModelProvider(getActivity(),
                new ViewModelProvider.AndroidViewModelFactory(requireActivity().getApplication()))
                .get(ForgetPwdStep1PhoneViewModel.class);

        // Observed with the view lifecycle owner, so these observers are removed when the view is
        // destroyed. A recreated view therefore does not add a second set on the shared model.
        viewModel.errorHint.observe(getViewLifecycleOwner(), new FragmentObserver(this, 2));
        viewModel.message.observe(getViewLifecycleOwner(), new app.navigation.FragmentUpdateObserver(this, 3));
        viewModel.loadingState.observe(getViewLifecycleOwner(), new app.fragment.observer.FragmentUpdateObserver(this, 1));
        viewModel.forgetPwdInfo.observe(getViewLifecycleOwner(), new FragmentObserver2(this, 2));

        // Registers the model as a lifecycle observer of this view, after the LiveData observers
        // above.
        getViewLifecycleOwner().getLifecycle().addObserver(viewModel);

        return binding.getRoot();
    }

    @Override
    public final void onClick(View view) {
        if (view == binding.btnNext) {
            String phone = binding.civPhone.getText();
            // An invalid number shows both the field error and the message and returns, so no
            // request is sent.
            if (!viewModel.isValidPhone(phone)) {
                viewModel.errorHint.setValue(getString(R.string.login_invalid_phone));
                viewModel.message.setValue(getString(R.string.login_invalid_input));
                return;
            }
            // A valid number clears the previous error and message first, so a stale hint does not
            // stay up while the member check runs.
            viewModel.errorHint.setValue(null);
            viewModel.message.setValue(null);
            viewModel.checkMember(phone);
        }
    }
}

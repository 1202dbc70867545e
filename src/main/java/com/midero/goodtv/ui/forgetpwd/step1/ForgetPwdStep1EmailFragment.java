/*
 * Builds the email entry page: inflates its binding, keeps Next disabled at first and attaches an
 * EmailTextWatcher to the email field. It takes ForgetPwdStep1EmailViewModel from the activity's
 * ViewModelProvider, observes the view model's LiveData for the view's lifetime and adds the view
 * model as a lifecycle observer. On Next the address is checked locally: an invalid one sets the
 * field error and message, while a valid one clears them and asks the view model to check
 * membership.
 */
package com.midero.goodtv.ui.forgetpwd.step1;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import app.goodtv.tv.R;

import app.fragment.observer.EmailTextWatcher;
import app.fragment.observer.FragmentObserver;
import app.fragment.observer.FragmentObserver2;

import com.midero.goodtv.databinding.FragmentForgetPwdStep1EmailBinding;
import com.midero.goodtv.ui.base.BaseFragment;
import com.midero.goodtv.util.LogUtil;

/**
 * Email page of forgotten-password step one: checks the address, asks the server whether it is a
 * member and then opens step 2.
 */
public class ForgetPwdStep1EmailFragment extends BaseFragment {

    public static final int INITIAL_INDEX = 0;

    public FragmentForgetPwdStep1EmailBinding binding = null;
    public ForgetPwdStep1EmailViewModel viewModel = null;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.logVerbose("onCreateView " + this.getClass().getSimpleName());

        binding = FragmentForgetPwdStep1EmailBinding.inflate(inflater, container, false);

        binding.btnNext.setOnClickListener(this);
        binding.btnNext.setEnabled(false);
        binding.civEmail.addTextWatcher(new EmailTextWatcher(this));

        // Activity scope keeps one instance across recreations of this fragment's view, so earlier
        // values are delivered again to new observers.
        viewModel = new ViewModelProvider(getActivity(),
                new ViewModelProvider.AndroidViewModelFactory(requireActivity().getApplication()))
                .get(ForgetPwdStep1EmailViewModel.class);

        // Bound to the view lifecycle, so these observers stop when the view is destroyed even if
        // the fragment lives on.
        viewModel.errorHint.observe(getViewLifecycleOwner(), new app.navigation.FragmentUpdateObserver(this, 1));
        viewModel.message.observe(getViewLifecycleOwner(), new FragmentObserver2(this, 0));
        viewModel.loadingState.observe(getViewLifecycleOwner(), new FragmentObserver(this, 0));
        viewModel.forgetPwdInfo.observe(getViewLifecycleOwner(), new app.fragment.observer.FragmentUpdateObserver(this, 0));

        getViewLifecycleOwner().getLifecycle().addObserver(viewModel);

        return binding.getRoot();
    }

    @Override
    public final void onClick(View view) {
        if (view == binding.btnNext) {
            String email = binding.civEmail.getText();
            if (!viewModel.isValidEmail(email)) {
                viewModel.errorHint.setValue(getString(R.string.login_invalid_email));
                viewModel.message.setValue(getString(R.string.login_invalid_input));
                return;
            }
            // Clearing both first removes any earlier error before the request is sent.
            viewModel.errorHint.setValue(null);
            viewModel.message.setValue(null);
            viewModel.checkMember(email);
        }
    }
}

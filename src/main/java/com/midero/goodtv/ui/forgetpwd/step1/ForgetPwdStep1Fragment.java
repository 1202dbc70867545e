/*
 * Builds the step-one host page: inflates its binding, sets up the toolbar with the
 * forgotten-password title and takes ForgetPwdStep1ViewModel from the activity's
 * ViewModelProvider. The view model's message, loading state, steps, tabs and selected tab are
 * observed for the view's lifetime, and the view model is added as a lifecycle observer.
 * ForgetPwdStep1TabAdapter turns the tab list into pager pages, making a phone or email fragment
 * by each tab's type. getTitleText gives the screen name that registerRotationObserver logs as a
 * screen view.
 */
package com.midero.goodtv.ui.forgetpwd.step1;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.goodtv.tv.R;

import app.fragment.observer.FragmentObserver;
import app.fragment.observer.FragmentObserver2;
import app.fragment.observer.TabObserver;
import app.navigation.FragmentUpdateObserver;

import com.midero.goodtv.databinding.FragmentForgetPwdStep1Binding;
import com.midero.goodtv.ui.base.BaseFragment;
import com.midero.goodtv.util.FAUtil;
import com.midero.goodtv.util.LogUtil;

import java.util.ArrayList;

/**
 * Host page of forgotten-password step one: toolbar, step bar and a pager with the email and
 * phone entry pages.
 */
public class ForgetPwdStep1Fragment extends BaseFragment {

    public static final int INITIAL_INDEX = 0;

    public FragmentForgetPwdStep1Binding binding = null;
    public ForgetPwdStep1ViewModel viewModel = null;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.logVerbose("onCreateView " + this.getClass().getSimpleName());

        binding = FragmentForgetPwdStep1Binding.inflate(inflater, container, false);

        setupToolbar(binding.toolbar, 0);
        setToolbarTitleText(getString(R.string.forget_pwd_title));

        // Activity scope keeps one instance for the whole step, surviving recreation of this
        // fragment's view.
        viewModel = new ViewModelProvider(getActivity(),
                new ViewModelProvider.AndroidViewModelFactory(requireActivity().getApplication()))
                .get(ForgetPwdStep1ViewModel.class);

        viewModel.message.observe(getViewLifecycleOwner(), new TabObserver(this, 0));
        viewModel.loadingState.observe(getViewLifecycleOwner(), new FragmentObserver(this, 1));
        viewModel.steps.observe(getViewLifecycleOwner(), new FragmentUpdateObserver(this, 2));
        viewModel.tabs.observe(getViewLifecycleOwner(), new FragmentObserver2(this, 1));
        viewModel.selectedTab.observe(getViewLifecycleOwner(), new TabObserver(this, 1));

        getViewLifecycleOwner().getLifecycle().addObserver(viewModel);

        return binding.getRoot();
    }

    /**
     * Makes one page per tab entry, in list order: type 1 phone, type 2 email.
     */
    public static final class ForgetPwdStep1TabAdapter extends FragmentStateAdapter {

        /**
         * Kept by reference and read on every call; getItemCount treats null as no pages.
         */
        public ArrayList<ForgetPwdStep1ViewModel.Tab> tabs;

        public ForgetPwdStep1TabAdapter(Fragment fragment, ArrayList<ForgetPwdStep1ViewModel.Tab> tabs) {
            super(fragment);
            this.tabs = tabs;
        }

        @Override
        public final Fragment createFragment(int position) {
            // Page order follows list order, e.g. tabs of type 1 then 2 put the phone page at
            // position 0; only types 1 and 2 are mapped.
            ForgetPwdStep1ViewModel.Tab tab = tabs.get(position);
            Fragment fragment = null;
            if (tab.type == 1) {
                fragment = new ForgetPwdStep1PhoneFragment();
            } else if (tab.type == 2) {
                fragment = new ForgetPwdStep1EmailFragment();
            }
            return fragment;
        }

        @Override
        public final int getItemCount() {
            return tabs == null ? 0 : tabs.size();
        }
    }

    @Override
    public final String getTitleText() {
        // A fixed screen name, logged by registerRotationObserver below.
        return FAUtil.FORGOT_PASSWORD_STEP1_INPUT_ACCOUNT;
    }

    @Override
    public final void registerRotationObserver() {
        super.registerRotationObserver();
        // Logged after the base registration, together with this class.
        FAUtil.logScreenView(getTitleText(), this.getClass());
    }

    @Override
    public final void onClick(View view) {
        view.getId();
    }
}

/*
 * Hosts registration step one: a toolbar with the register title, a step indicator, a tab layout
 * and a ViewPager2 whose pages are the phone and email forms. onCreateView checks every required
 * child view, binds the layout and sets up the toolbar. It then attaches five observers to an
 * activity-scoped RegisterStep1ViewModel before registering that view model with the view
 * lifecycle. StepPagerAdapter turns each tab's type into the matching form fragment. getTitleText
 * returns the same title text that registerRotationObserver logs as a screen view.
 */
package com.midero.goodtv.ui.register.step1;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.goodtv.tv.R;

import com.midero.goodtv.util.FAUtil;
import app.fragment.observer.FragmentObserver2;
import app.fragment.observer.FragmentUpdateObserver;
import com.midero.goodtv.util.LogUtil;
import register.RegisterStep1TabObserver;
import com.midero.goodtv.databinding.FragmentRegisterStep1Binding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.midero.goodtv.ui.base.BaseFragment;
import com.midero.goodtv.ui.base.Toolbar;
import com.midero.goodtv.ui.common.stepview.Step4View;

import java.util.ArrayList;

public class RegisterStep1Fragment extends BaseFragment {

    public FragmentRegisterStep1Binding binding = null;
    public RegisterStep1ViewModel viewModel = null;

    public static final int DEFAULT_STEP = 0;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.logVerbose("onCreateView " + this.getClass().getSimpleName());

        View view = inflater.inflate(R.layout.fragment_register_step1, container, false);
        // id tracks the lookup in progress, and a null result ends the chain with that ID reported
        // below. Views that are not used later are only null-checked, not kept in locals.
        int id = R.id.ivCardTop;
        if ((ImageView) ViewBindings.findChildViewById(view, R.id.ivCardTop) != null) {
            id = R.id.ivShadow;
            if ((ImageView) ViewBindings.findChildViewById(view, R.id.ivShadow) != null) {
                id = R.id.llContent;
                if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.llContent) != null) {
                    id = R.id.llRoot;
                    if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.llRoot) != null) {
                        id = R.id.rlHeader;
                        if ((RelativeLayout) ViewBindings.findChildViewById(view, R.id.rlHeader) != null) {
                            id = R.id.rlTop;
                            if ((RelativeLayout) ViewBindings.findChildViewById(view, R.id.rlTop) != null) {
                                id = R.id.stepView;
                                Step4View stepView = (Step4View) ViewBindings.findChildViewById(view, R.id.stepView);
                                if (stepView != null) {
                                    id = R.id.tabLayout;
                                    TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, R.id.tabLayout);
                                    if (tabLayout != null) {
                                        id = R.id.toolbar;
                                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                                        if (toolbar != null) {
                                            id = R.id.viewPager;
                                            ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(view, R.id.viewPager);
                                            if (viewPager != null) {
                                                // Binding only after every lookup succeeds means
                                                // bind never meets a missing child.
                                                binding = FragmentRegisterStep1Binding.bind(view);

                                                setupToolbar(toolbar, 0);
                                                // Sets the visible toolbar title; getTitleText
                                                // returns a separate fixed string.
                                                setToolbarTitleText(getString(R.string.register_title));

                                                // 使用 ViewModelProvider 獲取 ViewModel
                                                viewModel = new ViewModelProvider(getActivity(),
                                                        new ViewModelProvider.AndroidViewModelFactory(requireActivity().getApplication()))
                                                        .get(RegisterStep1ViewModel.class);

                                                // 設定 LiveData 的觀察者
                                                viewModel.message.observe(getViewLifecycleOwner(), new RegisterStep1TabObserver(this,0));
                                                // This observer is
                                                // app.navigation.FragmentUpdateObserver, a different
                                                // class from the imported FragmentUpdateObserver
                                                // used for tabs. Because the view model is scoped to
                                                // the activity, values such as selectedTab survive
                                                // view recreation and are delivered again to new
                                                // observers.
                                                viewModel.loadingState.observe(getViewLifecycleOwner(), new app.navigation.FragmentUpdateObserver(this, 24));
                                                viewModel.steps.observe(getViewLifecycleOwner(), new FragmentObserver2(this, 29));
                                                viewModel.tabs.observe(getViewLifecycleOwner(), new FragmentUpdateObserver(this, 26));
                                                viewModel.selectedTab.observe(getViewLifecycleOwner(), new RegisterStep1TabObserver(this,1));

                                                // 註冊 ViewModel
                                                // The ViewModel is added after its observers are
                                                // attached, on the fully inflated path only.
                                                getViewLifecycleOwner().getLifecycle().addObserver(viewModel);

                                                // binding.getRoot() is the same view that was
                                                // inflated and bound above.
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
        // Reached only after a failed lookup; converting id to its resource name makes the message
        // point at the missing view.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Supplies ViewPager2 pages from a list of tabs. The list is stored by reference, so later
     * changes to it change what getItemCount reports.
     */
    public final class StepPagerAdapter extends FragmentStateAdapter {

        public ArrayList<RegisterStep1ViewModel.Tab> steps;

        public StepPagerAdapter(Fragment fragment, ArrayList<RegisterStep1ViewModel.Tab> steps) {
            super(fragment);
            this.steps = steps;
        }

        @Override
        public final Fragment createFragment(int position) {
            // FragmentStateAdapter asks only for positions below getItemCount, so position indexes
            // steps directly.
            RegisterStep1ViewModel.Tab tab = steps.get(position);

            Fragment fragment = null;

            // 1：手機，2：Email
            if(tab.type == 1) {
                fragment = new RegisterStep1PhoneFragment();
            } else if(tab.type == 2) {
                fragment = new RegisterStep1EmailFragment();
            }
            return fragment;
        }

        @Override
        public final int getItemCount() {
            // A null list counts as zero pages, so the adapter can exist before tabs are known;
            // for a list of two tabs it reports 2.
            return steps == null ? 0 : steps.size();
        }
    }

    @Override
    public final String getTitleText() {
        // The same text is passed to FAUtil.logScreenView in registerRotationObserver.
        return "註冊~Step1輸入帳號";
    }

    @Override
    public final void registerRotationObserver() {
        // Runs the base registration first, then logs a screen view under the step's title
        // together with this class.
        super.registerRotationObserver();

        FAUtil.logScreenView("註冊~Step1輸入帳號", this.getClass());
    }

    @Override
    public final void onClick(View view) {
        view.getId();
    }
}

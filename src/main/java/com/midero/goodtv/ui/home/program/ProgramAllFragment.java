/*
 * Shows the first pager page, the one for all programs, with a category area, a new-arrivals card
 * list and pull-to-refresh. It takes the ProgramViewModel scoped to the activity, so it shares
 * categories, new arrivals and per-category nodes with the other program pages, and it observes
 * those three on its view lifecycle. registerRotationObserver asks the view model to refresh
 * everything, while a media command that targets a video replaces this page with the playback
 * page.
 */
package com.midero.goodtv.ui.home.program;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.goodtv.tv.R;

import com.midero.goodtv.ui.base.BaseFragment;
import com.midero.goodtv.ui.home.home.playcontent.PlayContentFragment;
import com.midero.goodtv.ui.home.home.subview.HomeCardListView;

import com.midero.goodtv.databinding.FragmentProgramAllBinding;

import app.navigation.FragmentUpdateObserver;

import java.util.ArrayList;

import app.dispatch2.ResponseCallback;

import com.midero.goodtv.util.LogUtil;

import app.api.EpisodeInfo;
import com.midero.goodtv.dataobj.ActionCmd;

import app.fragment.observer.FragmentObserver2;

import androidx.viewbinding.ViewBindings;

public class ProgramAllFragment extends BaseFragment {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Set only once every required child view is found in onCreateView and null before that, which
     * onBackButtonVisibilityChanged checks.
     */
    public FragmentProgramAllBinding binding = null;
    public ProgramViewModel viewModel = null;

    public ArrayList<HomeCardListView> cardViews = new ArrayList<HomeCardListView>();

    // **********************************************************
    // [Life Cycle] 生命週期
    // **********************************************************
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.logVerbose("onCreateView " + getClass().getSimpleName());
        View rootView = inflater.inflate(R.layout.fragment_program_all, container, false);
        // Binding
        int missingId = R.id.llCategory;
        // missingId always names the view being looked up next, so the exception at the end
        // reports the first absent one; each lookup runs only if the previous one succeeded.
        LinearLayout llCategory = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.e3);
        if (llCategory != null) {
            missingId = R.id.llContent;
            LinearLayout llContent = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.f3);
            if (llContent != null) {
                missingId = R.id.nestedScrollView;
                NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView,
                        R.id.Y3);
                if (nestedScrollView != null) {
                    missingId = R.id.swipeRefreshLayout;
                    SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView,
                            R.id.d6);
                    if (swipeRefreshLayout != null) {
                        missingId = R.id.vNewArrivalEpisodes;
                        HomeCardListView vNewArrivalEpisodes = (HomeCardListView) ViewBindings.findChildViewById(
                                rootView, R.id.p9);
                        if (vNewArrivalEpisodes != null) {
                            // Reached only when all five lookups succeed, so the refresh listener
                            // and view model are wired only on this path.
                            binding = FragmentProgramAllBinding.bind(rootView);
                            // Events
                            swipeRefreshLayout.setOnRefreshListener(
                                new ResponseCallback(this, 22)
                            );
                            setupViewModel();
                            return binding.getRoot();
                        }
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(missingId);
        // Any absent view ends creation with an exception naming its resource instead of returning
        // a partly bound layout.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final String getTitleText() {
        return "隨選節目";
    }

    private void setupViewModel() {
        // ViewModel
        ViewModelProvider viewModelProvider = new ViewModelProvider(
            requireActivity(),
            new ViewModelProvider.AndroidViewModelFactory(requireActivity().getApplication())
        );
        // Scoped to the activity, so every program fragment in the same activity gets this same
        // instance and its data.
        viewModel = viewModelProvider.get(ProgramViewModel.class);

        /* Observe data change */
        // 分類
        viewModel.categories.observe(
            getViewLifecycleOwner(),
            new FragmentUpdateObserver(this, 20)
        );
        // 影片
        viewModel.newArrivals.observe(
            getViewLifecycleOwner(),
            new FragmentObserver2(this, 23)
        );
        // Program Nodes
        viewModel.nodesByCategory.observe(
            getViewLifecycleOwner(),
            new app.fragment.observer.FragmentUpdateObserver(this, 21)
        );

        /* LifeCycle */
        // Registers the view model on the view lifecycle, so its onResume/onPause callbacks run
        // with this fragment's view and not with the fragment itself.
        getViewLifecycleOwner().getLifecycle().addObserver(viewModel);

    }

    /**
     * 響應 首頁 Events
     */
    @Override
    public final void handleMediaItem(ActionCmd content) {
        // The base class handles the command first; only video navigation commands with a
        // non-empty data string are handled here.
        super.handleMediaItem(content);

        if(content.isNavigateVideo()) {
            String actionData = content.getData();
            if(!TextUtils.isEmpty(actionData)) {
                // The command's data string is parsed into an EpisodeInfo only to read the id the
                // playback page needs.
                EpisodeInfo programEpisode = new EpisodeInfo(actionData);
                replaceFragment(PlayContentFragment.newEpisodeInstance(programEpisode.getId()));
            }
        }
    }

    @Override
    public final void registerRotationObserver() {
        super.registerRotationObserver();
        // Each call re-requests new arrivals and the nodes of every category the shared view model
        // currently holds.
        viewModel.refreshAll();
    }

    @Override
    public final void onBackButtonVisibilityChanged(boolean isShow) {
        // isShow is ignored: whenever the back button visibility changes, the page scrolls back to
        // the top, unless the view was never bound.
        if (binding == null) return;
        ((NestedScrollView)binding.nestedScrollView).smoothScrollTo(0, 0);
    }

} // End of ProgramAllFragment

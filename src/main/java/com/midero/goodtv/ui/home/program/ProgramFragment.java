/*
 * Hosts the program section: a toolbar, a category tab row with a drop-down tag panel, and a
 * ViewPager2 whose first page lists all programs and whose later pages each show one category. It
 * shares the activity-scoped ProgramViewModel with those pages and observes its error, title,
 * loading and category data. On every resume it consumes two one-shot values that other screens
 * leave in CommonDataManager: a pending category name, which selects the matching page and tag,
 * and a pending search keyword, which opens the advanced filter. The nested PagerAdapter remembers
 * the fragments it creates so back-button changes reach the visible page.
 */
package com.midero.goodtv.ui.home.program;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.midero.goodtv.util.FAUtil;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.goodtv.tv.R;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.tabs.TabLayout;
import com.midero.goodtv.ui.base.BaseFragment;
import com.midero.goodtv.ui.base.Toolbar;
import com.midero.goodtv.ui.common.tagview.CustomTagView;
import com.midero.goodtv.ui.search.SearchFragment;

import com.midero.goodtv.databinding.FragmentProgramBinding;

import app.navigation.FragmentUpdateObserver;

import java.util.ArrayList;
import java.util.HashMap;

import app.dispatch2.ResponseCallback;

import com.midero.goodtv.util.LogUtil;

import app.api.CategoryList;
import app.api.MediaItem;

import app.fragment.observer.FragmentObserver;
import app.fragment.observer.FragmentObserver2;

import program.listeners.ProgramTabSelectedListener;

import com.midero.goodtv.manager.CommonDataManager;

import androidx.viewbinding.ViewBindings;

/**
 * 逐集 - 節目分類
 */
public class ProgramFragment extends BaseFragment {
    public static final int DEFAULT_VALUE = 0;

    public FragmentProgramBinding binding = null;
    public ProgramViewModel viewModel = null;

    /**
     * Starts null; scrollToSelectedCategory and onBackButtonVisibilityChanged treat null as having
     * no pages yet and do nothing.
     */
    public PagerAdapter pagerAdapter = null;

    /**
     * selectTag is called with page indexes, so tag i is treated as the tag for page i.
     */
    public ArrayList<CustomTagView> tagViews = new ArrayList<CustomTagView>();

    // **********************************************************
    // [Life Cycle] 생명주기
    // **********************************************************
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.logVerbose("onCreateView " + getClass().getSimpleName());
        // Inflate
        View rootView = inflater.inflate(R.layout.fragment_program, container, false);
        // Binding
        int missingId = R.id.ivDropdown;
        // Every child view must exist before binding; missingId is advanced before each lookup so
        // the exception names the first absent one.
        ImageView ivDropdown = (ImageView) ViewBindings.findChildViewById(rootView, R.id.T1);
        if (ivDropdown != null) {
            missingId = R.id.ivDropup;
            ImageView ivDropup = (ImageView) ViewBindings.findChildViewById(rootView, R.id.U1);
            if (ivDropup != null) {
                missingId = R.id.ivShadow;
                // ivShadow is checked only for presence, and no local is kept for it.
                if ((ImageView) ViewBindings.findChildViewById(rootView, R.id.B2) != null) {
                    missingId = R.id.llCategories;
                    LinearLayout llCategories = (LinearLayout) ViewBindings.findChildViewById(rootView,
                            R.id.c3);
                    if (llCategories != null) {
                        missingId = R.id.llCategoriesDropdown;
                        LinearLayout llCategoriesDropdown = (LinearLayout) ViewBindings.findChildViewById(rootView,
                                R.id.d3);
                        if (llCategoriesDropdown != null) {
                            missingId = R.id.llContent;
                            LinearLayout llContent = (LinearLayout) ViewBindings.findChildViewById(rootView,
                                    R.id.f3);
                            if (llContent != null) {
                                missingId = R.id.llDetail;
                                LinearLayout llDetail = (LinearLayout) ViewBindings.findChildViewById(rootView,
                                        R.id.h3);
                                if (llDetail != null) {
                                    missingId = R.id.llNoData;
                                    LinearLayout llNoData = (LinearLayout) ViewBindings.findChildViewById(rootView,
                                            R.id.t3);
                                    if (llNoData != null) {
                                        missingId = R.id.nestedScrollView;
                                        NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings
                                                .findChildViewById(rootView, R.id.Y3);
                                        if (nestedScrollView != null) {
                                            missingId = R.id.swipeRefreshLayout;
                                            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings
                                                    .findChildViewById(rootView, R.id.d6);
                                            if (swipeRefreshLayout != null) {
                                                missingId = R.id.tabLayout;
                                                TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(
                                                        rootView, R.id.e6);
                                                if (tabLayout != null) {
                                                    missingId = R.id.tagContainer;
                                                    FlexboxLayout tagContainer = (FlexboxLayout) ViewBindings
                                                            .findChildViewById(rootView, R.id.g6);
                                                    if (tagContainer != null) {
                                                        missingId = R.id.toolbar;
                                                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(
                                                                rootView, R.id.m6);
                                                        if (toolbar != null) {
                                                            missingId = R.id.viewPager;
                                                            ViewPager2 viewPager = (ViewPager2) ViewBindings
                                                                    .findChildViewById(rootView, R.id.v9);
                                                            if (viewPager != null) {
                                                                // Reached only after the last lookup succeeds, so
                                                                // the toolbar, listeners and view model are set up
                                                                // only with a complete layout.
                                                                binding = FragmentProgramBinding.bind(rootView);
                                                                // Binding - Toolbar
                                                                setupToolbar(toolbar, 2);
                                                                setToolbarTitleText(getString(R.string.program_title));
                                                                setToolbarTitleRes(5);
                                                                // UI
                                                                hideCategoryDropdown();
                                                                // Binding - SwipeRefreshLayout
                                                                ((SwipeRefreshLayout) binding.swipeRefreshLayout)
                                                                        .setVisibility(View.VISIBLE);
                                                                // The content starts INVISIBLE rather than GONE, so
                                                                // it still takes up its space in the layout while
                                                                // hidden.
                                                                binding.llContent.setVisibility(View.INVISIBLE);
                                                                binding.llCategories.setVisibility(View.VISIBLE);
                                                                binding.llCategoriesDropdown.setVisibility(View.GONE);
                                                                // Events
                                                                binding.ivDropdown.setOnClickListener(this);
                                                                // Both arrows route to this fragment's onClick,
                                                                // which tells them apart by view id.
                                                                binding.ivDropup.setOnClickListener(this);
                                                                // Events - SwipeRefreshLayout
                                                                ((SwipeRefreshLayout) binding.swipeRefreshLayout)
                                                                        .setOnRefreshListener(
                                                                            new ResponseCallback(this, 23)
                                                                        );
                                                                // Events - Tabbar
                                                                ((TabLayout) binding.tabLayout)
                                                                        .addOnTabSelectedListener(new ProgramTabSelectedListener(this));
                                                                setupViewModel();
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
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    private void setupViewModel() {
        // ViewModel
        ViewModelProvider viewModelProvider = new ViewModelProvider(
            requireActivity(),
            new ViewModelProvider.AndroidViewModelFactory(requireActivity().getApplication())
        );
        // Scoped to the activity, so the pager's pages get this same instance and see the
        // categories loaded here.
        viewModel = viewModelProvider.get(ProgramViewModel.class);

        /* Observe data change */
        viewModel.errorMessage.observe(
            getViewLifecycleOwner(),
            new FragmentUpdateObserver(this, 21)
        );
        viewModel.headerTitle.observe(
            getViewLifecycleOwner(),
            new FragmentObserver2(this, 25)
        );
        viewModel.loadingState.observe(
            getViewLifecycleOwner(),
            new app.fragment.observer.FragmentUpdateObserver(this, 22)
        );
        // 分類
        viewModel.categories.observe(
            getViewLifecycleOwner(),
            new FragmentObserver(this, 15)
        );

        /* LifeCycle */
        getViewLifecycleOwner().getLifecycle().addObserver(viewModel);
    }

    @Override
    public final void onResume() {
        // scrollToSelectedCategory runs first, so its page change is posted before any filter page
        // is.
        super.onResume();
        scrollToSelectedCategory();
        openPendingSearch();
    }

    /**
     * A hot search, keyword banner or keyword tag stores its keyword and switches to this tab; the
     * keyword opens the advanced filter once.
     */
    public final void openPendingSearch() {
        CommonDataManager ps = CommonDataManager.getInstance();
        // TextUtils.isEmpty covers both null and empty, so no keyword means nothing happens. The
        // keyword is cleared before the post, so a later resume cannot open the filter a second
        // time.
        if (!TextUtils.isEmpty(ps.searchKeyword)) {
            String keyword = ps.searchKeyword;
            ps.searchKeyword = "";
            // Posted like the category selection: onResume runs inside a fragment transaction.
            binding.getRoot().post(() -> addFragmentToContainer(
                    com.midero.goodtv.ui.search.advancedfilter.AdvancedFilterFragment.newInstance4(keyword)));
        }
    }

    @Override
    public final void onBackButtonVisibilityChanged(boolean isShow) {
        // Without an adapter there are no pages to forward the change to.
        if(pagerAdapter == null) return;

        int currentIndex = ((ViewPager2) binding.viewPager).getCurrentItem();
        Fragment fragment = null;
        // fragments holds only the pages the adapter has created, so a position that was never
        // created leaves fragment null, and instanceof then rejects it.
        if(pagerAdapter.fragments.containsKey(currentIndex)) {
            fragment = pagerAdapter.fragments.get(currentIndex);
        }

        if(fragment instanceof ProgramAllFragment) {
            ((ProgramAllFragment)fragment).onBackButtonVisibilityChanged(isShow);
        }
        else if(fragment instanceof ProgramCategoryFragment) {
            ((ProgramCategoryFragment)fragment).onBackButtonVisibilityChanged(isShow);
        }
    }

    public final void scrollToSelectedCategory() {
        CommonDataManager ps = CommonDataManager.getInstance();
        String category = ps.pendingCategory;
        // A null or empty pending category leaves both the current page and the stored value
        // untouched.
        if(!TextUtils.isEmpty(category)) {
            // The pending category is kept until the adapter exists, so a resume that happens
            // before the pages are built retries on a later resume.
            if(pagerAdapter != null) {
                int iIndex = 0;

                CategoryList categoryList = pagerAdapter.categories;
                if(categoryList != null) {
                    // With a category list present the search starts at -1, so a name with no
                    // match ends on page 0 after the increment below; with no list the index stays
                    // 0.
                    iIndex = -1;
                    int count = categoryList.count();
                    if(!TextUtils.isEmpty(category)) {
                        for (int i = 0; i < count; i++) {
                            MediaItem mediaItem = categoryList.getCategory(i);
                            if(mediaItem != null) {
                                // The first category whose name contains the text wins. For names
                                // News, Drama and Kids with pending text Drama, i is 1 and the
                                // page becomes 2.
                                if(mediaItem.getName().contains(category)) {
                                    iIndex = i;
                                    break;
                                }
                            }
                        }
                    }
                    // Page 0 is the "all programs" page
                    iIndex++;
                }

                LogUtil.logVerbose("[iIndex]" + iIndex);

                // The tag selection and page change are posted to the pager, so they run after
                // this call returns and use the same index.
                final int selectedIndex = iIndex;
                ((ViewPager2) binding.viewPager).post(new Runnable() {
                    @Override
                    public void run() {
                        selectTag(selectedIndex);
                        ((ViewPager2) binding.viewPager).setCurrentItem(selectedIndex);
                    }
                });

                // Cleared at once, before the posted change runs, so each pending category is
                // applied at most once.
                ps.pendingCategory = null;
            }
        }
    }

    @Override
    public final String getTitleText() {
        return "隨選節目";
    }

    @Override
    public final void registerRotationObserver() {
        super.registerRotationObserver();
        // A screen view is logged every time this runs, before the first tab is selected.
        FAUtil.logScreenView(getTitleText(), getClass());
        selectFirstTab();
    }

    @Override
    public final void onPageSelected(int position) {
        // Only position 5 has an action; every other position is ignored.
        switch (position) {
            case 5: // 搜尋畫面
                addFragmentToContainer(
                    SearchFragment.newInstance3(true)
                );
                break;
        }
    }

    @Override
    public final void onClick(View v) {
        // The two cases match the ids that onCreateView looked up for the drop-down and drop-up
        // arrows, both wired to this listener.
        switch(v.getId()) {
            case R.id.T1:
                binding.llCategories.setVisibility(View.INVISIBLE);
                binding.llCategoriesDropdown.setVisibility(View.VISIBLE);
                // Opening the panel re-marks the tag for the visible page, so the highlight
                // follows page changes made while the panel was closed.
                selectTag(((ViewPager2) binding.viewPager).getCurrentItem());
                break;
            case R.id.U1:
                hideCategoryDropdown();
                break;
        }
    }
    /**
     * 收起下拉選項卡
     */
    public final void hideCategoryDropdown() {
        // The category row stays visible, and the panel is removed from layout rather than just
        // hidden.
        binding.llCategories.setVisibility(View.VISIBLE);
        binding.llCategoriesDropdown.setVisibility(View.GONE);
    }

    /**
     * 選取Tag
     */
    public final void selectTag(int iSelectedIndex) {
        // Every tag is set explicitly, so an index outside the list, such as -1, clears all
        // highlights.
        for (int i = 0; i < tagViews.size(); i++) {
            CustomTagView customTagView = tagViews.get(i);

            if(i == iSelectedIndex) customTagView.setSelected(true);
            else customTagView.setSelected(false);
        }
    }

    /* **************************************************** */
    // Adapter
    /* **************************************************** */
    public static final class PagerAdapter extends FragmentStateAdapter {
        /**
         * Page count and page content both come from this list; a null list gives only the
         * all-programs page.
         */
        public CategoryList categories = null;
        /**
         * Maps each position to the fragment that createFragment last built for it; creating the
         * same position again replaces the older entry.
         */
        public HashMap<Integer, Fragment> fragments = new HashMap<Integer, Fragment>();

        // Constructor
        public PagerAdapter(Fragment fragment, CategoryList categories) {
            super(fragment);

            fragments.clear();
            this.categories = categories;
        }

        @Override
        public final Fragment createFragment(int position) {
            Fragment fragment = null;
            // Position 0 is always the all-programs page, so category i sits on page i + 1; for
            // example, position 3 uses category 2.
            if(position == 0) fragment = new ProgramAllFragment();
            else {
                MediaItem menu = categories.getCategory(position - 1);
                int categoryId = menu.getId();
                // Fragment
                Bundle bundle = new Bundle();
                // The category id reaches the page only through this argument, which
                // ProgramCategoryFragment reads back under the same key in onCreateView.
                bundle.putInt("BUNDLE_KEY_CATE_ID", categoryId);
                fragment = new ProgramCategoryFragment();
                fragment.setArguments(bundle);
            }

            fragments.put(position, fragment);
            return fragment;
        }

        @Override
        public final int getItemCount() {
            // One page more than the category count, for the all-programs page: 4 categories give
            // 5 pages.
            return categories != null ? 1 + categories.count() : 1;
        }

    } // End of PagerAdapter

} // End of ProgramFragment

/*
 * Hosts the channel screen: a toolbar, a two-page ViewPager2 with TV live first and recommended
 * second, and a TabLayout whose titles come from TabTitleProvider. It shares the activity-scoped
 * ChannelViewModel with both child pages, so whatever it writes there reaches them through
 * LiveData. refreshData reads the channel guide from ChannelDataManager, marks its first category
 * selected, and publishes the categories along with that category's channels. A later tag choice
 * arrives through tagFilter and replaces the channel list on the recommended page. When the back
 * button's visibility changes, the current page is scrolled back to its top.
 */
package com.midero.goodtv.ui.home.channel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import com.midero.goodtv.manager.ChannelDataManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.api.ChannelCollection;
import app.api.ChannelGuide;
import app.api.SelectableOption;
import app.goodtv.tv.R;
import com.midero.goodtv.dataobj.ChannelRespData;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.midero.goodtv.ui.base.BaseFragment;
import com.midero.goodtv.ui.base.Toolbar;
import com.midero.goodtv.ui.search.SearchFragment;

import androidx.viewbinding.ViewBindings;

import com.midero.goodtv.databinding.FragmentChannelBinding;

import com.midero.goodtv.util.LogUtil;

import com.midero.goodtv.util.FAUtil;

import java.util.ArrayList;

public class ChannelFragment extends BaseFragment {

    /**
     * Describes one pager page: its title, its kind, and the fragment created for it. Every item
     * starts as type 2, and fragment stays null until the pager asks for that page.
     */
    public final class ChannelTabItem {
        public BaseFragment fragment = null;
        public String title;
        public int type;
        public ChannelTabItem(String title) {
            this.title = title;
            this.type = 2;
        }
    }

    /**
     * Builds the page fragments from the shared tab list and records each one back into its
     * ChannelTabItem, so onBackButtonVisibilityChanged can reach the live fragment shown on the
     * current page.
     */
    public final class ChannelPagerAdapter extends FragmentStateAdapter {
        public ArrayList<ChannelTabItem> tabItems;
        public ChannelPagerAdapter(final Fragment fragment, ArrayList<ChannelTabItem> items) {
            super(fragment);
            tabItems = items;
        }

        @Override
        public final int getItemCount() {
            return tabItems == null ? 0 : tabItems.size();
        }

        @Override
        public final Fragment createFragment(int position) {
            ChannelTabItem item = tabItems.get(position);
            // type 1: recommand tab, type 2: TV live tab
            boolean recommandSeries = item.type == 1;
            boolean tvlive = item.type == 2;

            BaseFragment fragment = null;
            if (recommandSeries) {
                fragment = new ChannelRecommandFragment();
            }
            else
            if (tvlive) {
                fragment = new ChannelTVLiveFragment();
            }
            // Each call overwrites the stored reference, so the item always points at the most
            // recently created fragment for that page.
            item.fragment = fragment;
            return fragment;
        }
    }

    /**
     * Null until onCreateView has found every required child.
     */
    public FragmentChannelBinding binding = null;

    /**
     * Obtained from the activity's ViewModelProvider, so it is the same instance that
     * ChannelRecommandFragment and ChannelTVLiveFragment use.
     */
    public ChannelViewModel viewModel = null;
    public ChannelPagerAdapter pagerAdapter = null;

    public static final int DEFAULT_TAB_INDEX = 0;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.logVerbose("onCreateView " + this.getClass().getSimpleName());

        View view = inflater.inflate(R.layout.fragment_channel, container, false);
        // Each required child is checked in turn. missingId is moved ahead before each lookup so
        // the exception names the first one not found.
        int missingId = R.id.llContent;
        LinearLayout llContent = (LinearLayout) ViewBindings.findChildViewById(view, R.id.f3);
        if (llContent != null) {
            missingId = R.id.tabLayout;
            TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, R.id.e6);
            if (tabLayout != null) {
                missingId = R.id.toolbar;
                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.m6);
                if (toolbar != null) {
                    missingId = R.id.viewPager;
                    ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(view, R.id.v9);
                    if (viewPager != null) {
                        binding = FragmentChannelBinding.bind(view);

                        // setup toolbar
                        setupToolbar(toolbar, 2);
                        setToolbarTitleText(getString(R.string.channel_title));
                        setToolbarTitleRes(5);

                        // setup tabs
                        ArrayList<ChannelTabItem> items = new ArrayList<>();
                        // The TV live tab comes first, so DEFAULT_TAB_INDEX 0 is that tab.
                        items.add(new ChannelTabItem(getString(R.string.channel_tab_tvlive)));
                        // The recommended page (type 1) lists the channel categories as its tag strip.
                        ChannelTabItem recommandItem = new ChannelTabItem(getString(R.string.channel_tab_recommand));
                        recommandItem.type = 1;
                        items.add(recommandItem);

                        // The pager and TabTitleProvider receive the same list, so tab titles and
                        // pages line up by index. The offscreen limit set just below equals the
                        // page count of 2, which keeps both pages created while either one is
                        // shown.
                        pagerAdapter = new ChannelPagerAdapter(this, items);
                        ((ViewPager2) binding.viewPager).setAdapter(pagerAdapter);

                        ((ViewPager2) binding.viewPager).setCurrentItem(DEFAULT_TAB_INDEX);
                        ((ViewPager2) binding.viewPager).setOffscreenPageLimit(items.size());

                        // On attach, the mediator asks TabTitleProvider for each tab's text by
                        // position.
                        TabLayoutMediator mediator = new TabLayoutMediator(
                                (TabLayout) binding.tabLayout,
                                (ViewPager2) binding.viewPager,
                                new TabTitleProvider(items));
                        mediator.attach();

                        // setup ViewModel
                        viewModel = new ViewModelProvider(requireActivity(),
                                new ViewModelProvider.AndroidViewModelFactory(requireActivity().getApplication()))
                                .get(ChannelViewModel.class);

                        // monitoring ViewModel
                        viewModel.tagFilter.observe(getViewLifecycleOwner(), this::onTagFilterUpdated);
                        viewModel.loadingState.observe(getViewLifecycleOwner(), this::onLoadingStateUpdated);

                        // the ViewModel follows the view's lifecycle
                        getViewLifecycleOwner().getLifecycle().addObserver(viewModel);

                        return binding.getRoot();
                    }
                }
            }
        }
        // Reached only when a required child is absent. getResourceName turns missingId into its
        // full resource name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Called from registerRotationObserver and from the recommended page's pull-to-refresh. Each
     * call builds a new ChannelGuide from the manager's data string and marks the first tag
     * selected. It relies on viewModel, which onCreateView sets.
     */
    public final void refreshData() {
        // Does nothing until the channel guide has been loaded into ChannelDataManager.
        ChannelRespData data = ChannelDataManager.getInstance().getChannelData();
        if (data != null) {
            ChannelGuide guide = new ChannelGuide(data.toString());
            if (guide != null) {
                ArrayList<SelectableOption> options = guide.getAllChannels();
                // With no categories nothing is published, so the pages keep whatever they last
                // showed.
                if (options.size() > 0) {
                    // the first tag starts selected
                    options.get(0).setSelected(true);
                    // For example, if the first option has id 3, the recommended page is given
                    // category 3's channels.
                    ChannelCollection channels = guide.getChannelsByCategory(options.get(0).getId());
                    // channelList feeds the tag strip and selectedDetail feeds the channel cards
                    // on the recommended page. setValue must run on the main thread.
                    viewModel.channelList.setValue(options);
                    viewModel.selectedDetail.setValue(channels);
                }
            }
        }
    }

    @Override
    public final void onClick(View view) {

    }

    @Override
    public final void onPageSelected(int position) {
        // Position 5 opens search. The pager pages are never numbered 5, so this is never reached
        // through it.
        if (position == 5)
            addFragmentToContainer(SearchFragment.newInstance3(false));
    }

    @Override
    public final void onBackButtonVisibilityChanged(boolean isShown) {
        // Before onCreateView there is no adapter and nothing to scroll.
        if (pagerAdapter == null) return;

        int current = ((ViewPager2) binding.viewPager).getCurrentItem();
        // Keeps the index inside the tab list. A page that has not been created yet has a null
        // fragment, matches neither branch below, and so nothing happens.
        BaseFragment fragment = (current < 0 || current >= pagerAdapter.getItemCount()) ?
                null :
                pagerAdapter.tabItems.get(current).fragment;

        // The recommended page scrolls its NestedScrollView smoothly to the top, while the live
        // page jumps its list straight to the first row.
        if (fragment instanceof ChannelRecommandFragment) {
            ChannelRecommandFragment recommandFragment = (ChannelRecommandFragment) fragment;
            // A page whose view is not built yet has a null binding.
            if (recommandFragment.binding == null) return;
            NestedScrollView scrollView = (NestedScrollView) recommandFragment
                    .binding.nestedScrollView;
            scrollView.smoothScrollTo(0, 0);
        } else
        if (fragment instanceof ChannelTVLiveFragment) {
            ChannelTVLiveFragment tvliveFragment = (ChannelTVLiveFragment) fragment;
            if (tvliveFragment.binding == null) return;
            RecyclerView recyclerView = (RecyclerView) tvliveFragment
                    .binding.rvChannels;
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public final void registerRotationObserver() {
        // Each time this runs it logs a screen view, then calls selectFirstTab, then reloads the
        // guide data through refreshData.
        super.registerRotationObserver();
        FAUtil.logScreenView("頻道", getClass());
        selectFirstTab();
        refreshData();
    }

    @Override
    public final String getTitleText() {
        return "頻道";
    }

    //region Private Methods

    private void onTagFilterUpdated(String tagId) {
        // A chosen tag shows that channel category's channels on the recommended page.
        ChannelRespData data = ChannelDataManager.getInstance().getChannelData();
        // tagFilter carries the tag id as text, so "7" is parsed to 7. The null that
        // ChannelViewModel sets at start and on a refreshing resume is ignored here, as is a tag
        // chosen before the guide data exists.
        if (tagId != null && data != null)
            viewModel.selectedDetail.setValue(new ChannelGuide(data.toString()).getChannelsByCategory(Integer.parseInt(tagId)));
    }

    private void onLoadingStateUpdated(Object state) {
    }

    //endregion Private Methods
}

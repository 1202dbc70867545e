/*
 * Builds the home screen and wires it to an activity-scoped HomeViewModel. onCreateView looks up
 * six required child views, binds the layout and attaches a callback object to each of the view
 * model's LiveData through the view lifecycle owner. It then registers the view model as an
 * observer of that lifecycle, so the view model's own onResume and onPause run with the view. User
 * and navigation events go back into the view model through its refresh methods. Media actions
 * open a playback fragment, and the page title and screen-view logging depend on which of the two
 * dialog fields is showing.
 */
package com.midero.goodtv.ui.home.home;

import android.content.DialogInterface;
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

import com.midero.goodtv.dataobj.ActionCmd;
import app.api.Episode;
import app.api.EpisodeInfo;
import app.goodtv.tv.R;
import com.midero.goodtv.databinding.FragmentHomeBinding;

import com.midero.goodtv.ui.base.BaseFragment;
import com.midero.goodtv.ui.base.Toolbar;
import com.midero.goodtv.ui.home.home.ai_helper.AIHelperFragment;
import com.midero.goodtv.ui.home.home.playcontent.PlayContentFragment;
import com.midero.goodtv.ui.home.home.subview.HomeBannerPagerView;
import com.midero.goodtv.ui.home.home.subview.HomeHotSearchListView;
import com.midero.goodtv.ui.search.SearchFragment;

import home.callbacks.HomeCardBinder;
import home.callbacks.HomeDataObserver;
import home.callbacks.HomeDataUpdater;
import home.callbacks.HomeRefreshListener;
import home.callbacks.HomeSectionUpdater;

import com.midero.goodtv.manager.CommonDataManager;

import app.common.DialogClickListener;

import com.midero.goodtv.util.LogUtil;

import java.util.Hashtable;

import com.midero.goodtv.ui.home.home.subview.UserTagSettingDialog;

import com.midero.goodtv.ui.common.splash.SplashDialog;

import androidx.viewbinding.ViewBindings;

import com.midero.goodtv.util.FAUtil;

public class HomeFragment extends BaseFragment
{
	public static final int	zeroValue = 0;

	public FragmentHomeBinding	binding=null;
	public HomeViewModel		viewModel=null;
	public Hashtable<String, View> viewCache = new Hashtable<String, View>();

	/**
	 * Read by getTitleText and registerRotationObserver; a null field counts the same as a dialog
	 * that is not showing.
	 */
	public SplashDialog splashAdDialog = null;
	public UserTagSettingDialog recommendDialog = null;


	@Override
	public final View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		LogUtil.logVerbose("onCreateView " + getClass().getSimpleName());

		final View view = inflater.inflate( R.layout.fragment_home, container, false);

		// Bind the child views; the id of the first missing one is reported
		int missingId = R.id.banner;
		// Each lookup runs only after the previous one succeeded, and missingId is moved forward
		// before each one, so on failure it names the first view that was not found.
		HomeBannerPagerView bannerView = (HomeBannerPagerView) ViewBindings.findChildViewById(view, R.id.banner);
		if(bannerView != null)
		{
			missingId = R.id.hotSearch;
			HomeHotSearchListView hotSearchView = (HomeHotSearchListView) ViewBindings.findChildViewById(view, R.id.hotSearch);
			if(hotSearchView != null)
			{
				missingId = R.id.llRoot;
				LinearLayout rootLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.llRoot);
				if(rootLayout != null)
				{
					missingId = R.id.nestedScrollView;
					NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(view, R.id.nestedScrollView);
					if(nestedScrollView != null)
					{
						missingId = R.id.swipeRefreshLayout;
						SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, R.id.swipeRefreshLayout);
						if(swipeRefreshLayout != null)
						{
							missingId = R.id.toolbar;
							Toolbar toolbarView = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
							if(toolbarView != null)
							{
								// The binding is created only after all six lookups have
								// succeeded, so the binding fields used below, such as
								// swipeRefreshLayout and nestedScrollView, are known to exist.
								binding = FragmentHomeBinding.bind(view);

								// Init toolbar.
								setupToolbar(toolbarView, 2);

								// The toolbar field is read after setupToolbar; if it is still
								// null, the title image is skipped and no exception is raised.
								Toolbar titleToolbar = this.toolbar;
								if(titleToolbar != null)
								{
									titleToolbar.setToolbarTitleImageResID(2131231633);
								}

								setToolbarRightIcon(5);

								// Initialize the swipe refresh layout.
								((SwipeRefreshLayout) binding.swipeRefreshLayout).setOnRefreshListener(new HomeRefreshListener(this));

								// The view model is scoped to the activity (requireActivity()), so it
								// survives this fragment being recreated and keeps its LiveData
								// values.
								viewModel = new ViewModelProvider(HomeFragment.this.requireActivity(), new ViewModelProvider.AndroidViewModelFactory(requireActivity().getApplication())).get(HomeViewModel.class);

								// Most observers use the view lifecycle owner, so they detach
								// when the view is destroyed and are not stacked on the next
								// onCreateView.
								viewModel.errorMessage.observe(HomeFragment.this.getViewLifecycleOwner(), new HomeDataObserver(this,0));

								// The login change event is bound to the view lifecycle owner as well,
								// so each view recreation registers a single observer.
								viewModel.loginChangedEvent.observe(HomeFragment.this.getViewLifecycleOwner(), new HomeDataUpdater(this,2));

								// Every observer below uses one of four callback classes, built
								// with this fragment and an int. Each class and int pair appears
								// only once in this list, so changing an argument moves a handler
								// to a different LiveData.
								viewModel.searchTitleLiveData.observe(HomeFragment.this.getViewLifecycleOwner(), new HomeCardBinder(this,4));

								viewModel.featuredLiveData.observe(HomeFragment.this.getViewLifecycleOwner(), new HomeDataUpdater(this,4));

								viewModel.loadingLiveData.observe(HomeFragment.this.getViewLifecycleOwner(), new HomeDataObserver(this,5));

								viewModel.sectionConfig.observe(HomeFragment.this.getViewLifecycleOwner(), new HomeSectionUpdater(this,5));

								// Observed without a handler of its own
								viewModel.channelLiveData.observe(HomeFragment.this.getViewLifecycleOwner(), channels -> { });

								// Observed without a handler of its own
								viewModel.continuedEpisodesLiveData.observe(HomeFragment.this.getViewLifecycleOwner(), episodes -> { });

								viewModel.layoutLiveData.observe(HomeFragment.this.getViewLifecycleOwner(), new HomeDataObserver(this,6));

								viewModel.bannerIndexLiveData.observe(HomeFragment.this.getViewLifecycleOwner(), new HomeSectionUpdater(this,6));

								viewModel.layoutSettingLiveData.observe(HomeFragment.this.getViewLifecycleOwner(), new HomeSectionUpdater(this,0));

								viewModel.continuedChannelsLiveData.observe(HomeFragment.this.getViewLifecycleOwner(), new HomeCardBinder(this,0));

								viewModel.hotChannelsLiveData.observe(HomeFragment.this.getViewLifecycleOwner(), new HomeDataUpdater(this,0));

								viewModel.ratingLiveData.observe(HomeFragment.this.getViewLifecycleOwner(), new HomeDataObserver(this,1));

								viewModel.recommendLiveData.observe(HomeFragment.this.getViewLifecycleOwner(), new HomeSectionUpdater(this,1));

								viewModel.tagLiveData.observe(HomeFragment.this.getViewLifecycleOwner(), new HomeCardBinder(this,1));

								viewModel.promoLiveData.observe(HomeFragment.this.getViewLifecycleOwner(), new HomeDataUpdater(this,1));

								viewModel.newReleaseLiveData.observe(HomeFragment.this.getViewLifecycleOwner(), new HomeDataObserver(this,2));

								viewModel.tagEpisodesLiveData.observe(HomeFragment.this.getViewLifecycleOwner(), new HomeSectionUpdater(this,2));

								viewModel.seriesLiveData.observe(HomeFragment.this.getViewLifecycleOwner(), new HomeCardBinder(this,2));

								viewModel.movieLiveData.observe(HomeFragment.this.getViewLifecycleOwner(), new HomeDataObserver(this,3));

								viewModel.liveChannelLiveData.observe(HomeFragment.this.getViewLifecycleOwner(), new HomeSectionUpdater(this,3));

								viewModel.channelMapLiveData.observe(HomeFragment.this.getViewLifecycleOwner(), new HomeCardBinder(this,3));

								viewModel.episodeMapLiveData.observe(HomeFragment.this.getViewLifecycleOwner(), new HomeDataUpdater(this,3));

								viewModel.refreshingLiveData.observe(HomeFragment.this.getViewLifecycleOwner(), new HomeDataObserver(this,4));

								viewModel.pendingSections.observe(HomeFragment.this.getViewLifecycleOwner(), new HomeSectionUpdater(this,4));

								// The AI helper row opens the AI helper's start page.
								binding.homeGoToAiView.setOnButtonClickListener(v -> addFragmentToContainer(AIHelperFragment.newInstance()));

								// Let the view model follow the view's lifecycle
								HomeFragment.this.getViewLifecycleOwner().getLifecycle().addObserver(viewModel);

								// The root of the new binding is the view inflated above.
								return binding.getRoot();
							}
						}
					}
				}
			}
		}

		// This is reached only when a lookup returned null. For example, if banner and hotSearch
		// exist but llRoot does not, missingId is llRoot's id and the message names that resource.
		String resourceName = view.getResources().getResourceName(missingId);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	@Override
	public final void onResume()
	{
		// A currentIndex of -1 skips the reload. Any other value marks the page as refreshing and
		// then calls resetHomeState, which zeroes ChannelDataManager's timers and fail count and
		// requests the data again.
		super.onResume();

		if(CommonDataManager.getInstance().currentIndex != -1)
		{
			viewModel.setRefreshing(true);

			viewModel.resetHomeState();
		}
	}

	@Override
	public final String getTitleText()
	{
		// Splash ad on screen
		if(this.splashAdDialog != null && this.splashAdDialog.isShowing())
		{
			// The splash check comes first, so while both dialogs are showing the splash title
			// wins.
			return "splash廣告";
		}

		// Recommend dialog on screen
		if(this.recommendDialog != null && this.recommendDialog.isShowing())
		{
			return "量身專屬推薦";
		}

		// When neither dialog is showing, the home page title is returned.
		return "首頁";
	}

	@Override
	public final void onPageRefresh()
	{
		// viewModel is assigned only in onCreateView, so a refresh that arrives before the view
		// exists does nothing.
		if(this.viewModel != null)
		{
			this.viewModel.pickRandomRecommendation();
		}
	}

	@Override
	public final void handleMediaItem(ActionCmd event)
	{
		// The base handling always runs first. After it, only a channel or video action with
		// non-empty data leads to navigation, and every other case returns early.
		super.handleMediaItem(event);

		PlayContentFragment fragment;

		if(event.isNavigateChannel())
		{
			String actionData = event.getData();

			if(TextUtils.isEmpty(actionData))
			{
				return;
			}

			// For a channel, the data string is parsed into an Episode and its episode id is
			// passed to the playback fragment.
			fragment = PlayContentFragment.newChannelInstance(new Episode(actionData).getEpisodeId());
		} 
		else
		{
			if(!event.isNavigateVideo())
			{
				return;
			}

			String actionData = event.getData();

			if(TextUtils.isEmpty(actionData))
			{
				return;
			}

			// For a video, the data string is parsed into an EpisodeInfo and its id is used.
			fragment = PlayContentFragment.newEpisodeInstance(new EpisodeInfo(actionData).getId());
		}

		// Jump to video control page
		replaceFragment(fragment);
	}

	@Override
	public final void registerRotationObserver()
	{
		// The class starts as this fragment. Because the recommend dialog is checked last, it wins
		// when both dialogs are showing, while the logged title from getTitleText prefers the
		// splash dialog.
		super.registerRotationObserver();

		// Record the analytics event for the page on top
		Class targetCls = HomeFragment.this.getClass();

		if(splashAdDialog != null && splashAdDialog.isShowing())
		{
			targetCls = this.splashAdDialog.getClass();
		}

		if(recommendDialog != null && recommendDialog.isShowing())
		{
			targetCls = this.recommendDialog.getClass();
		}

		FAUtil.logScreenView(getTitleText(), targetCls);

		// The first tab is selected after the screen view has been logged.
		selectFirstTab();
	}
	
	@Override
	public final void onClick(View view)
	{
		view.getId();
	}

	@Override
	public final void onBackButtonVisibilityChanged(boolean visible)
	{
		// When the back button becomes visible, the view model refreshes if its data is stale.
		// When it is hidden, the home page is scrolled back to the top.
		if(visible)
		{
			this.viewModel.refreshIfStale();
		}
		else
		{
			// Go to the top of home page
			((NestedScrollView) binding.nestedScrollView).fullScroll(View.FOCUS_UP);
		}
	}

	@Override
	public final void onPageSelected(int position)
	{
		// Search
		if(position == 5)
		{
			addFragmentToContainer(SearchFragment.newInstance3(false));
		}
	}

	/**
	 * The dialog is dismissed before the refresh check runs. The second constructor argument is
	 * null.
	 */
	public DialogClickListener dialogHelper = new DialogClickListener(new DialogClickListener.ClickCallback()
	{
		@Override
		public final void onButtonClick(DialogInterface dialog, Object option)
		{
			dialog.dismiss();

			viewModel.refreshIfStale();
		}
	}, null);
}

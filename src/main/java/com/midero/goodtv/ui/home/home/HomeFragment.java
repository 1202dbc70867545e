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
import androidx.fragment.app.FragmentViewLifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import api.ActionEvent;
import app.api.Episode;
import app.api.EpisodeInfo;
import app.goodtv.tv.R;
import app.ui.binding.GridItemBinding;

import com.midero.goodtv.ui.base.BaseFragment;
import com.midero.goodtv.ui.base.Toolbar;
import com.midero.goodtv.ui.home.home.playcontent.PlayContentFragment;
import com.midero.goodtv.ui.home.home.subview.HomeBannerPagerView;
import com.midero.goodtv.ui.home.home.subview.HomeHotSearchListView;
import com.midero.goodtv.ui.search.SearchFragment;

import home.callbacks.HomeCardBinder;
import home.callbacks.HomeDataObserver;
import home.callbacks.HomeDataUpdater;
import home.callbacks.HomeRefreshListener;
import home.callbacks.HomeSectionUpdater;

import app.data.PreferenceStore;

import app.common.DialogClickListener;

import logging.Logger2;

import java.util.Hashtable;

import recommend.RecommendDialog;

import splash.SplashAdDialog;

import androidx.viewbinding.ViewBindings;

import analytics.AnalyticsLogger;

/**
 * Home tab screen; builds its views by hand from fragment_home and wires every home section to a
 * HomeViewModel held by the hosting activity.
 */
public class HomeFragment extends BaseFragment
{
	public static final int	zeroValue = 0;

	public GridItemBinding	binding=null;
	public HomeViewModel		viewModel=null;
	public Hashtable<String, View> viewCache = new Hashtable<String, View>();

	public SplashAdDialog splashAdDialog = null;
	public RecommendDialog recommendDialog = null;


	@Override
	public final View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		Logger2.log("onCreateView " + getClass().getSimpleName());

		// Inflated without attaching, so the root returned below is the one the caller adds to the
		// container.
		final View view = inflater.inflate( R.layout.fragment_home, container, false);

		// Bind the child views; the id of the first missing one is reported
		int missingId = R.id.banner;
		// Each lookup runs only if the previous one succeeded, and missingId is advanced before
		// each lookup, so the exception names exactly the first absent view.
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
								// The binding is only created once all six children exist; code
								// that reads binding can rely on none of them being null.
								binding = new GridItemBinding((RelativeLayout) view, bannerView, hotSearchView, rootLayout, nestedScrollView, swipeRefreshLayout, toolbarView, 0);

								// Init toolbar.
								setupToolbar(toolbarView, 2);

								// setupToolbar may leave this.toolbar unset, so the title image is
								// applied only when it exists.
								Toolbar titleToolbar = this.toolbar;
								if(titleToolbar != null)
								{
									titleToolbar.setToolbarTitleImageResID(2131231633);
								}

								addToolbarButton(5);

								// Initialize the swipe refresh layout.
								((SwipeRefreshLayout) binding.bottomView).setOnRefreshListener(new HomeRefreshListener(this));

								// The view model is scoped to the activity returned by j(), so it
								// survives this fragment being recreated and keeps its LiveData
								// values.
								viewModel = new ViewModelProvider(HomeFragment.this.j(), new ViewModelProvider.AndroidViewModelFactory(f0().getApplication())).get(HomeViewModel.class);

								// Most observers use the view lifecycle owner B(), so they detach
								// when the view is destroyed and are not stacked on the next
								// onCreateView.
								viewModel.errorMessage.f(HomeFragment.this.B(), new HomeDataObserver(this,0));

								// The login change event is bound to the activity owner instead of
								// the view, so it keeps being delivered between view recreations.
								viewModel.loginChangedEvent.f(HomeFragment.this.j(), new HomeDataUpdater(this,2));

								viewModel.searchTitleLiveData.f(HomeFragment.this.B(), new HomeCardBinder(this,4));

								viewModel.featuredLiveData.f(HomeFragment.this.B(), new HomeDataUpdater(this,4));

								viewModel.loadingLiveData.f(HomeFragment.this.B(), new HomeDataObserver(this,5));

								viewModel.bannerLiveData.f(HomeFragment.this.B(), new HomeSectionUpdater(this,5));

								// Observed without a handler of its own
								viewModel.channelLiveData.f(HomeFragment.this.B(), channels -> { });

								// Observed without a handler of its own
								viewModel.continuedEpisodesLiveData.f(HomeFragment.this.B(), episodes -> { });

								viewModel.layoutLiveData.f(HomeFragment.this.B(), new HomeDataObserver(this,6));

								viewModel.bannerIndexLiveData.f(HomeFragment.this.B(), new HomeSectionUpdater(this,6));

								viewModel.layoutSettingLiveData.f(HomeFragment.this.B(), new HomeSectionUpdater(this,0));

								viewModel.continuedChannelsLiveData.f(HomeFragment.this.B(), new HomeCardBinder(this,0));

								viewModel.hotChannelsLiveData.f(HomeFragment.this.B(), new HomeDataUpdater(this,0));

								viewModel.ratingLiveData.f(HomeFragment.this.B(), new HomeDataObserver(this,1));

								viewModel.recommendLiveData.f(HomeFragment.this.B(), new HomeSectionUpdater(this,1));

								viewModel.tagLiveData.f(HomeFragment.this.B(), new HomeCardBinder(this,1));

								viewModel.promoLiveData.f(HomeFragment.this.B(), new HomeDataUpdater(this,1));

								viewModel.newReleaseLiveData.f(HomeFragment.this.B(), new HomeDataObserver(this,2));

								viewModel.tagEpisodesLiveData.f(HomeFragment.this.B(), new HomeSectionUpdater(this,2));

								viewModel.seriesLiveData.f(HomeFragment.this.B(), new HomeCardBinder(this,2));

								viewModel.movieLiveData.f(HomeFragment.this.B(), new HomeDataObserver(this,3));

								viewModel.liveChannelLiveData.f(HomeFragment.this.B(), new HomeSectionUpdater(this,3));

								viewModel.channelMapLiveData.f(HomeFragment.this.B(), new HomeCardBinder(this,3));

								viewModel.episodeMapLiveData.f(HomeFragment.this.B(), new HomeDataUpdater(this,3));

								viewModel.refreshingLiveData.f(HomeFragment.this.B(), new HomeDataObserver(this,4));

								viewModel.popularSearchesLiveData.f(HomeFragment.this.B(), new HomeSectionUpdater(this,4));

								// Let the view model follow the view's lifecycle
								FragmentViewLifecycleOwner owner = (FragmentViewLifecycleOwner) HomeFragment.this.B();
								// c() is called before the observer is added to V, so that V is
								// set up when it is accessed.
								owner.c();
								owner.V.a(viewModel);

								return binding.getRoot();
							}
						}
					}
				}
			}
		}

		// Reached only when a required child is absent; the message carries the resource name of
		// that child.
		String resourceName = view.getResources().getResourceName(missingId);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	@Override
	public final void S()
	{
		super.S();

		// An index of -1 skips the reload; any other stored index marks the refresh spinner and
		// clears the cached load times.
		if(PreferenceStore.getInstance().currentIndex != -1)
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
			return "splash廣告";
		}

		// Recommend dialog on screen
		if(this.recommendDialog != null && this.recommendDialog.isShowing())
		{
			return "量身專屬推薦";
		}

		return "首頁";
	}

	@Override
	public final void onPageRefresh()
	{
		if(this.viewModel != null)
		{
			this.viewModel.pickRandomRecommendation();
		}
	}

	@Override
	public final void onMessageEvent(ActionEvent event)
	{
		super.onMessageEvent(event);

		PlayContentFragment fragment;

		// Action two opens a channel and action one opens an episode; any other action, or an
		// empty payload, leaves the screen as is.
		if(event.isActionTwo())
		{
			String actionData = event.getActionData();

			if(TextUtils.isEmpty(actionData))
			{
				return;
			}

			// The payload is parsed as an Episode, and its episode id is passed on as the channel
			// id.
			fragment = PlayContentFragment.newChannelInstance(new Episode(actionData).getEpisodeId());
		} 
		else
		{
			if(!event.isActionOne())
			{
				return;
			}

			String actionData = event.getActionData();

			if(TextUtils.isEmpty(actionData))
			{
				return;
			}

			fragment = PlayContentFragment.newEpisodeInstance(new EpisodeInfo(actionData).getId());
		}

		// Jump to video control page
		replaceFragment(fragment);
	}

	@Override
	public final void registerRotationObserver()
	{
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

		AnalyticsLogger.logScreen(getTitleText(), targetCls);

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
		if(visible)
		{
			this.viewModel.refreshIfStale();
		}
		else
		{
			// Go to the top of home page
			((NestedScrollView) binding.childView).A();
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
	 * Dismisses the dialog first, then reloads the home data if it is out of date.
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

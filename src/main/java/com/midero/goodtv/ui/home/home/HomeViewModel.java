package com.midero.goodtv.ui.home.home;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import app.api.ArrayHolder;
import app.api.ChannelCollection;
import app.api.ChannelGuide;
import app.api.ChannelList;
import app.api.ContinuedEpisodes;
import app.api.DynamicItem;
import app.api.DynamicList;
import app.api.ImageInfo;
import app.api.JsonArrayHolder;
import app.api.ProgramNodeList;
import app.api.SelectableOption;
import app.api.SpeakerArray;

import app.data.AppDataHolder;
import app.data.PreferenceStore;
import app.data.SplashInfoManager;

import com.midero.goodtv.ui.base.BaseFragmentViewModel;

import logging.Logger2;

import home.callbacks.HomeDataHandler;
import home.callbacks.HomeDataLoader;
import home.callbacks.HomeEpisodeLoader;
import home.callbacks.HomeLoadHandler;

import events.LiveEvent;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import network.ApiClient;

/**
 * Holds every home section as LiveData and drives a background thread that advances the banner
 * index on a timer.
 */
public class HomeViewModel extends BaseFragmentViewModel
{
	public BannerAutoScroller bannerScroller = null;
	public ArrayList<SelectableOption> continuedItems = new ArrayList<SelectableOption>();
	public boolean initialized = false;

	public final MutableLiveData<DynamicList> bannerLiveData = new MutableLiveData<DynamicList>();
	public final MutableLiveData<ArrayList<DynamicItem>> popularSearchesLiveData = new MutableLiveData<>();
	public final MutableLiveData<String> searchTitleLiveData = new MutableLiveData<String>();
	public final MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<Boolean>();
	public final LiveEvent<ImageInfo> featuredLiveData = new LiveEvent<ImageInfo>();
	public final MutableLiveData<ChannelCollection> channelLiveData = new MutableLiveData<ChannelCollection>();
	public final MutableLiveData<ArrayList<SelectableOption>> continuedEpisodesLiveData = new MutableLiveData<ArrayList<SelectableOption>>();
	public final MutableLiveData<ArrayHolder> layoutLiveData = new MutableLiveData<ArrayHolder>();
	public final MutableLiveData<JsonArrayHolder> layoutSettingLiveData = new MutableLiveData<JsonArrayHolder>();
	public final MutableLiveData<Integer> bannerIndexLiveData = new MutableLiveData<Integer>();
	public final MutableLiveData<ProgramNodeList> continuedChannelsLiveData = new MutableLiveData<ProgramNodeList>();
	public final MutableLiveData<ChannelCollection> hotChannelsLiveData = new MutableLiveData<ChannelCollection>();
	public final MutableLiveData<ContinuedEpisodes> ratingLiveData = new MutableLiveData<ContinuedEpisodes>();
	public final MutableLiveData<ProgramNodeList> recommendLiveData = new MutableLiveData<ProgramNodeList>();
	public final MutableLiveData<ChannelList> tagLiveData = new MutableLiveData<ChannelList>();
	public final MutableLiveData<SpeakerArray> promoLiveData = new MutableLiveData<SpeakerArray>();
	public final MutableLiveData<ProgramNodeList> newReleaseLiveData = new MutableLiveData<ProgramNodeList>();
	public final MutableLiveData<ArrayList<SelectableOption>> tagEpisodesLiveData = new MutableLiveData<ArrayList<SelectableOption>>();
	public final MutableLiveData<ProgramNodeList> seriesLiveData = new MutableLiveData<ProgramNodeList>();
	public final MutableLiveData<ChannelCollection> movieLiveData = new MutableLiveData<ChannelCollection>();
	public final MutableLiveData<ProgramNodeList> liveChannelLiveData = new MutableLiveData<ProgramNodeList>();
	public final MutableLiveData<HashMap<String, ProgramNodeList>> channelMapLiveData = new MutableLiveData<HashMap<String, ProgramNodeList>>();
	public final MutableLiveData<HashMap<String, ChannelCollection>> episodeMapLiveData = new MutableLiveData<HashMap<String, ChannelCollection>>();
	public final MutableLiveData<Boolean> refreshingLiveData = new MutableLiveData<Boolean>();
    /**
     * While set, the banner index may run two positions past the layout size before it wraps to
     * zero.
     */
    public boolean firstLoad = true;

	public HomeViewModel( Application app)
	{
		super( app);
	}
	
	public final void loadContinuedEpisodes()
	{
		// Every request sends uuid, using an empty string when no uuid is set.
		String usingUUID = uuid;

		JSONObject params = new JSONObject();
		try
		{
			params.put( "uuid", TextUtils.isEmpty( usingUUID) ? "" : usingUUID);
		}
		catch( Exception ex)
		{
			ex.printStackTrace();
		}

		sendRequest( ApiClient.createRequest(application, "Home/continuedEpisodes", params, false, null), new HomeEpisodeLoader( this, 0));
	}

	public final void setRefreshing(boolean refreshing)
	{
		refreshingLiveData.l(refreshing);
	}

	public final void setPopularSearches(ArrayList<DynamicItem> popularSearches)
	{
		popularSearchesLiveData.l(popularSearches);
	}
	
	public final void loadBanners()
	{
		String usingUUID = uuid;

		JSONObject params = new JSONObject();
		try
		{
			params.put( "uuid", TextUtils.isEmpty( usingUUID) ? "" : usingUUID);
		}
		catch( Exception ex)
		{
			ex.printStackTrace();
		}

		sendRequest( ApiClient.createRequest(application, "Home/banners", params, false, null), new HomeLoadHandler( this, 0));
	}
	
	public final void loadPopularSearches()
	{
		String usingUUID = uuid;

		JSONObject params = new JSONObject();
		try
		{
			params.put( "uuid", TextUtils.isEmpty( usingUUID) ? "" : usingUUID);
		}
		catch( Exception ex)
		{
			ex.printStackTrace();
		}

		sendRequest( ApiClient.createRequest(application, "Home/popularSearches", params, false, null), new HomeDataHandler( this, 0));
	}
	
	public final void resetLiveData()
	{
		// Values are set directly with k here, so this method must run on the main thread; the two
		// calls using l post their values instead.
		layoutSettingLiveData.k(null);
		bannerLiveData.k( null);
		searchTitleLiveData.k( null);
		// The index restarts at 0 rather than null, because the scroller unboxes it with
		// intValue().
		bannerIndexLiveData.k( 0);
		continuedChannelsLiveData.k(null);
		hotChannelsLiveData.k( null);
		ratingLiveData.k( null);
		recommendLiveData.k( null);
		tagLiveData.k( null);
		promoLiveData.k( null);
		seriesLiveData.k( null);
		movieLiveData.k( null);
		liveChannelLiveData.k( null);
		// The maps reset to empty rather than null, so observers can read them without a null
		// check.
		channelMapLiveData.k( new HashMap<>());
		episodeMapLiveData.k( new HashMap<>());
		channelLiveData.k( null);
		continuedEpisodesLiveData.k( null);
		newReleaseLiveData.l( null);
		tagEpisodesLiveData.l( null);

		if(SplashInfoManager.getInstance().splashInfo != null)
		{
			final ImageInfo splashInfo = SplashInfoManager.getInstance().splashInfo;

			boolean emptyImage = TextUtils.isEmpty(splashInfo.getImage());
			boolean noTime = splashInfo.getSecond() == 0;

			// The splash is published when it has either an image or a nonzero duration; only when
			// both are missing is null published.
			if(!emptyImage || !noTime)
			{
				featuredLiveData.k(splashInfo);
			}
			else
			{
				featuredLiveData.k(null);
			}
		}
		else
		{
			featuredLiveData.k(null);
		}


		// Request id -1 with null params.
		requestWithUuid(-1, null);


		// Pick a random category
		pickRandomRecommendation();
	}

	/**
	 * Selects a random category of the channel guide and publishes it.
	 */
	public final void pickRandomRecommendation()
	{
		boolean hasHome = AppDataHolder.getInstance().channelGuide != null;

		if(hasHome)
		{
			ChannelGuide channelGuide = AppDataHolder.getInstance().channelGuide;

			if(channelGuide != null)
			{
				int minimum = 0;

				ArrayList<SelectableOption> continuedEpisodes = channelGuide.getAllChannels();
				int count = continuedEpisodes.size();

				if(count > 0)
				{
					// Random index between minimum and count - 1
					SelectableOption selectedEpisode = continuedEpisodes.get((int)(Math.random() * ((count - 1 - minimum) + 1)) + minimum);
					// The chosen option is flagged selected, but earlier flags are never cleared,
					// so repeated picks can leave several options selected.
					selectedEpisode.setSelected(true);

					ChannelCollection episodes = channelGuide.getChannelsByCategory(selectedEpisode.getId());


					continuedEpisodesLiveData.l(continuedEpisodes);
					channelLiveData.l(episodes);
				}
			}
		}
	}

	public final void loadContinuedChannels()
	{
		String usingUUID = uuid;

		JSONObject params = new JSONObject();
		try
		{
			params.put("uuid", TextUtils.isEmpty(usingUUID) ? "" : usingUUID);
		}
		catch( Exception ex)
		{
			ex.printStackTrace();
		}

		sendRequest( ApiClient.createRequest(application, "Home/continuedChannels", params, false, null), new HomeDataLoader( this, 0));
	}

	/**
	 * Loads the episodes of the first selected tag, if any.
	 * @param tagList
	 */
	public final void loadRecommendTagEpisodes(ArrayList<SelectableOption> tagList)
	{
		int tagId = -1;

		// Find the selected tag id
		for(SelectableOption option : tagList)
		{
			if(option.isSelected())
			{
				tagId = option.getId();

				break;
			}
		}

		if(tagId != -1)
		{
			String usingUUID = uuid;

			JSONObject params = new JSONObject();
			try
			{
				params.put("uuid", TextUtils.isEmpty(usingUUID) ? "" : usingUUID);
				params.put("tagId", tagId);
			}
			catch( Exception ex)
			{
				ex.printStackTrace();
			}

			sendRequest( ApiClient.createRequest(application, "Home/recommendTagEpisodes", params, false, null), new HomeDataLoader( this, 1));
		}
	}
	
	@Override
	public final void onReload()
	{
		scheduleBannerRotation(0L);
	}
	
	@Override
	public final void loadData(int sequenceId, Object params)
	{
		loadPopularSearches();
		loadBanners();

		String usingUUID = uuid;

		JSONObject jsonParams = new JSONObject();
		try
		{
			jsonParams.put("uuid", TextUtils.isEmpty(usingUUID) ? "" : usingUUID);
		}
		catch( Exception ex)
		{
			ex.printStackTrace();
		}

		sendRequest( ApiClient.createRequest(application, "Home/newLayoutSetting", jsonParams, false, null), new HomeLoadHandler( this, 1));
	}
	
	@Override
	public final void d(LifecycleOwner lifecycleOwner)
	{
		super.d(lifecycleOwner);

		if(this.bannerScroller != null)
		{
			this.bannerScroller.running = false;
			this.bannerScroller = null;
		}
	}
	
	@Override
	public final void f(LifecycleOwner lifecycleOwner)
	{
		super.f(lifecycleOwner);

		// On the first start everything is reset; after that, a pending reload flag forces a full
		// reset and clears the flag.
		if(!initialized)
		{
			initialized = true;
			resetLiveData();
		}
		else
		{
			if(!PreferenceStore.getInstance().needsReload)
			{
				// Stale data resets the load timestamps; fresh data reloads only the sections that
				// change often.
				if(isStale())
				{
					this.resetHomeState();
				}
				else
				{
					// Load popular search words
					loadPopularSearches();

					// Load banners
					loadBanners();

					// Load continued episodes
					loadContinuedEpisodes();

					// Load continued channels
					loadContinuedChannels();
				}
			}
			else
			{
				PreferenceStore.getInstance().needsReload = false;

				resetLiveData();
			} 
		}

		// Start banner scroller
		scheduleBannerRotation(0L);
	}

	public final void resetHomeState()
	{
		AppDataHolder appDataHolder = AppDataHolder.getInstance();
		appDataHolder.lastLoadTime = 0L;
		appDataHolder.lastCheckTime = 0L;
		appDataHolder.loadCount = 0;

		requestWithUuid(-1, null);
		pickRandomRecommendation();
	}

	public final void scheduleBannerRotation(long delay)
	{
		// A positive delay only posts message 1 to the handler; the scroller is restarted when
		// that message is handled.
		if(delay > 0L)
		{
			// Rotate banner images later
			handler.sendEmptyMessageDelayed(1, delay);
			return;
		}

		// Any running scroller is stopped first, so at most one scroller thread is advancing the
		// index at a time.
		if(bannerScroller!=null)
		{
			bannerScroller.running=false;
			bannerScroller = null;
		}

		ArrayHolder bannerLayout = layoutLiveData.d();

		boolean hasData = bannerLayout != null && bannerLayout.size() > 0;

		if(!hasData)
		{
			return;
		}

		DynamicList bannerList = bannerLiveData.d();

		if(bannerList != null)
		{
			JSONObject rootJson = bannerList.json;

			int seconds;

			// A missing or non-positive bannerRotateSecond leaves the banners without auto
			// scrolling.
			if(rootJson != null && !rootJson.isNull("bannerRotateSecond"))
			{
				seconds = bannerList.json.optInt("bannerRotateSecond");
			}
			else
			{
				seconds = -1;
			}

			if(seconds > 0)
			{
				bannerScroller = new BannerAutoScroller(seconds);
				new Thread(bannerScroller).start();
			}
		}
	}

	@Override
	public final void b()
	{
		Logger2.log("onDestroy " + getClass().getSimpleName());
	}

	/**
	 * Runs on its own thread and posts banner positions with l; setting running to false ends the
	 * loop after the current sleep.
	 */
	public final class BannerAutoScroller implements Runnable
	{
		public boolean running = false;
		public long lastTickMillis = 0L;
		public long intervalMillis;
		
		public BannerAutoScroller(int timeoutInSeconds)
		{
			// For example, 5 seconds gives 5000 ms; the product is int arithmetic, so it overflows
			// once seconds exceeds about 2.1 million.
			this.intervalMillis = timeoutInSeconds * 1000;
		}
		
		@Override
		public final void run() 
		{
			running = true;
			lastTickMillis = System.currentTimeMillis();

			Logger2.log("auto scroller started");

			// Runs until stopped elsewhere
			while(this.running)
			{			
				try
				{
					Thread.sleep(this.intervalMillis);

					// Checked again after sleeping, so a stop during the sleep publishes no
					// further position.
					if(this.running)
					{
						// lastTickMillis is never updated, so after the first sleep this test
						// always passes.
						boolean isTimeout = System.currentTimeMillis() - lastTickMillis >= this.intervalMillis;
						
						if(isTimeout)
						{
							MutableLiveData<Integer> bannerPosition = HomeViewModel.this.bannerIndexLiveData;

							ArrayHolder bannerLayout = layoutLiveData.d();

							if(bannerLayout != null && bannerLayout.size() > 0)
							{
                                int value = bannerLayout.size() + (HomeViewModel.this.firstLoad ? 2 : 0);
								// This throws if the index was never set; the exception is caught
								// below, and the loop keeps running.
								int selectedLayoutStyle = HomeViewModel.this.bannerIndexLiveData.d().intValue() + 1;
								// The index wraps to 0 after it reaches size + 2 while firstLoad
								// is set, and after size otherwise; with 3 layouts and firstLoad
								// set, it steps 0 to 4, then back to 0.
								bannerPosition.l(selectedLayoutStyle < value ? selectedLayoutStyle : 0);
							}
							else
							{
								// -1 is published when no layout is present.
								bannerPosition.l(-1);
							}
						}
					}
				}
				catch( Exception e)
				{
					e.printStackTrace();
				}
			}
			
			Logger2.log("auto scroller ended");
		}
	}
}

/*
 * Holds the home screen's state across fragment recreation. Each page section is a LiveData,
 * filled either by network requests whose replies go to home.callbacks handlers or locally from
 * ChannelDataManager and SplashDataManager. Because the fragment registers this object on its view
 * lifecycle, onResume chooses between a full resetLiveData (on the first resume or when
 * CommonDataManager flags a refresh), resetHomeState when isStale is true, and a lighter reload of
 * four sections. A background BannerAutoScroller advances bannerIndexLiveData on a timer and is
 * stopped on pause or before a new one starts.
 */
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
import com.midero.goodtv.dataobj.SplashRespData;
import app.api.JsonArrayHolder;
import app.api.ProgramNodeList;
import app.api.SelectableOption;
import app.api.SpeakerArray;

import com.midero.goodtv.dataobj.ChannelRespData;
import com.midero.goodtv.dataobj.ChannelRespInfoList;
import com.midero.goodtv.manager.ChannelDataManager;
import com.midero.goodtv.manager.CommonDataManager;
import com.midero.goodtv.manager.SplashDataManager;

import com.midero.goodtv.ui.base.BaseFragmentViewModel;

import com.midero.goodtv.util.LogUtil;

import home.callbacks.HomeDataHandler;
import home.callbacks.HomeDataLoader;
import home.callbacks.HomeEpisodeLoader;
import home.callbacks.HomeLoadHandler;

import com.midero.goodtv.ui.common.SingleLiveEvent;

import com.midero.goodtv.dataobj.IDName;
import com.midero.goodtv.manager.LoginManager;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import com.midero.goodtv.util.UrlUtil;

public class HomeViewModel extends BaseFragmentViewModel
{
	public BannerAutoScroller bannerScroller = null;
	public ArrayList<SelectableOption> continuedItems = new ArrayList<SelectableOption>();
	/**
	 * This flag is false until the first onResume, which sets it and performs the full reset only
	 * that once.
	 */
	public boolean initialized = false;

	public final MutableLiveData<DynamicList> sectionConfig = new MutableLiveData<DynamicList>();
	public final MutableLiveData<ArrayList<DynamicItem>> pendingSections = new MutableLiveData<>();
	public final MutableLiveData<String> searchTitleLiveData = new MutableLiveData<String>();
	public final MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<Boolean>();
	public final SingleLiveEvent<SplashRespData> featuredLiveData = new SingleLiveEvent<SplashRespData>();
	public final MutableLiveData<ChannelRespInfoList> channelLiveData = new MutableLiveData<ChannelRespInfoList>();
	public final MutableLiveData<ArrayList<IDName>> continuedEpisodesLiveData = new MutableLiveData<ArrayList<IDName>>();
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
	public final MutableLiveData<ArrayList<IDName>> tagEpisodesLiveData = new MutableLiveData<ArrayList<IDName>>();
	public final MutableLiveData<ProgramNodeList> seriesLiveData = new MutableLiveData<ProgramNodeList>();
	public final MutableLiveData<ChannelCollection> movieLiveData = new MutableLiveData<ChannelCollection>();
	public final MutableLiveData<ProgramNodeList> liveChannelLiveData = new MutableLiveData<ProgramNodeList>();
	public final MutableLiveData<HashMap<String, ProgramNodeList>> channelMapLiveData = new MutableLiveData<HashMap<String, ProgramNodeList>>();
	public final MutableLiveData<HashMap<String, ChannelCollection>> episodeMapLiveData = new MutableLiveData<HashMap<String, ChannelCollection>>();
	public final MutableLiveData<Boolean> refreshingLiveData = new MutableLiveData<Boolean>();
    /**
     * This flag adds 2 to the wrap limit of the banner index in BannerAutoScroller.
     */
    public boolean firstLoad = true;
	/** Set while a scroll to the stored target section waits for every block to report. */
	public boolean scrollPending = false;
	/** Tags offered by Home/recommendUserTags to a member who has not set any. */
	public ArrayList<IDName> recommendTags = new ArrayList<IDName>();

	public HomeViewModel( Application app)
	{
		super( app);
	}
	
	public final void loadContinuedEpisodes()
	{
		// A missing or empty uuid is sent as an empty string, so the request is still made. The
		// same pattern is used by each load method below.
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

		request( UrlUtil.createRequestType1Full(getApplication(), "Home/continuedEpisodes", params, false, null), new HomeEpisodeLoader( this, 0));
	}

	public final void setRefreshing(boolean refreshing)
	{
		// postValue can be called from any thread, and observers receive the value later on the
		// main thread.
		refreshingLiveData.postValue(refreshing);
	}

	public final void setPendingSections(ArrayList<DynamicItem> popularSearches)
	{
		pendingSections.postValue(popularSearches);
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

		request( UrlUtil.createRequestType1Full(getApplication(), "Home/banners", params, false, null), new HomeLoadHandler( this, 0));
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

		request( UrlUtil.createRequestType1Full(getApplication(), "Home/popularSearches", params, false, null), new HomeDataHandler( this, 0));
	}
	
	/**
	 * Most fields are cleared with setValue, which must run on the main thread. The last two use
	 * postValue, so their nulls arrive after this method returns.
	 */
	public final void resetLiveData()
	{
		layoutSettingLiveData.setValue(null);
		sectionConfig.setValue( null);
		searchTitleLiveData.setValue( null);
		// The banner index restarts at 0 rather than null, because BannerAutoScroller unboxes this
		// value with intValue.
		bannerIndexLiveData.setValue( 0);
		continuedChannelsLiveData.setValue(null);
		hotChannelsLiveData.setValue( null);
		ratingLiveData.setValue( null);
		recommendLiveData.setValue( null);
		tagLiveData.setValue( null);
		promoLiveData.setValue( null);
		seriesLiveData.setValue( null);
		movieLiveData.setValue( null);
		liveChannelLiveData.setValue( null);
		// The two maps are reset to empty maps instead of null.
		channelMapLiveData.setValue( new HashMap<>());
		episodeMapLiveData.setValue( new HashMap<>());
		channelLiveData.setValue( null);
		continuedEpisodesLiveData.setValue( null);
		newReleaseLiveData.postValue( null);
		tagEpisodesLiveData.postValue( null);

		if(SplashDataManager.getInstance().data != null)
		{
			final SplashRespData splashInfo = SplashDataManager.getInstance().data;

			boolean emptyImage = TextUtils.isEmpty(splashInfo.getImage());
			boolean noTime = splashInfo.getSecond() == 0;

			// The splash data is published when it has an image or a non-zero duration. It is
			// replaced by null only when both are missing, for example an empty image with 0
			// seconds.
			if(!emptyImage || !noTime)
			{
				featuredLiveData.setValue(splashInfo);
			}
			else
			{
				featuredLiveData.setValue(null);
			}
		}
		else
		{
			featuredLiveData.setValue(null);
		}


		// After the local reset, the data is fetched again, and then a random category is picked
		// from the channel guide that is already cached.
		requestWithUuid(-1, null);


		// Pick a random category
		pickRandomRecommendation();
	}

	/**
	 * Selects a random category of the channel guide and publishes it.
	 */
	public final void pickRandomRecommendation()
	{
		// Nothing is published when there is no cached channel guide or its tag list is empty.
		boolean hasHome = ChannelDataManager.getInstance().respData != null;

		if(hasHome)
		{
			ChannelRespData channelGuide = ChannelDataManager.getInstance().respData;

			if(channelGuide != null)
			{
				int minimum = 0;

				ArrayList<IDName> continuedEpisodes = channelGuide.getTagList();
				int count = continuedEpisodes.size();

				if(count > 0)
				{
					// Random index between minimum and count - 1
					IDName selectedEpisode = continuedEpisodes.get((int)(Math.random() * ((count - 1 - minimum) + 1)) + minimum);
					// Earlier flags are cleared first, so only the chosen option stays selected.
					for(IDName option : continuedEpisodes) option.setSelected(false);
					selectedEpisode.setSelected(true);

					// The chosen tag's channels are posted together with the whole tag list, whose
					// selected flag now marks the chosen tag.
					ChannelRespInfoList episodes = channelGuide.getChannelInfoListByTagID(selectedEpisode.getIDAsInt());


					continuedEpisodesLiveData.postValue(continuedEpisodes);
					channelLiveData.postValue(episodes);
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

		request( UrlUtil.createRequestType1Full(getApplication(), "Home/continuedChannels", params, false, null), new HomeDataLoader( this, 0));
	}

	/**
	 * Loads the episodes of the first selected tag, if any.
	 * @param tagList
	 */
	public final void loadRecommendTagEpisodes(ArrayList<IDName> tagList)
	{
		// -1 marks that no tag was found. If no tag is selected, or the selected tag's id is
		// itself -1, no request is sent.
		int tagId = -1;

		// Find the selected tag id
		for(IDName option : tagList)
		{
			if(option.isSelected())
			{
				tagId = option.getIDAsInt();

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

			request( UrlUtil.createRequestType1Full(getApplication(), "Home/recommendTagEpisodes", params, false, null), new HomeDataLoader( this, 1));
		}
	}
	
	@Override
	public final void onReload()
	{
		// Calling this with a delay of 0 stops any running scroller and starts a new one at once
		// if the data allows it.
		scheduleBannerRotation(0L);
	}
	
	@Override
	public final void onUuidReady(int sequenceId, Object params)
	{
		// The sequenceId and params arguments are not used. Each call sends four requests: popular
		// searches, banners, the layout setting (handled by HomeLoadHandler with 1), and then the
		// member's recommended tags.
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

		request( UrlUtil.createRequestType1Full(getApplication(), "Home/newLayoutSetting", jsonParams, false, null), new HomeLoadHandler( this, 1));

		loadRecommendUserTags();
	}
	
	@Override
	public final void onPause(LifecycleOwner lifecycleOwner)
	{
		super.onPause(lifecycleOwner);

		// Setting running to false ends the worker's loop after its current sleep, and the check
		// after that sleep stops it from posting another index.
		if(this.bannerScroller != null)
		{
			this.bannerScroller.running = false;
			this.bannerScroller = null;
		}
	}
	
	@Override
	public final void onResume(LifecycleOwner lifecycleOwner)
	{
		super.onResume(lifecycleOwner);

		if(!initialized)
		{
			initialized = true;
			resetLiveData();
		}
		else
		{
			// needsRefresh is cleared before the reset, so the next resume takes one of the other
			// paths unless the flag is set again.
			if(!CommonDataManager.getInstance().needsRefresh)
			{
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
				CommonDataManager.getInstance().needsRefresh = false;

				resetLiveData();
			} 
		}

		// Start banner scroller
		scheduleBannerRotation(0L);
	}

	public final void resetHomeState()
	{
		ChannelDataManager appDataHolder = ChannelDataManager.getInstance();
		// Zeroing the success time, fail time and fail count in the shared ChannelDataManager
		// happens before the new request.
		appDataHolder.lastSuccessTime = 0L;
		appDataHolder.lastFailTime = 0L;
		appDataHolder.failCount = 0;

		requestWithUuid(-1, null);
		pickRandomRecommendation();
	}

	/**
	 * A positive delay only queues message 1 on messageHandler and returns, leaving any current
	 * scroller running. A delay of zero or less restarts the scroller now.
	 */
	public final void scheduleBannerRotation(long delay)
	{
		if(delay > 0L)
		{
			// Rotate banner images later
			messageHandler.sendEmptyMessageDelayed(1, delay);
			return;
		}

		if(bannerScroller!=null)
		{
			bannerScroller.running=false;
			bannerScroller = null;
		}

		// The old scroller is stopped before this check, so missing layout data leaves no scroller
		// at all.
		ArrayHolder bannerLayout = layoutLiveData.getValue();

		boolean hasData = bannerLayout != null && bannerLayout.size() > 0;

		if(!hasData)
		{
			return;
		}

		DynamicList bannerList = sectionConfig.getValue();

		if(bannerList != null)
		{
			JSONObject rootJson = bannerList.json;

			int seconds;

			// A missing or null bannerRotateSecond becomes -1. Only a positive value starts a
			// scroller, for example 5 gives a 5000 ms interval.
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
				// Each scroller runs on its own new thread; the running flag is the only way it is
				// stopped.
				new Thread(bannerScroller).start();
			}
		}
	}

	@Override
	public final void onCleared()
	{
		LogUtil.logVerbose("onDestroy " + getClass().getSimpleName());
	}

	/** Full reload, as on swipe to refresh. */
	public final void reload()
	{
		// The refreshing flag is posted as false before the full reset begins.
		setRefreshing(false);
		resetLiveData();
	}

	public final void setScrollPending(boolean pending)
	{
		scrollPending = pending;
	}

	/** True when the resume check found the data out of date (or the login changed). */
	public final boolean isStale()
	{
		// A null state counts as not stale.
		return Boolean.TRUE.equals(refreshState.getValue());
	}

	/**
	 * A logged-in member who has not set tags is offered the recommended ones; loadingLiveData
	 * opens the dialog.
	 */
	public final void loadRecommendUserTags()
	{
		// The request is skipped unless the user is logged in, has login info and has not yet set
		// tags.
		if(!LoginManager.getInstance().isLoggedIn() || LoginManager.getInstance().getLoginRespInfo() == null || LoginManager.getInstance().getLoginRespInfo().isUserTagSet())
		{
			return;
		}

		request( UrlUtil.createRequestType1Full(getApplication(), "Home/recommendUserTags", UrlUtil.buildUuidOnlyParams1(getApplication(), uuid), true, null), response -> {
			// A failed reply, a missing array or an empty array leaves recommendTags unchanged and
			// does not signal loadingLiveData.
			JSONObject json = response.isSuccess() ? response.getRespBody() : null;
			JSONArray tags = json != null ? json.optJSONArray("recommendUserTags") : null;

			if(tags != null && tags.length() > 0)
			{
				// The old list is replaced with a new one, not appended to, so each reply holds
				// only the tags it sent.
				recommendTags = new ArrayList<IDName>();
				for(int i = 0; i < tags.length(); i++)
				{
					recommendTags.add(new IDName(tags.optJSONObject(i)));
				}
				loadingLiveData.setValue(true);
			}
		});
	}

	/** Sends the tags chosen in the recommendation dialog; the reply goes to HomeDataHandler(1). */
	public final void sendUserTags(ArrayList<IDName> selectedTags)
	{
		// The ids are sent in the order of the selection. An empty selection still sends a request
		// with an empty array.
		JSONArray tagIds = new JSONArray();
		for(IDName tag : selectedTags)
		{
			tagIds.put(tag.getIDAsInt());
		}

		request( UrlUtil.createRequestType1Full(getApplication(), "Home/userTags", UrlUtil.buildTagIdsParams(getApplication(), uuid, tagIds), true, null), new HomeDataHandler( this, 1));
	}

	public final class BannerAutoScroller implements Runnable
	{
		/**
		 * This flag is volatile because it is written from outside the worker thread and read by
		 * the loop.
		 */
		public volatile boolean running = true;
		public long lastTickMillis = 0L;
		public long intervalMillis;
		
		public BannerAutoScroller(int timeoutInSeconds)
		{
			// For example, 5 seconds gives 5000 ms.
			this.intervalMillis = timeoutInSeconds * 1000L;
		}
		
		@Override
		public final void run() 
		{
			lastTickMillis = System.currentTimeMillis();

			LogUtil.logVerbose("auto scroller started");

			// Runs until stopped elsewhere
			while(this.running)
			{			
				try
				{
					Thread.sleep(this.intervalMillis);

					// This second check skips posting when the scroller was stopped during the
					// sleep.
					if(this.running)
					{
						// lastTickMillis moves on each tick and on each touch, so a drag pauses the rotation.
						boolean isTimeout = System.currentTimeMillis() - lastTickMillis >= this.intervalMillis;
						
						if(isTimeout)
						{
							lastTickMillis = System.currentTimeMillis();
							MutableLiveData<Integer> bannerPosition = HomeViewModel.this.bannerIndexLiveData;

							ArrayHolder bannerLayout = layoutLiveData.getValue();

							if(bannerLayout != null && bannerLayout.size() > 0)
							{
                                // The index wraps to 0 when it reaches this limit. For example,
                                // with 3 banners and firstLoad true, the limit is 5, so the index
                                // runs 0 to 4 and then back to 0.
                                int value = bannerLayout.size() + (HomeViewModel.this.firstLoad ? 2 : 0);
								int selectedLayoutStyle = HomeViewModel.this.bannerIndexLiveData.getValue().intValue() + 1;
								bannerPosition.postValue(selectedLayoutStyle < value ? selectedLayoutStyle : 0);
							}
							else
							{
								// When there is no layout data, -1 is posted instead of a banner
								// index.
								bannerPosition.postValue(-1);
							}
						}
					}
				}
				catch( Exception e)
				{
					// Exceptions are only printed, and the loop keeps running while running is
					// still true.
					e.printStackTrace();
				}
			}
			
			LogUtil.logVerbose("auto scroller ended");
		}
	}
}

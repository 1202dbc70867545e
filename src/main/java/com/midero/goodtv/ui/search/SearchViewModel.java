/*
 * Holds the search screen's state as LiveData, covering the fixed "search more" entries, the saved
 * keyword records, the searching flag, and the input hint and error texts. Keyword records live in
 * the SearchRecordManager singleton. addRecord and deleteRecord change that store, save it, and
 * call loadRecords, which copies the stored strings into the records LiveData so observers always
 * see the saved order. Every setValue call here must happen on the main thread.
 */
package com.midero.goodtv.ui.search;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import app.goodtv.tv.R;

import com.midero.goodtv.ui.base.BaseFragmentViewModel;

import java.util.ArrayList;

import org.json.JSONArray;

import app.api.CustomPlaylists;

import app.data.SearchRecordManager;

import com.midero.goodtv.dataobj.SearchRecordList;

public class SearchViewModel extends BaseFragmentViewModel
{
	public MutableLiveData<String> keywordError = new MutableLiveData<>();
	public MutableLiveData<String> keywordHint = new MutableLiveData<>();
	public MutableLiveData<ArrayList<MoreItem>> moreItems = new MutableLiveData<>();
	public MutableLiveData<ArrayList<String>> records = new MutableLiveData<>();
	public MutableLiveData<Boolean> searching = new MutableLiveData<>();
	public Application appContext;

	public static class SearchMoreData
	{
		public String label;
		public int iconResId;
	}

	/**
	 * Entry in the "search more" list; type tells entries apart, with values 1 to 5 in the
	 * constructor.
	 */
	public static final class MoreItem extends SearchMoreData
	{
		public String title;
		public int type;
		public int iconRes;

		public MoreItem(String title, int type, int iconRes)
		{
			this.title = (title);
			this.type = (type);
			this.iconRes = (iconRes);
			// The inherited label and iconResId are filled with the same values as title and
			// iconRes, so code that handles SearchMoreData can read either set of fields.
			this.label = title;
			this.iconResId = iconRes;
		}
	}

	public SearchViewModel(Application application)
	{
		super(application);
		appContext = application;

		keywordError.setValue(null);
		keywordHint.setValue(null);
		moreItems.setValue(null);
		searching.setValue(false);

		// The five entries are fixed and built once per view model, from string resources and icon
		// resource IDs.
		final ArrayList<MoreItem> items = (new ArrayList<>());
		items.add(new MoreItem(appContext.getString(R.string.search_more_by_program), 1, 2131231346));
		items.add(new MoreItem(appContext.getString(R.string.search_more_by_topic), 2, 2131231343));
		items.add(new MoreItem(appContext.getString(R.string.search_more_by_scripture), 3, 2131231341));
		items.add(new MoreItem(appContext.getString(R.string.search_more_by_speaker), 4, 2131231347));
		items.add(new MoreItem(appContext.getString(R.string.search_more_by_advanced_filter), 5, 2131231348));
		moreItems.setValue(items);

		// Publishes the saved records as soon as the view model exists, before any fragment starts
		// observing.
		loadRecords();
	}

	@Override
	public final void onResume(LifecycleOwner owner)
	{
		super.onResume(owner);
	}

	@Override
	public final void onPause(LifecycleOwner owner)
	{
		super.onPause(owner);
	}

	public final boolean addRecord(String keyword)
	{
		final boolean isKeywordLegal;

		// Treats null or "" as illegal: it then shows the hint and error texts and returns false
		// without touching the store. A legal keyword clears both texts.
		if(isKeywordLegal = (!TextUtils.isEmpty(keyword)))
		{
			keywordHint.setValue(null);
			keywordError.setValue(null);
		}
		else
		{
			keywordHint.setValue(appContext.getString(R.string.search_keyword_hint));
			keywordError.setValue(appContext.getString(R.string.login_invalid_input));
		}

		if(!isKeywordLegal)
		{
			return false;
		}

		boolean success = true;

		SearchRecordManager searchRecordManager = SearchRecordManager.getInstance();

		CustomPlaylists dest = searchRecordManager.records;

		// With no record store, nothing is saved and the method returns false.
		if(null == dest)
		{
			success = false;
		}
		else
		{
			if(null == dest.playlists)
			{
				dest.playlists = new JSONArray();
			}
			JSONArray newPlaylist = null;
			int index = -1;

			// 判斷new出來的JSONArray, 刻意把與keyword相同字串的記錄放在第一個輸出的位置, 這樣最新的keyword就可以顯示在最上方(UI)
			for(int i = 0; i < dest.playlists.length(); i++)
			{
				// Matching ignores case, so "Grace" and "grace" count as the same record.
				if(dest.playlists.optString(i).compareToIgnoreCase(keyword) == 0)
				{
					index = i;
					break;
				}
			}

			if(index >= 0)
			{
				// Keeps the stored spelling of a match. For example, with records ["Grace","hope"]
				// and keyword "grace", index is 0 and keyword becomes "Grace"; the rebuilt list is
				// ["Grace","hope"].
				keyword = (String)(dest.playlists.remove(index));
			}

			// The new or moved keyword is placed first and the remaining records follow in their
			// old order, so there are no duplicates and the newest record is always at the top.
			newPlaylist = new JSONArray();
			newPlaylist.put(keyword);

			for(int i = 0; i < dest.playlists.length(); i++)
			{
				newPlaylist.put(dest.playlists.optString(i));
			}
			dest.playlists = newPlaylist;

			searchRecordManager.save();
		}

		if(success)
		{
			// Reloads only after a successful save, so the records LiveData matches what was
			// stored.
			loadRecords();
		}

		return success;
	}

	public final void loadRecords()
	{
		ArrayList<String> list = null;

		CustomPlaylists playlists = SearchRecordManager.getInstance().records;

		if(null != playlists)
		{
			final int count = playlists.count();

			if(count > 0)
			{
				list = new ArrayList<>();

				for(int i = 0; i < count; i++)
				{
					String recordString = playlists.playlists.optString(i);

					list.add(recordString);
				}
			}
		}

		// Publishes null rather than an empty list when there is no store or the count is 0, so
		// observers must handle null.
		records.setValue(list);
	}

	public final void setSearching(boolean searching)
	{
		this.searching.setValue(searching);
		// Leaving search mode clears the hint; entering it leaves the hint as it is.
		if(!searching)
		{
			keywordHint.setValue(null);
		}
	}

	public final void deleteRecord(String keyword)
	{
		CustomPlaylists dest = SearchRecordManager.getInstance().records;
		// Saves only when removeSearchRecord reports a removal, but always reloads so observers
		// get the current list.
		if(null != dest && new SearchRecordList(dest.playlists).removeSearchRecord(keyword))
		{
			SearchRecordManager.getInstance().save();
		}
		loadRecords();
	}
}

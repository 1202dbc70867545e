/*
 * Holds the topic search screen's state as LiveData that the fragment writes and observes: the
 * chosen tag, popular tags, keyword, the category list and the selected category index. tagContent
 * wraps the cached tag reply as a MediaItem, and TopicCategory carries one tab's name, JSON arrays
 * and created fragment.
 */
package com.midero.goodtv.ui.search.topic;

import android.app.Application;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.midero.goodtv.ui.base.BaseFragmentViewModel;

import app.api.SelectableOption;

import java.util.ArrayList;

import org.json.JSONArray;

import app.api.MediaItem;
import com.midero.goodtv.dataobj.TagRespData;
import com.midero.goodtv.manager.TagDataManager;
import org.json.JSONObject;

public class TopicSearchViewModel extends BaseFragmentViewModel {
    public MutableLiveData<String> selectedTag = new MutableLiveData<>();
    public MutableLiveData<ArrayList<SelectableOption>> popularTags = new MutableLiveData<>();
    public MutableLiveData<String> keyword = new MutableLiveData<>();
    public MutableLiveData<ArrayList<TopicCategory>> categories = new MutableLiveData<>();
    /**
     * Index into categories; reportTopicSearch checks it against the list's bounds before using
     * it.
     */
    public MutableLiveData<Integer> selectedCategory = new MutableLiveData<>();
    public Application context;

    /**
     * The cached System/tags reply read as an app.api object.
     */
    public static MediaItem tagContent() {
        TagRespData data = TagDataManager.getInstance().data;
        try {
            // Parses the cache's string form as a JSON object, and any failure returns null, the
            // same as an empty cache.
            return data == null ? null : new MediaItem(new JSONObject(data.toString()), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public TopicSearchViewModel(Application app) {
        super(app);
        context = app;
    }

    @Override
    public final void onPause(LifecycleOwner lifecycleOwner) {
        super.onPause(lifecycleOwner);
    }

    @Override
    public final void onResume(LifecycleOwner lifecycleOwner) {
        super.onResume(lifecycleOwner);
    }
    /**
     * Built in the fragment's onImageReady; tabFragment stays null until the pager adapter creates
     * that page's tab.
     */
    public static final class TopicCategory {
        public String name=null;
        public JSONArray categoryList=null;
        public JSONArray attributeList=null;
        public TopicTabFragment tabFragment=null;

        public TopicCategory(String s, JSONArray ca, JSONArray aa) {
            name=s;
            categoryList=ca;
            attributeList=aa;
        }
    }
}

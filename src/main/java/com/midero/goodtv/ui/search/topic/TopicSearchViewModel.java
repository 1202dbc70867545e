package com.midero.goodtv.ui.search.topic;

import android.app.Application;

import androidx.lifecycle.l_2;
import androidx.lifecycle.r_2;

import com.midero.goodtv.ui.base.BaseFragmentViewModel;

import app.api.SelectableOption;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Holds the topic search state as observable values, so it survives the fragment view being
 * recreated.
 */
public class TopicSearchViewModel extends BaseFragmentViewModel {
    public r_2<String> selectedTag = new r_2<>();
    public r_2<ArrayList<SelectableOption>> popularTags = new r_2<>();
    public r_2<String> keyword = new r_2<>();
    public r_2<ArrayList<TopicCategory>> categories = new r_2<>();
    /**
     * Index into categories. It stays unset until the fragment first loads.
     */
    public r_2<Integer> selectedCategory = new r_2<>();

    public TopicSearchViewModel(Application app) {
        super(app);
    }

    @Override
    public final void d(l_2 lifecycleOwner) {
        super.d(lifecycleOwner);
    }

    @Override
    public final void f(l_2 lifecycleOwner) {
        super.f(lifecycleOwner);
    }
    /**
     * One tab of the topic search. tabFragment is filled in by the pager when the page is created.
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

/*
 * Holds the speaker search state as LiveData: the title, the current keyword, the filtered result
 * list, the category list and the selected category index. speakerContent parses the cached
 * speaker reply from SpeakerDataManager on each call. search filters the speakers of every group
 * by name, publishes the keyword and results, and logs non-empty queries. The search fragment
 * fetches this model from the activity and both writes and observes these fields, so the values
 * persist across rebuilds of its view.
 */
package com.midero.goodtv.ui.search.speaker;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import app.api.Content;
import app.api.Speaker;
import app.api.SpeakerGroup;
import com.midero.goodtv.manager.SpeakerDataManager;
import com.midero.goodtv.dataobj.SpeakerRespData;

import com.midero.goodtv.ui.base.BaseFragmentViewModel;
import com.midero.goodtv.ui.common.CNConverter;

import com.midero.goodtv.util.FAUtil;

import java.util.ArrayList;

public class SpeakerSearchViewModel extends BaseFragmentViewModel {

    // =============================================================================================
    // INNER CLASS: CategoryItem
    // =============================================================================================

    public static final class CategoryItem {

        /**
         * Wraps one SpeakerGroup; the category pager and TabTitleConfigurator read this field by
         * position.
         */
        public SpeakerGroup category = null;

        //==========================================================================================
        // CONSTRUCTOR
        //==========================================================================================

        public CategoryItem(SpeakerGroup category) {
            this.category = category;
        }
    }

    // =============================================================================================
    // MEMBER VARIABLE
    // =============================================================================================

    public MutableLiveData<String> titleText = new MutableLiveData<>();
    public MutableLiveData<String> keyword = new MutableLiveData<>();
    public MutableLiveData<ArrayList<Speaker>> filteredSpeakers = new MutableLiveData<>();
    public MutableLiveData<ArrayList<CategoryItem>> categoryItems = new MutableLiveData<>();
    public MutableLiveData<Integer> selectedCategoryIndex = new MutableLiveData<>();
    /**
     * Kept so that search can pass it to CNConverter.toTraditional.
     */
    public Application application;

    /**
     * The cached System/speakers reply read as app.api objects.
     */
    public static Content speakerContent() {
        // Reads the shared manager's cached reply and builds a new Content from its string form on
        // each call. It returns null when there is no cache or the parse throws, so every caller
        // must check for null.
        SpeakerRespData data = SpeakerDataManager.getInstance().data;
        try {
            return data == null ? null : new Content(data.toString(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    //==============================================================================================
    // CONSTRUCTOR
    //==============================================================================================

    public SpeakerSearchViewModel(Application application) {
        super(application);
        this.application = application;
    }

    //==============================================================================================
    // PUBLIC UTILITY
    //==============================================================================================

    public final void search(String sourceString) {

        // The keyword is published before filtering, even for empty input, so observers always see
        // the text as typed.
        keyword.setValue(sourceString);

        ArrayList<Speaker> speakers;

        // Don't search if keyword is empty string;
        if (TextUtils.isEmpty(sourceString)) {
            // null means no search was run, while an empty list below means a search ran and
            // matched nothing.
            speakers = null;
        } else {
            // Only the key goes through CNConverter.toTraditional, and both sides are lowercased,
            // so matching ignores case; e.g. key AB becomes ab and matches a name CaBd, whose
            // lowercase form cabd contains ab.
            String searchKey = CNConverter.toTraditional(sourceString, application).toLowerCase();

            Content speakerData = speakerContent();
            speakers = new ArrayList<>();

            if (speakerData != null) {
                ArrayList<SpeakerGroup> speakerGroups = speakerData.getSpeakerCategories();


                if (speakerGroups != null) {
                    for (SpeakerGroup search : speakerGroups) {

                        ArrayList<Speaker> searchList = search.getSpeakers();
                        if (searchList != null) {

                            for (Speaker speaker : searchList) {

                                // Speakers with no name are skipped, since toLowerCase is called
                                // on the name next.
                                if (speaker.getName() == null) continue;
                                String name = speaker.getName().toLowerCase();

                                // This is a substring match anywhere in the name. A speaker listed
                                // in two groups is added twice.
                                if (name.indexOf(searchKey) >= 0) {
                                    speakers.add(speaker);
                                }
                            }
                        }
                    }
                }
            }
        }

        filteredSpeakers.setValue(speakers);

        // Only non-empty searches are logged, with the raw keyword and the member ID.
        if (!TextUtils.isEmpty(sourceString)) {
            Bundle bundle = new Bundle();
            bundle.putString("關鍵字", TextUtils.isEmpty(sourceString) ? "" : sourceString);
            bundle.putString("會員ID", FAUtil.getMemberId());
            FAUtil.logEvent("講員檢索搜尋", bundle);
        }
    }

    //==============================================================================================
    // OVERRIDE
    //==============================================================================================

    @Override
    public final void onPause(LifecycleOwner owner) {
        // Both hooks only delegate to the base class; they are called because the fragment adds
        // this model as an observer of its view lifecycle.
        super.onPause(owner);
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
        super.onResume(owner);
    }
}

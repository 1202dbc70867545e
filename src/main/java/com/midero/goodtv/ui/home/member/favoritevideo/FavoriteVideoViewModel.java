/*
 * Loads the member's favorite episodes and turns them into a playlist. On each resume, onResume
 * resets errorMessage6 and favoriteList to null and then sends the favorites request, whose result
 * is handled by the callback it is given. buildPlaylist reads whatever favoriteList holds at that
 * moment and maps each non-null MediaItem to an EpisodeDetail.
 */
package com.midero.goodtv.ui.home.member.favoritevideo;

import android.app.Application;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import app.api.ContentList;
import app.api.EpisodeDetail;
import app.api.EpisodePlaylist;
import app.api.MediaItem;
import app.goodtv.tv.R;

import com.midero.goodtv.ui.base.BaseFragmentViewModel;

import java.util.ArrayList;

import org.json.JSONObject;

import com.midero.goodtv.util.UrlUtil;

import z3.PhoneCheckCallback;

public class FavoriteVideoViewModel extends BaseFragmentViewModel {

    public FavoriteVideoViewModel(Application app) {
        super(app);
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
        super.onResume(owner);
        // Clearing first means observers receive null, so the fragment shows its no-data panel
        // until the new response arrives.
        errorMessage6.setValue(null);
        favoriteList.setValue(null);
        loadFavoriteList();
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
        super.onPause(owner);
    }

    public MutableLiveData<String> errorMessage6 = new MutableLiveData<>();
    public MutableLiveData<ContentList> favoriteList = new MutableLiveData<>();

    protected void loadFavoriteList() {

        // The request sends an empty JSON body with isLogin set to true.
        boolean isLogin = true;
        JSONObject postData = new JSONObject();
        request(UrlUtil.createRequestType1(getApplication(), "Member/favoriteEpisodes", postData, isLogin),
                new PhoneCheckCallback(this, 15));
    }

    /**
     * Returns null when no list has loaded or the list is empty; null entries are skipped, so a
     * list of 4 with one null yields 3 episodes.
     */
    public final EpisodePlaylist buildPlaylist() {
        ContentList list = favoriteList.getValue();

        if (list == null || list.size() == 0) {
            return null;
        }

        ArrayList<EpisodeDetail> episodes = new ArrayList<>();

        for (int i = 0, length = list.size(); i < length; i++) {

            MediaItem item = list.getItem(i);
            if (item == null) {
                continue;
            }

            // 取得影片參數
            int episodeId = item.getEpisodeId();
            String episodeIdPms = item.getEpisodeIdPms();
            String episodeName = item.getName();
            String episodeImg = item.getImg();
            String episodeHost = item.getSpeaker();
            String episodeGuest = item.getGuest();
            String episodeProgramName = item.getProgramName();
            String episodeDate = item.getLength();
            double episodePlaytime = item.getPlaytime();
            // The opening length comes from the raw JSON and falls back to 0 when the JSON, the
            // key or its value is null.
            int openingLength = (item.json != null && !item.json.isNull("openingEpisodeLength"))
                    ? item.json.optInt("openingEpisodeLength", 0)
                    : 0;

            episodes.add(
                    new EpisodeDetail(
                            episodeId,
                            episodeIdPms, episodeName, episodeImg, episodeHost,
                            episodeGuest, episodeProgramName, episodeDate, episodePlaytime,
                            openingLength
                    )
            );
        }

        String title = getApplication().getString(R.string.favorite_video_title);
        return new EpisodePlaylist(title, episodes);
    }
}

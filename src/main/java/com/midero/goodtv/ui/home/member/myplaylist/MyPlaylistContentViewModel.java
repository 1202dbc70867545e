/*
 * Holds the state of one custom playlist screen: the sort type, a parsed episode list and LiveData
 * for the title, playlist info, items and loading flag. On each resume with playlist info set, it
 * requests that playlist's contents by id. buildPlayableList turns the current items LiveData into
 * an EpisodePlaylist for playback.
 */
package com.midero.goodtv.ui.home.member.myplaylist;

import android.app.Application;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.midero.goodtv.ui.base.BaseFragmentViewModel;

import app.api.EpisodeDetail;
import app.api.EpisodeInfo2;
import app.api.EpisodeListResponse;
import app.api.EpisodePlaylist;
import app.api.ProgramInfo;

import java.util.ArrayList;

import com.midero.goodtv.util.UrlUtil;

import org.json.JSONObject;

public class MyPlaylistContentViewModel extends BaseFragmentViewModel
{
    /**
     * Starts at 1; the fragment resets it to 1 for a new playlist and starts its background worker
     * only when it is 1.
     */
    public int sortType = 1;
    /**
     * Set by the fragment from activity results; it is kept separately from playlistItemsData.
     */
    public EpisodeListResponse playlistItems = null;

    public MutableLiveData<String> titleData = new MutableLiveData<>();
    public MutableLiveData<ProgramInfo> playlistInfoData = new MutableLiveData<>();
    public MutableLiveData<EpisodeListResponse> playlistItemsData = new MutableLiveData<>();
    public MutableLiveData<Boolean> loadingData = new MutableLiveData<>();

    @Override
    public void onResume(LifecycleOwner owner)
    {
        super.onResume(owner);

        // Without playlist info nothing is requested, so every resume with info set fetches the
        // contents again.
        ProgramInfo program_info = playlistInfoData.getValue();
        if (program_info != null)
        {
            int playlist_id = program_info.getId();
            Application app = getApplication();

            JSONObject jsonObject = new JSONObject();
            // If the put fails, the stack trace is printed and the request is still sent with the
            // object as it stands.
            try
            {
                jsonObject.put("playlistId", playlist_id);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            // The response is handled by the callback object passed here.
            request(UrlUtil.createRequestType1(app, "Member/customPlaylist", jsonObject, true),
                    new com.facebook.login.l_2(this, 22));
        }
    }

    public final EpisodePlaylist buildPlayableList()
    {
        // Returns null for missing or empty items. Null entries are skipped, so 5 episodes with
        // one null entry give 4 details.
        EpisodeListResponse items = playlistItemsData.getValue();
        if (items != null && items.getEpisodeCount() != 0)
        {
            ArrayList<EpisodeDetail> list = new ArrayList<>();
            int count = items.getEpisodeCount();
            for (int i = 0; i < count; i++)
            {
                EpisodeInfo2 episode_info = items.getEpisode(i);
                if (episode_info != null)
                {
                    // Guest and opening length are read from the raw JSON; a missing or JSON-null
                    // field gives null and 0 respectively.
                    list.add(new EpisodeDetail(episode_info.getEpisodeId(), episode_info.getEpisodeIdPms(), episode_info.getName(),
                            episode_info.getImg(), episode_info.getSpeaker(),
                            episode_info.json != null && !episode_info.json.isNull("guest")
                                    ? episode_info.json.optString("guest") : null,
                            episode_info.getProgramName(), episode_info.getLength(), episode_info.getPlaytime(),
                            episode_info.json != null && !episode_info.json.isNull("openingEpisodeLength")
                                    ? episode_info.json.optInt("openingEpisodeLength", 0) : 0));
                }
            }
            // The playlist name comes from the items' JSON, or is null when it is absent.
            return new EpisodePlaylist(items.json != null && !items.json.isNull("playlistName")
                    ? items.json.optString("playlistName") : null, list);
        }
        return null;
    }

    public MyPlaylistContentViewModel(Application application)
    {
        super(application);
    }

    @Override
    public void onPause(LifecycleOwner owner)
    {
        // Only delegates to the base class.
        super.onPause(owner);
    }

}

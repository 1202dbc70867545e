/*
 * Serves two call sites through one class. As a result callback, it turns the chapter episodes'
 * reply into an EpisodeArray for the view model's episodeData, or posts the API message as
 * errorMessage. As a card listener, it opens the chosen playlist from a GarraDexListFragment
 * adapter in a play page and logs the click. The interface method that gets called, not type,
 * decides how target is cast, so target must match that call site.
 */
package callbacks;

import app.api.EpisodeArray;
import app.api.PlaylistInfo;

import com.midero.goodtv.ui.common.cardview.MediumCollectionCardView;

import com.midero.goodtv.dataobj.ResponseData;
import com.midero.goodtv.ui.base.BaseFragmentViewModel;
import com.midero.goodtv.ui.home.home.playcontent.PlayContentFragment;
import com.midero.goodtv.ui.search.scripture.resultepisode.GarraDexEpisodeViewModel;
import com.midero.goodtv.ui.search.scripture.resultlist.GarraDexListFragment;
import com.midero.goodtv.util.FAUtil;

import org.json.JSONObject;

/**
 * The app's merged callbacks, built with (target, case); each case is one call site.
 * 4: the chapter episodes' Search/episode reply (GarraDexEpisodeViewModel).
 * 5: a playlist card of the chapter playlists (GarraDexListFragment.ResultAdapter).
 */
public final class CallbackDispatcher implements BaseFragmentViewModel.ResultCallback, MediumCollectionCardView.MediumCollectionCardListener {
    public final Object target;
    public final int type;

    public CallbackDispatcher(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public final void onResult(ResponseData response) {
        // Target must be a GarraDexEpisodeViewModel here, or the cast throws.
        GarraDexEpisodeViewModel viewModel = (GarraDexEpisodeViewModel) target;
        if (response.isSuccess()) {
            JSONObject json = response.getRespBody();
            // A successful reply without a body leaves both episodeData and errorMessage
            // unchanged.
            if (json == null) {
                return;
            }
            // postValue lets the reply arrive on any thread; observers receive the value on the
            // main thread.
            viewModel.episodeData.postValue(EpisodeArray.fromEpisodes(json));
        } else {
            viewModel.errorMessage.postValue(response.getApiMsg());
        }
    }

    @Override
    public final void onSelect(int position) {
        GarraDexListFragment.ResultAdapter adapter = (GarraDexListFragment.ResultAdapter) target;
        GarraDexListFragment fragment = adapter.fragment;
        // Position indexes the adapter's playlists, so it must be below that list's size.
        PlaylistInfo playlistInfo = adapter.playlists.get(position);
        // The play page is built from the playlist's type and id and replaces the current
        // fragment.
        fragment.replaceFragment(PlayContentFragment.newPlaylistInstance(playlistInfo.getPlaylistType(), playlistInfo.getPlaylistId()));
        // Logs an analytics event carrying the list page's title, the playlist's display name and
        // its type name.
        FAUtil.logEvent("清單卡片", FAUtil.buildListBundle(fragment.getTitleText(), playlistInfo.getDisplayName(), playlistInfo.getTypeName()));
    }
}

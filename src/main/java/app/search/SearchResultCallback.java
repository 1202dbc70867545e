/*
 * Turns server responses into LiveData updates for several search view models, and also handles a
 * sort choice and a collection card click. In onResult the owner is cast by kind: 1 to a
 * SpeakerResultViewModel, 2 to a SpeakerResultListViewModel, 3 to a TopicResultViewModel, and
 * anything else to a TopicResultEpisodeViewModel. On success the JSON body is parsed into
 * playlists or episodes and posted; on failure the API message is posted instead. onItemSelected
 * and onSelect ignore kind and cast the owner to a fragment or an adapter, so the owner type must
 * match the method that will be called.
 */
package app.search;

import com.midero.goodtv.ui.base.BaseFragment;
import com.midero.goodtv.ui.base.BaseFragmentViewModel;
import com.midero.goodtv.ui.home.home.playcontent.PlayContentFragment;
import com.midero.goodtv.ui.search.scripture.resultepisode.GarraDexEpisodeFragment;
import com.midero.goodtv.ui.search.scripture.resultepisode.GarraDexEpisodeViewModel;
import com.midero.goodtv.ui.search.speaker.result.SpeakerResultViewModel;
import com.midero.goodtv.ui.search.speaker.resultlist.SpeakerResultListViewModel;
import com.midero.goodtv.ui.search.topic.result.TopicResultViewModel;
import com.midero.goodtv.ui.search.topic.resultepisode.TopicResultEpisodeViewModel;
import com.midero.goodtv.ui.search.topic.resultlist.TopicResultListFragment;

import com.midero.goodtv.dataobj.ResponseData;
import app.api.EpisodeArray;
import app.api.PlaylistArray;
import app.api.PlaylistInfo;
import app.api.SelectableOption;

import app.common.FormatUtils;

import com.midero.goodtv.ui.common.cardview.MediumCollectionCardView;

import com.midero.goodtv.ui.common.dialog.SortDialog;

import java.util.ArrayList;

import org.json.JSONObject;

import com.midero.goodtv.util.FAUtil;

/** Shared callback for search results, sort selection and collection card clicks; kind selects the result handler. */
public final class SearchResultCallback implements SortDialog.SortSelectionListener, BaseFragmentViewModel.ResultCallback, MediumCollectionCardView.MediumCollectionCardListener {
    public final int kind;
    public final Object owner;

    public SearchResultCallback(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onResult(ResponseData response) {
        switch (kind) {
        case 1: {
			SpeakerResultViewModel model = (SpeakerResultViewModel) owner;
			// A successful response whose body is null posts nothing, so the previous values stay
			// in place.
			if (response.isSuccess()) {
				JSONObject json = response.getRespBody();
				if (json != null) {
					PlaylistArray playlists = PlaylistArray.fromPlaylists(json);
					// size stays 0 when there is no recommended list, which sends control into the
					// top-up branch.
					int size = 0;

					// Up to four playlists: random recommended ones, topped up with the others.
					PlaylistArray picked = new PlaylistArray();
					ArrayList<PlaylistInfo> recommended = playlists.getRecommended();
					if (recommended != null)
						size = recommended.size();
					// With more than four recommended, size becomes the last index, matching how
					// the top-up branch passes others.size() - 1. For example, 7 recommended gives
					// pickRandomIndices(6, 4).
					if (size > 4) {
						size--;
						for (Integer index : (ArrayList<Integer>) FormatUtils.pickRandomIndices(size, 4)) {
							picked.add(recommended.get(index));
						}
					} else if (size < 4) {
						if (recommended != null)
							for (PlaylistInfo info : recommended) {
								picked.add(info);
							}
						ArrayList<PlaylistInfo> others = playlists.getNotRecommended();
						int needed = 4 - size;
						if (others != null) {
							int lastIndex;
							if (others.size() >= needed) {
								lastIndex = others.size() - 1;
							} else {
								lastIndex = others.size() - 1;
								needed = others.size();
							}
							for (Integer index : (ArrayList<Integer>) FormatUtils.pickRandomIndices(lastIndex, needed)) {
								picked.add(others.get(index));
							}
						}
					} else {
						if (recommended != null)
							for (PlaylistInfo info : recommended) {
								picked.add(info);
							}
					}

					// The full parsed list is kept on the model, while only the picked subset is
					// posted for display.
					model.episodeList = playlists;
					model.episodeListLiveData.postValue(picked);
				}
			}
			else {
				// A failure posts the server's API message and leaves the playlist fields
				// untouched.
				model.errorMessage.postValue(response.getApiMsg());
			}
        } break;
        case 2: {
			SpeakerResultListViewModel model = (SpeakerResultListViewModel) owner;
			if (response.isSuccess()) {
				JSONObject json = response.getRespBody();
				// A null body ends the callback without posting anything.
				if (json == null)
					return;
				model.fullListData.postValue(PlaylistArray.fromPlaylists(json));
			} else {
				model.errorMessage.postValue(response.getApiMsg());
			}
        } break;
        case 3: {
			TopicResultViewModel model = (TopicResultViewModel) owner;
			// Uses the same four-playlist selection as kind 1, but the result goes to
			// selectedTopic and its LiveData, and failures go to keywordLiveData.
			if (response.isSuccess()) {
				JSONObject json = response.getRespBody();
				if (json != null) {
					PlaylistArray playlists = PlaylistArray.fromPlaylists(json);
					int size = 0;

					// Up to four playlists: random recommended ones, topped up with the others.
					PlaylistArray picked = new PlaylistArray();
					ArrayList<PlaylistInfo> recommended = playlists.getRecommended();
					if (recommended != null)
						size = recommended.size();
					if (size > 4) {
						size--;
						for (Integer index : (ArrayList<Integer>) FormatUtils.pickRandomIndices(size, 4)) {
							picked.add(recommended.get(index));
						}
					} else if (size < 4) {
						if (recommended != null)
							for (PlaylistInfo info : recommended) {
								picked.add(info);
							}
						ArrayList<PlaylistInfo> others = playlists.getNotRecommended();
						int needed = 4 - size;
						if (others != null) {
							int lastIndex;
							if (others.size() >= needed) {
								lastIndex = others.size() - 1;
							} else {
								lastIndex = others.size() - 1;
								needed = others.size();
							}
							for (Integer index : (ArrayList<Integer>) FormatUtils.pickRandomIndices(lastIndex, needed)) {
								picked.add(others.get(index));
							}
						}
					} else {
						if (recommended != null)
							for (PlaylistInfo info : recommended) {
								picked.add(info);
							}
					}

					model.selectedTopic = playlists;
					model.selectedTopicLiveData.postValue(picked);
				}
			}
			else {
				model.keywordLiveData.postValue(response.getApiMsg());
			}
        } break;
        default: {
			TopicResultEpisodeViewModel model = (TopicResultEpisodeViewModel) owner;
			if (response.isSuccess()) {
				JSONObject json = response.getRespBody();
				if (json == null)
					return;
				model.episodeResults.postValue(EpisodeArray.fromEpisodes(json));
			} else {
				// Here the failure message is posted to the keyword LiveData rather than to an
				// error field.
				model.keyword.postValue(response.getApiMsg());
			}
        } break;
        }
    }

    @Override
    public final void onItemSelected(int position, SortDialog.SortOption option) {
		// Here owner must be a GarraDexEpisodeFragment.
		GarraDexEpisodeViewModel viewModel = ((GarraDexEpisodeFragment) owner).viewModel;
		// Builds the chosen option as a SelectableOption from its id, title and checked flag, so
		// its id can be compared with the stored sort id.
		SelectableOption sortOption = new SelectableOption("" + option.id, option.title, option.checked);
		// Only a different sort id updates sortIdData and reloads from page 1; picking the current
		// sort again does nothing. sortIdData must already hold a value, because it is unboxed
		// here.
		if (sortOption.getId() != viewModel.sortIdData.getValue().intValue()) {
			viewModel.sortIdData.setValue(sortOption.getId());
			viewModel.search(1, null);
		}
    }

	@Override
	public final void onSelect(int position) {
		// Here the owner must be the topic result adapter, and position indexes its items list.
		TopicResultListFragment.ResultAdapter adapter = (TopicResultListFragment.ResultAdapter) owner;
		PlaylistInfo playlistInfo = adapter.items.get(position);
		PlayContentFragment videoFragment = PlayContentFragment.newPlaylistInstance(playlistInfo.getPlaylistType(), playlistInfo.getPlaylistId());
		BaseFragment listFragment = adapter.listFragment;
		// The playlist player replaces the list fragment. The click is then logged with the list's
		// title and the playlist's display name and type name.
		listFragment.replaceFragment(videoFragment);
		FAUtil.logEvent("清單卡片", FAUtil.buildListBundle(adapter.listFragment.getTitleText(), playlistInfo.getDisplayName(), playlistInfo.getTypeName()));
	}
}

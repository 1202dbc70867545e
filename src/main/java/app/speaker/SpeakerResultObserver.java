/*
 * Serves two observers of the speaker result page and also acts as the video row's listener. Kind
 * 0 passes the value as an error string to showAlertDialog with the fragment's resetDialog. Any
 * other kind treats the value as an EpisodeArray and shows or hides the video row, handing itself
 * to the row so its clicks come back to onMoreClicked and onItemSelected.
 */
package app.speaker;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import app.api.Content;
import app.api.EpisodeArray;
import app.goodtv.tv.R;

import com.midero.goodtv.ui.home.home.playcontent.PlayContentFragment;
import com.midero.goodtv.ui.search.speaker.result.SpeakerResultFragment;
import com.midero.goodtv.ui.search.speaker.resultepisode.SpeakerResultEpisodeFragment;
import com.midero.goodtv.ui.search.subview.SearchResultCardListView;
import com.midero.goodtv.util.FAUtil;

/**
 * Observers of the speaker result, built with (fragment, case).
 * 0: an error message is shown in an alert; 1: the first videos fill the video row, whose cards
 * open the player and whose "more" opens all the speaker's videos.
 */
public final class SpeakerResultObserver implements Observer<Object>, SearchResultCardListView.VideoSelectListener {
    public final SpeakerResultFragment fragment;
    public final int kind;

    public SpeakerResultObserver(SpeakerResultFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0:
                fragment.showAlertDialog((String) value, fragment.resetDialog);
                break;
            default: {
                EpisodeArray episodes = (EpisodeArray) value;
                // A null or empty array hides the row (8 is View.GONE) and returns. Otherwise 0,
                // which is View.VISIBLE, shows the row.
                if (episodes == null || episodes.size() == 0) {
                    fragment.binding.videoResult.setVisibility(8);
                    return;
                }
                fragment.binding.videoResult.setVisibility(0);
                // The "more" link is offered only when videoList holds more than 5 entries; for
                // example, 6 entries show it and 5 do not.
                fragment.binding.videoResult.setVideoContent(fragment.getString(R.string.topic_result_video_header), fragment.getString(R.string.topic_result_video_show_more), episodes, fragment.viewModel.videoList.size() > 5, this);
                break;
            }
        }
    }

    @Override
    public final void onMoreClicked() {
        // Unlike the playlist page, the episode page receives no recommended list, only the
        // speaker and the full video list as strings.
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_SPEAKER_INFO", fragment.viewModel.speakerLiveData.getValue().toString());
        bundle.putString("BUNDLE_KEY_FULL_LIST", fragment.viewModel.videoList.toString());
        bundle.putBoolean("BUNDLE_KEY_CONSUMED", false);
        SpeakerResultEpisodeFragment episodeFragment = new SpeakerResultEpisodeFragment();
        episodeFragment.setArguments(bundle);
        fragment.addFragmentToContainer(episodeFragment);
    }

    @Override
    public final void onItemSelected(Content content) {
        // The player opens by the content's id. The analytics event carries the page title, the
        // display name, the episodeIdPms and the programme name.
        fragment.replaceFragment(PlayContentFragment.newEpisodeInstance(content.getId()));
        FAUtil.logEvent("影片卡片", FAUtil.buildRelatedFilmBundle(fragment.getTitleText(), content.getDisplayName(), content.getEpisodeIdPms(), false, content.getProgramName(), null));
    }
}

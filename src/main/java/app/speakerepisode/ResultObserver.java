package app.speakerepisode;

import androidx.lifecycle.Observer;

import app.api.EpisodeArray;

import com.midero.goodtv.ui.search.speaker.resultepisode.SpeakerResultEpisodeFragment;

/**
 * Observers of the speaker's episodes, built with (fragment, case).
 * 0: an error message is shown in an alert; 1: the episodes replace the list.
 */
public final class ResultObserver implements Observer<Object> {
    public final SpeakerResultEpisodeFragment fragment;
    public final int kind;

    public ResultObserver(SpeakerResultEpisodeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0:
                fragment.showAlertDialog((String) value, fragment.resetDialog);
                break;
            default:
                fragment.adapter.videos = (EpisodeArray) value;
                fragment.adapter.notifyDataSetChanged();
                break;
        }
    }
}

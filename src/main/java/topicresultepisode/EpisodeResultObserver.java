package topicresultepisode;

import androidx.lifecycle.Observer;

import app.api.EpisodeArray;

import com.midero.goodtv.ui.search.topic.resultepisode.TopicResultEpisodeFragment;

/**
 * Observers of the topic's episodes, built with (fragment, case).
 * 0: an error message is shown in an alert; 1: the episodes replace the list.
 */
public final class EpisodeResultObserver implements Observer<Object> {
    public final TopicResultEpisodeFragment fragment;
    public final int kind;

    public EpisodeResultObserver(TopicResultEpisodeFragment fragment, int kind) {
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
                fragment.episodeAdapter.selectedTopic = (EpisodeArray) value;
                fragment.episodeAdapter.notifyDataSetChanged();
                break;
        }
    }
}

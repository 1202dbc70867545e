/*
 * A single Observer serves two LiveData roles, picked by kind. Kind 0 treats values as message
 * strings for a dialog. Any other kind treats them as PlaylistArray results that fill or hide the
 * fragment's playlist card row, wiring a PlaylistCardClickListener to it.
 */
package topic;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.api.PlaylistArray;
import app.common.AlertDialogs;
import app.goodtv.tv.R;

import com.midero.goodtv.ui.search.subview.SearchResultCardListView;
import com.midero.goodtv.ui.search.topic.result.TopicResultFragment;

import java.util.Objects;

public final class TopicPlaylistObserver implements Observer {
    public final int kind;

    public final TopicResultFragment fragment;

    public TopicPlaylistObserver(TopicResultFragment topicResultFragment, int kind) {
        this.kind = kind;
        this.fragment = topicResultFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0: {
                Fragment fragment = this.fragment;
                String str = (String) obj;
                int defaultValue = TopicResultFragment.DEFAULT_VALUE;
                Objects.requireNonNull(fragment);
                // Null or empty strings are ignored, so no dialog appears for them.
                if (!TextUtils.isEmpty(str)) {
                    AlertDialogs.showMessage(fragment.requireActivity(), str);
                    return;
                }
                return;
            }
            default: {
                TopicResultFragment topicResultFragment = this.fragment;
                PlaylistArray playlistArray = (PlaylistArray) obj;
                int defaultValue = TopicResultFragment.DEFAULT_VALUE;
                Objects.requireNonNull(topicResultFragment);
                // Null and empty arrays both take the hide branch. Visibility values 0 and 8 are
                // View.VISIBLE and View.GONE. The show-more flag comes from the view model's full
                // selectedTopic, not from this array: it is true with 5 or more topics and false
                // with 4.
                if ((playlistArray == null || playlistArray.size() == 0 ? null : playlistArray) != null) {
                    ((SearchResultCardListView) topicResultFragment.binding.playlistResult).setVisibility(0);
                    ((SearchResultCardListView) topicResultFragment.binding.playlistResult).setFavoriteContent(topicResultFragment.getString(R.string.topic_result_playlist_header), topicResultFragment.getString(R.string.topic_result_playlist_show_more), playlistArray, topicResultFragment.viewModel.selectedTopic.size() > 4, new PlaylistCardClickListener(topicResultFragment));
                    return;
                }
                ((SearchResultCardListView) topicResultFragment.binding.playlistResult).setVisibility(8);
                return;
            }
        }
    }
}

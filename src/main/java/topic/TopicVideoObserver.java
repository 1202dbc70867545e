/*
 * Picks its role by kind. Kind 0 shows every posted string in the fragment's alert dialog together
 * with resetDialog. Other kinds show or hide the video card row based on a posted EpisodeArray and
 * attach a VideoCardClickListener to it.
 */
package topic;

import androidx.lifecycle.Observer;

import app.api.EpisodeArray;
import app.goodtv.tv.R;

import com.midero.goodtv.ui.base.BaseFragment;
import com.midero.goodtv.ui.search.subview.SearchResultCardListView;
import com.midero.goodtv.ui.search.topic.result.TopicResultFragment;

import java.util.Objects;

public final class TopicVideoObserver implements Observer {
    public final int kind;

    public final TopicResultFragment fragment;

    public TopicVideoObserver(TopicResultFragment topicResultFragment, int kind) {
        this.kind = kind;
        this.fragment = topicResultFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0: {
                BaseFragment baseFragment = this.fragment;
                String str = (String) obj;
                int defaultValue = TopicResultFragment.DEFAULT_VALUE;
                // No empty-string check is made here, so the dialog call receives any value, null
                // included.
                baseFragment.showAlertDialog(str, baseFragment.resetDialog);
                return;
            }
            default: {
                TopicResultFragment topicResultFragment = this.fragment;
                EpisodeArray episodeArray = (EpisodeArray) obj;
                int defaultValue = TopicResultFragment.DEFAULT_VALUE;
                Objects.requireNonNull(topicResultFragment);
                // Null and empty arrays hide the row with visibility 8, View.GONE; otherwise it is
                // shown with 0, View.VISIBLE. Show-more is true only when the full selectedTag has
                // more than five episodes, since TopicResultCallback trims the preview to five.
                if ((episodeArray == null || episodeArray.size() == 0 ? null : episodeArray) != null) {
                    ((SearchResultCardListView) topicResultFragment.binding.videoResult).setVisibility(0);
                    ((SearchResultCardListView) topicResultFragment.binding.videoResult).setVideoContent(topicResultFragment.getString(R.string.topic_result_video_header), topicResultFragment.getString(R.string.topic_result_video_show_more), episodeArray, topicResultFragment.viewModel.selectedTag.size() > 5, new VideoCardClickListener(topicResultFragment));
                    return;
                }
                ((SearchResultCardListView) topicResultFragment.binding.videoResult).setVisibility(8);
                return;
            }
        }
    }
}

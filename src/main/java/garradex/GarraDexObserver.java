/*
 * Receives changed values for a GarraDexFragment through the androidx Observer interface and
 * routes each value by the type fixed at construction. For type 0 the value is cast to a String
 * and shown in an alert dialog that uses the fragment's resetDialog. For any other type it is cast
 * to an EpisodeArray, which fills or hides the video result card list. Clicks in that list go to a
 * ScriptureCardClickListener bound to the same fragment.
 */
package garradex;

import androidx.lifecycle.Observer;

import app.goodtv.tv.R;

import com.midero.goodtv.ui.search.scripture.result.GarraDexFragment;
import com.midero.goodtv.ui.search.subview.SearchResultCardListView;

import app.api.EpisodeArray;

public final class GarraDexObserver implements Observer {
    public final int type;
    public final GarraDexFragment fragment;

    public GarraDexObserver(GarraDexFragment garraDexFragment, int i) {
        this.type = i;
        this.fragment = garraDexFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // type 0 handles alert messages, any other value the video list
        int i = this.type;
        if (i == 0) {
            GarraDexFragment garraDexFragment = this.fragment;
            garraDexFragment.showAlertDialog((String) obj, garraDexFragment.resetDialog);
        } else {
            GarraDexFragment garraDexFragment2 = this.fragment;
            EpisodeArray episodeArray = (EpisodeArray) obj;
            // A null or empty array hides the list (8 is View.GONE) and returns early. Otherwise
            // the list is shown (0 is VISIBLE) and filled. The show-more flag checks the view
            // model's selectedSource rather than this array: 6 entries gives true, 5 gives false.
            if (episodeArray == null || episodeArray.size() == 0) {
                ((SearchResultCardListView) garraDexFragment2.binding.videoResult).setVisibility(8);
                return;
            }
            ((SearchResultCardListView) garraDexFragment2.binding.videoResult).setVisibility(0);
            ((SearchResultCardListView) garraDexFragment2.binding.videoResult).setVideoContent(garraDexFragment2.getString(R.string.scripture_result_video_header), garraDexFragment2.getString(R.string.topic_result_video_show_more), episodeArray, garraDexFragment2.viewModel.selectedSource.size() > 5, new ScriptureCardClickListener(garraDexFragment2));
        }
    }
}

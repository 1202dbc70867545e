/*
 * Serves four LiveData streams of the play page from one class. The type given at construction
 * picks the branch, and the value is cast to that stream's class, so each instance must observe
 * the matching stream or the cast throws. The branches set the mini time bar's duration, show or
 * hide the language button, swap the sub-page in the content area, and set the mini bar's title
 * and subtitle.
 */
package callbacks;

import android.view.View;

import androidx.lifecycle.Observer;

import com.midero.goodtv.ui.home.home.playcontent.PlayContentFragment;
import com.midero.goodtv.ui.home.home.playcontent.networkcontent.NetworkContentFragment;
import com.midero.goodtv.ui.home.home.playcontent.tvlivecontent.TVLiveContentFragment;
import com.midero.goodtv.ui.home.home.playcontent.videocontent.VideoContentFragment;

import java.util.List;

import player.model.InfoItem;
import player.model.NetworkContentResult;
import player.model.TimeRange;

/**
 * The play page's observers, by case: 0 the duration (mini time bar), 1 the audio tracks
 * (language button shown for more than one), 2 the play request (the sub-page for its content
 * type: 2 channel, 4 TV programme channel, others the video page), 3 the item info (mini bar
 * title and subtitle).
 */
public final class StatusObserver implements Observer<Object> {
    public final PlayContentFragment fragment;
    public final int type;

    public StatusObserver(PlayContentFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public final void onChanged(Object value) {
        PlayContentFragment fragment = this.fragment;
        switch (type) {
            case 0: {
                TimeRange range = (TimeRange) value;
                // An end of 0 or less keeps the duration already on the time bar.
                if (range != null && range.endMs > 0) {
                    fragment.binding.timeBar.setDuration(range.endMs);
                }
                break;
            }
            case 1: {
                List<?> tracks = (List<?>) value;
                // Without a mini player view nothing is changed, and this branch does not reapply
                // the visibility later.
                if (fragment.miniPlayerView != null) {
                    // Two or more tracks show the button; one track, an empty list or null hides
                    // it.
                    fragment.miniPlayerView.setLanguageVisibility(tracks != null && tracks.size() > 1 ? View.VISIBLE : View.GONE);
                }
                break;
            }
            case 2: {
                NetworkContentResult request = (NetworkContentResult) value;
                // A null request keeps the current sub-page.
                if (request == null) {
                    return;
                }
                // Each non-null request puts in a new fragment, even when the content type is
                // unchanged. For example, 2 gives NetworkContentFragment, 4 gives
                // TVLiveContentFragment, and 1 or 3 give VideoContentFragment.
                if (request.contentType == 2) {
                    fragment.replaceSubContent(new NetworkContentFragment());
                } else if (request.contentType == 4) {
                    fragment.replaceSubContent(new TVLiveContentFragment());
                } else {
                    fragment.replaceSubContent(new VideoContentFragment());
                }
                break;
            }
            case 3: {
                InfoItem info = (InfoItem) value;
                // A null info leaves the title and subtitle as they were.
                if (info != null) {
                    fragment.binding.miniTitle.setText(info.title);
                    fragment.binding.miniSubTitle.setText(info.subtitle);
                }
                break;
            }
            default:
                break;
        }
    }
}

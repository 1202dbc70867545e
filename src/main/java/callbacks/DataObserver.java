package callbacks;

import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.Observer;

import com.midero.goodtv.ui.home.home.playcontent.PlayContentFragment;
import com.midero.goodtv.ui.home.home.playcontent.YouTubeControls;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import app.goodtv.tv.R;

import player.model.TimeRange;

/**
 * The play page's observers, by case: 0 the position (mini time bar), 2 the play type (3 shows
 * the YouTube player, others the app's player), 3 the playing state (mini play/pause icon).
 */
public final class DataObserver implements Observer<Object> {
    public final PlayContentFragment fragment;
    public final int type;

    public DataObserver(PlayContentFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public final void onChanged(Object value) {
        PlayContentFragment fragment = this.fragment;
        switch (type) {
            case 0: {
                TimeRange range = (TimeRange) value;
                if (range != null) {
                    fragment.binding.timeBar.setPosition(range.startMs);
                }
                break;
            }
            case 2: {
                Integer playType = (Integer) value;
                boolean youtube = playType != null && playType == 3;
                // The YouTube frame lies over the players' frame, which stays shown (the mini bar's
                // play button acts only while it is).
                fragment.binding.youtubePlayerContainer.setVisibility(youtube ? View.VISIBLE : View.GONE);
                if (youtube && fragment.subPlayerFragment == null) {
                    // The YouTube view and its controls; InfoObserver hands them the playlist's youtubeUrl.
                    fragment.youTubePlayer = (YouTubePlayerView) LayoutInflater.from(fragment.getContext()).inflate(R.layout.view_youtube_player, fragment.binding.youtubePlayerContainer, false);
                    fragment.binding.youtubePlayerContainer.addView(fragment.youTubePlayer);
                    fragment.getViewLifecycleOwner().getLifecycle().addObserver(fragment.youTubePlayer);
                    fragment.subPlayerFragment = new YouTubeControls(fragment.youTubePlayer, false);
                    fragment.subPlayerFragment.host = fragment.subPlayerCallback;
                } else if (!youtube && fragment.subPlayerFragment != null) {
                    fragment.youTubePlayer.release();
                    fragment.binding.youtubePlayerContainer.removeAllViews();
                    fragment.subPlayerFragment = null;
                }
                break;
            }
            case 3: {
                Boolean playing = (Boolean) value;
                fragment.binding.miniPlayButton.setImageResource(playing != null && playing ? 2131231574 : 2131231575);
                break;
            }
            default:
                break;
        }
    }
}

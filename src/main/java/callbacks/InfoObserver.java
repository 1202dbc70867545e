package callbacks;

import com.midero.goodtv.ui.home.home.playcontent.networklivecontent.NetworkLiveContentFragment;
import player.model.NetworkContentResult;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import app.api.Playlist;

import com.midero.goodtv.ui.home.home.playcontent.PlayContentFragment;
import com.midero.goodtv.util.FAUtil;

/**
 * The play page's observers, by case: 0 the restored-overlay flag (nothing to redraw), 1 the
 * playlist name for analytics (screen view), 2 the play type: once the service's player is set up
 * the player view is attached, 3 the playlist (mini bar title).
 */
public final class InfoObserver implements Observer<Object> {
    public final PlayContentFragment fragment;
    public final int type;

    public InfoObserver(PlayContentFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public final void onChanged(Object value) {
        PlayContentFragment fragment = this.fragment;
        switch (type) {
            case 1: {
                String name = (String) value;
                if (!TextUtils.isEmpty(name)) {
                    FAUtil.logScreenView(name, PlayContentFragment.class);
                }
                break;
            }
            case 2: {
                Integer playType = (Integer) value;
                if (playType != null && playType != 0 && fragment.viewModel.playerConnection.binder != null) {
                    fragment.attachPlayerView();
                    fragment.showControlsFor(playType);
                }
                // A channel whose detail is a node list (3 YouTube, 4 stream) is a live channel
                // with chat, shown on its own sub-page.
                NetworkContentResult request = fragment.viewModel.playRequest.getValue();
                if (playType != null && (playType == 3 || playType == 4) && request != null && request.contentType == 2) {
                    fragment.replaceSubContent(new NetworkLiveContentFragment());
                }
                break;
            }
            case 3: {
                Playlist playlist = (Playlist) value;
                if (playlist != null) {
                    fragment.binding.miniTitle.setText(playlist.getName());
                    // The YouTube controls load this url once their player is ready.
                    if (fragment.subPlayerFragment != null) fragment.subPlayerFragment.videoId = playlist.getYoutubeUrl();
                }
                break;
            }
            default:
                break;
        }
    }
}

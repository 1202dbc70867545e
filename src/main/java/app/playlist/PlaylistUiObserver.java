/*
 * Reacts to playlist view-model data by mode. In mode 0 the value is shown as an alert with the
 * fragment's reset dialog. In any other mode the value is an episode list, and the screen switches
 * between its content view and its empty views.
 */
package app.playlist;

import android.view.View;

import androidx.lifecycle.Observer;

import app.goodtv.tv.R;

import app.api.EpisodeListResponse;

import com.midero.goodtv.ui.home.member.myplaylist.MyPlaylistContentFragment;

import java.util.Locale;

public final class PlaylistUiObserver implements Observer {
    public final int mode;
    public final MyPlaylistContentFragment fragment;

    public PlaylistUiObserver(MyPlaylistContentFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object it) {
        switch (mode) {
            case 0:{
                fragment.showAlertDialog((String) it, fragment.resetDialog);
                break;
            }

            default: {
                EpisodeListResponse res = (EpisodeListResponse) it;
                // A null list hides both the no-data view and the content view.
                if (res == null) {
                    fragment.binding.rlNoData.setVisibility(View.GONE);
                } else {
                    int listSize = res.getEpisodeCount();
                    if (listSize != 0) {
                        fragment.binding.rlNoData.setVisibility(View.GONE);
                        fragment.binding.rlContentData.setVisibility(View.VISIBLE);

                        // The episode count fills the number in the favorite_video_info format
                        // using the default locale; for example, 5 episodes puts 5 there.
                        String listText = String.format(Locale.getDefault(), fragment.getString(R.string.favorite_video_info), listSize);
                        fragment.binding.tvInfo.setText(listText);

                        // The adapter takes the response object itself and then redraws every row.
                        fragment.adapter.playlistItems = res;
                        fragment.adapter.notifyDataSetChanged();

                        fragment.setSecondRightButtonType(8);
                        // Returning early means the hiding steps below run only for a null or
                        // empty list.
                        return;
                    } else {
                        fragment.binding.rlNoData.setVisibility(View.VISIBLE);
                    }
                }
                fragment.binding.rlContentData.setVisibility(View.GONE);

                fragment.setSecondRightButtonType(-1);
                break;
            }
        }
    }
}

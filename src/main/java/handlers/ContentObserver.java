/*
 * Serves two LiveData streams through one observer, picking the branch by the type fixed at
 * construction. Case 0 resets the page: the header, the playlist bar, both bottom sheets and the
 * related list are cleared or hidden. Any other type takes the value as an EpisodeList and refills
 * the related list. Both branches write subContentAdapter.items, so a reset empties the related
 * list until the next list arrives.
 */
package handlers;

import android.view.View;

import androidx.lifecycle.Observer;

import app.api.EpisodeList;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.midero.goodtv.ui.home.home.playcontent.videocontent.VideoContentFragment;

/**
 * The video page's content observers, by case: 0 a new play request (the page is cleared until the
 * new video's header and lists arrive); 1 the related videos (PlayEpisode/relatedlist) fill the
 * list under the header.
 */
public final class ContentObserver implements Observer<Object> {
    public final VideoContentFragment fragment;
    /**
     * Only 0 has its own branch; every other value is handled as the related list.
     */
    public final int type;

    public ContentObserver(VideoContentFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public final void onChanged(Object value) {
        VideoContentFragment fragment = this.fragment;
        switch (type) {
            case 0:
                // A null play request is ignored, so clearing that LiveData leaves the page as it
                // is.
                if (value == null) {
                    return;
                }
                fragment.headerBinding.llHeader.setVisibility(View.GONE);
                fragment.binding.llPlaylist.setVisibility(View.GONE);
                // The sheet's playlist is dropped before notifyDataSetChanged, so the sheet
                // redraws with no rows.
                fragment.playlistSheet.playlist = null;
                fragment.playlistSheet.adapter.notifyDataSetChanged();
                fragment.playlistSheet.behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                fragment.infoSheet.behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                fragment.subContentAdapter.items = null;
                fragment.subContentAdapter.notifyDataSetChanged();
                break;
            default: {
                // A null list is accepted: the adapter is emptied and the title below ends up
                // GONE.
                EpisodeList episodeList = (EpisodeList) value;
                fragment.subContentAdapter.items = episodeList;
                fragment.subContentAdapter.notifyDataSetChanged();
                // The related title shows only for a list with at least one item; size 0 or null
                // gives GONE.
                fragment.headerBinding.tvRelatedTitle.setVisibility(
                        episodeList != null && episodeList.size() > 0 ? View.VISIBLE : View.GONE);
                break;
            }
        }
    }
}

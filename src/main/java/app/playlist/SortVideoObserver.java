/*
 * In mode 0 the value is shown as an alert with the fragment's reset dialog. In any other mode the
 * sorted episode list goes to the adapter and every row redraws.
 */
package app.playlist;

import androidx.lifecycle.Observer;

import com.midero.goodtv.ui.home.member.myplaylist.SortVideoFragment;

import app.api.EpisodeListResponse;

public final class SortVideoObserver implements Observer {
    public final int mode;
    public final SortVideoFragment fragment;

    public SortVideoObserver(SortVideoFragment fragment, int mode) {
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
                // The adapter keeps the response object itself, so a drag that edits its JSON and
                // posts it again is picked up here.
                fragment.adapter.videos = res;
                fragment.adapter.notifyDataSetChanged();
                break;
            }
        }
    }
}

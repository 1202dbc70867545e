package resultobservers;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import app.api.PlaylistArray;
import app.common.AlertDialogs;

import com.midero.goodtv.ui.search.speaker.resultlist.SpeakerResultListFragment;

/**
 * Observers of the speaker's playlists, built with (fragment, case).
 * 0: a message is shown unless empty; 1: the full list replaces the list below.
 */
public final class ListDataObserver implements Observer<Object> {
    public final SpeakerResultListFragment fragment;
    public final int kind;

    public ListDataObserver(SpeakerResultListFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0:
                if (!TextUtils.isEmpty((String) value)) {
                    AlertDialogs.showMessage(fragment.requireActivity(), (String) value);
                }
                break;
            default:
                fragment.resultAdapter.resultList = (PlaylistArray) value;
                fragment.resultAdapter.notifyDataSetChanged();
                break;
        }
    }
}

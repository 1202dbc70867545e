/*
 * Feeds LiveData values into the scripture episode fragment. The kind fixed at construction
 * decides how each value is read. Kind 0 casts the value to a message string and shows it in an
 * alert dialog with the fragment's resetDialog. Every other kind casts it to an EpisodeArray for
 * the list adapter.
 */
package app.search;

import androidx.lifecycle.Observer;

import com.midero.goodtv.ui.base.BaseFragment;
import com.midero.goodtv.ui.search.scripture.resultepisode.GarraDexEpisodeFragment;

import app.api.EpisodeArray;

/** Observer for the scripture result episode fragment; kind selects which data it handles. */
public final class GarraDexObserver implements Observer<Object> {
    public final int kind;
    public final GarraDexEpisodeFragment fragment;

    public GarraDexObserver(GarraDexEpisodeFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object data) {
        switch (kind) {
        case 0: {
            BaseFragment host = fragment;
            String message = (String) data;
            host.showAlertDialog(message, host.resetDialog);
        } break;
        default: {
            GarraDexEpisodeFragment host = fragment;
            EpisodeArray episodes = (EpisodeArray) data;
            // The adapter's whole episode list is swapped and every row redrawn, not just the
            // changed items.
            host.adapter.episodes = episodes;
            host.adapter.notifyDataSetChanged();
        } break;
        }
    }
}

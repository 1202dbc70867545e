/*
 * Observes values for the recommended-playlist section of GarraDexListFragment, switching on the
 * kind passed at construction. Kind 0 shows the value as an alert together with the fragment's
 * reset dialog. Any other kind fills the playlist result view or hides it.
 */
package app.scripture.listeners;

import androidx.lifecycle.Observer;

import app.api.PlaylistArray;
import app.goodtv.tv.R;

import com.midero.goodtv.ui.base.BaseFragment;
import com.midero.goodtv.ui.search.scripture.resultlist.GarraDexListFragment;

public final class ScriptureRecommendObserver implements Observer {
    public final int kind;
    public final GarraDexListFragment fragment;

    @Override
    public final void onChanged(Object object) {
        switch (this.kind) {
            case 0: {
                BaseFragment baseFragment = this.fragment;
                baseFragment.showAlertDialog((String) (object), baseFragment.resetDialog);
                return;
            }
        }
        PlaylistArray playlists = (PlaylistArray) (object);
        // A null or empty list hides the section with View.GONE (8). Otherwise the section is made
        // visible (0) and filled under the recommend title, with a new RecommendCardClickListener
        // handling card taps.
        if (playlists != null && playlists.size() != 0) {
            this.fragment.binding.playlistResult.setVisibility(0);
            this.fragment.binding.playlistResult.setFavoriteContent(this.fragment.getString(R.string.scripture_result_list_recommend), null, playlists, false,
                    new RecommendCardClickListener(this.fragment));
        } else {
            this.fragment.binding.playlistResult.setVisibility(8);
        }
    }

    public ScriptureRecommendObserver(GarraDexListFragment garraDexListFragment, int n) {
        this.kind = n;
        this.fragment = garraDexListFragment;
    }
}

/*
 * Observes two kinds of LiveData values for GarraDexListFragment, chosen by the kind passed at
 * construction. Kind 0 treats the value as a message string, and any other kind treats it as a
 * PlaylistArray for the fragment's result adapter.
 */
package app.scripture.listeners;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.api.PlaylistArray;
import app.common.AlertDialogs;

import com.midero.goodtv.ui.search.scripture.resultlist.GarraDexListFragment;

public final class ScriptureMessageObserver implements Observer {
    public final int kind;
    public final GarraDexListFragment fragment;

    @Override
    public final void onChanged(Object object) {
        switch (this.kind) {
            case 0: {
                Fragment host = this.fragment;
                String message = (String) (object);
                // Null or empty messages are ignored. requireActivity throws if the fragment is no
                // longer attached to an activity.
                if (!TextUtils.isEmpty(message)) {
                    AlertDialogs.showMessage(host.requireActivity(), message);
                }
                return;
            }
        }
        GarraDexListFragment.ResultAdapter adapter = this.fragment.resultAdapter;
        adapter.playlists = (PlaylistArray) (object);
        // The whole list is replaced at once, so the adapter is told that its entire data set
        // changed.
        adapter.notifyDataSetChanged();
    }

    public ScriptureMessageObserver(GarraDexListFragment garraDexListFragment, int n) {
        this.kind = n;
        this.fragment = garraDexListFragment;
    }
}

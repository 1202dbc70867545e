package app.playlist;

import android.content.Intent;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.midero.goodtv.ui.home.member.myplaylist.SortVideoFragment;

import app.common.AlertDialogs;

/**
 * Mode 0 alerts a non-empty message; any other mode, on true, closes the screen returning the
 * reordered episode list.
 */
public final class SortVideoResultObserver implements Observer {
    public final int mode;
    public final SortVideoFragment fragment;

    public SortVideoResultObserver(SortVideoFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object it) {
        switch (mode) {
            case 0:{
                String message = (String) it;
                if (!TextUtils.isEmpty(message)) {
                    AlertDialogs.showMessage(fragment.getActivity(), message);
                }
                break;
            }

            default: {
                boolean b = ((Boolean) it).booleanValue();
                if (b) {
                    Intent data = new Intent();
                    // The episode list goes back as its JSON string under this key, so the receiver
                    // must parse it again.
                    data.putExtra("BUNDLE_KEY_RETURN_DATA", fragment.viewModel.sortedVideosLiveData.getValue().toString());// return reordered list
                    fragment.finishWithResult(data);
                }
                break;
            }
        }
    }
}

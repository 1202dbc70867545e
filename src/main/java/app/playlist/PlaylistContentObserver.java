/*
 * Handles two kinds of view-model output for the playlist content screen, chosen by mode. In mode
 * 0 the value is a message string, which is shown in an alert unless it is null or empty. In any
 * other mode the value is a Boolean; when it is true, the activity's current container fragment is
 * asked to pop its top fragment.
 */
package app.playlist;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.midero.goodtv.ui.base.BaseActivity;
import com.midero.goodtv.ui.base.ContainerFragment;
import com.midero.goodtv.ui.home.member.myplaylist.MyPlaylistContentFragment;

import app.common.AlertDialogs;

public final class PlaylistContentObserver  implements Observer {
    public final int mode;
    public final MyPlaylistContentFragment fragment;

    public PlaylistContentObserver(MyPlaylistContentFragment fragment, int mode) {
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
                    BaseActivity activity = (BaseActivity) fragment.getActivity();
                    // Nothing happens once the fragment has no activity.
                    if (activity != null) {
                        ContainerFragment cFragment = (ContainerFragment) activity.fragmentNavigator.currentFragment;
                        if (cFragment != null) {
                            cFragment.popFragment();
                        }
                    }
                }
                break;
            }
        }
    }
}

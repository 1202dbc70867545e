package callbacks;

import androidx.lifecycle.Observer;

import app.api.Playlist;

import com.midero.goodtv.ui.home.home.playcontent.PlayContentFragment;
import com.midero.goodtv.util.AlertDialogUtil;

/**
 * The play page's observers, by case: 0 an error message (alert with retry / close), 1 the
 * channel (mini bar title), 2 the loading state (loading dialog), 3 the episode list (nothing to
 * redraw here; the sub-page lists observe it themselves).
 */
public final class ContentObserver implements Observer<Object> {
    public final PlayContentFragment fragment;
    public final int type;

    public ContentObserver(PlayContentFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public final void onChanged(Object value) {
        PlayContentFragment fragment = this.fragment;
        switch (type) {
            case 0: {
                String message = (String) value;
                if (message == null || fragment.getContext() == null) {
                    return;
                }
                // With a player to retry on, the retry dialog; otherwise the page is closed.
                if (fragment.viewModel.playerConnection.binder != null) {
                    AlertDialogUtil.createOkCancelDialog(fragment.getContext(), message,
                            fragment.playbackDialog, fragment.closeDialog).show();
                } else {
                    AlertDialogUtil.createOkDialog(fragment.getContext(), message, fragment.closeDialog).show();
                }
                break;
            }
            case 1: {
                Playlist playlist = (Playlist) value;
                if (playlist != null && fragment.binding != null) {
                    fragment.binding.miniTitle.setText(playlist.getName());
                }
                break;
            }
            case 2: {
                Boolean loading = (Boolean) value;
                if (loading != null && loading) {
                    fragment.showLoadingDialog();
                } else {
                    fragment.dismissLoadingDialog();
                }
                break;
            }
            case 3:
                break;
            default:
                break;
        }
    }
}

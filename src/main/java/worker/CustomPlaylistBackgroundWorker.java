package worker;

import app.api.EpisodeListResponse;

import com.midero.goodtv.ui.home.member.myplaylist.MyPlaylistContentViewModel;

/**
 * Runnable started on its own thread after the reorder screen returns. Kind 16: posts the
 * returned episode list (JSON text) to the playlist screen.
 */
public final class CustomPlaylistBackgroundWorker implements Runnable {
    public final Object target;
    public final String json;
    public final int kind;

    public CustomPlaylistBackgroundWorker(Object target, String json, int kind) {
        this.target = target;
        this.json = json;
        this.kind = kind;
    }

    @Override
    public final void run() {
        MyPlaylistContentViewModel viewModel = (MyPlaylistContentViewModel) target;
        viewModel.playlistItemsData.postValue(new EpisodeListResponse(json));
    }
}

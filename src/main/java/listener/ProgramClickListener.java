package listener;

import android.view.View;

import app.api.VodItem;

import com.midero.goodtv.ui.home.home.playcontent.videocontent.InfoBottomSheetDetailFragment;

import player.model.TvLiveRequest;

/**
 * The programme name in the video detail: the programme's content (Program/programContent) is
 * loaded, and its reply opens the programme page (or the filter page) from the detail's observer.
 */
public final class ProgramClickListener implements View.OnClickListener {
    public final InfoBottomSheetDetailFragment fragment;
    public final VodItem item;

    public ProgramClickListener(InfoBottomSheetDetailFragment fragment, VodItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        int nodeId = (item.json != null && !item.json.isNull("nodeId")) ? item.json.optInt("nodeId", -1) : -1;
        if (nodeId < 0) {
            return;
        }
        fragment.viewModel.requestWithUuid(7, new TvLiveRequest(nodeId, item.getProgramName(), true));
    }
}

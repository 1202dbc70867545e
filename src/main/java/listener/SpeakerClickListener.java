package listener;

import android.view.View;

import app.api.Speaker;

import com.midero.goodtv.dataobj.SpeakerRespInfo;
import com.midero.goodtv.manager.SpeakerDataManager;
import com.midero.goodtv.ui.home.home.playcontent.videocontent.InfoBottomSheetDetailFragment;
import com.midero.goodtv.ui.search.speaker.result.SpeakerResultFragment;

/**
 * A speaker name in the video detail (the name is the view's tag): that speaker's search result
 * page opens. A name not among the loaded speakers opens nothing.
 */
public final class SpeakerClickListener implements View.OnClickListener {
    public final InfoBottomSheetDetailFragment fragment;

    public SpeakerClickListener(InfoBottomSheetDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        Object name = v.getTag();
        if (!(name instanceof String)) {
            return;
        }
        SpeakerRespInfo info = SpeakerDataManager.getInstance().getSpeakerByName((String) name);
        if (info != null) {
            fragment.viewModel.setFragment(SpeakerResultFragment.newInstance(new Speaker(info.toString())));
        }
    }
}

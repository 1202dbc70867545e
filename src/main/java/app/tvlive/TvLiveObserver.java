package app.tvlive;

import android.view.View;

import androidx.lifecycle.Observer;

import com.midero.goodtv.ui.home.home.playcontent.tvlivecontent.ScheduleBottomSheet;
import com.midero.goodtv.ui.home.home.playcontent.tvlivecontent.TVLiveContentFragment;
import com.midero.goodtv.ui.home.home.playcontent.tvlivecontent.TvLiveTabsSource;

import app.api.ProgramNodeList;

import player.model.NetworkContentResult;

/** Observer for the TV live content fragment; kind selects which data it handles. */
public final class TvLiveObserver implements Observer<Object> {
    /**
     * 0 handles a NetworkContentResult; any other value handles a ProgramNodeList.
     */
    public final int kind;
    public final TVLiveContentFragment fragment;

    public TvLiveObserver(TVLiveContentFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object data) {
        // A data object of the wrong type for kind throws ClassCastException.
        switch (kind) {
        case 0: {
                TVLiveContentFragment host = fragment;
                NetworkContentResult result = (NetworkContentResult) data;
                // A null result is ignored, so the views keep their current state.
                if (result != null) {
                    host.headerBinding.tvChannelTitle.setText(host.getChannelName());

                    host.scheduleAdapter.notifyDataSetChanged();

                    // The programme panel and the recommend list are hidden here; the programme
                    // group observer (FragmentUpdateObserver 6) and the other kind show them again,
                    // once each has items.
                    host.binding.llProgramContent.setVisibility(View.GONE);
                    host.binding.llRecommend.setVisibility(View.GONE);

                    // Update the schedule sheet title as well.
                    ScheduleBottomSheet sheet = host.scheduleBottomSheet;
                    // Assumes the sheet's host is a TvLiveTabsSource; another host type throws
                    // ClassCastException.
                    sheet.binding.tvChannelTitle.setText(((TvLiveTabsSource) sheet.host).fragment.getChannelName());
                }
            } break;
        default: {
            TVLiveContentFragment host = fragment;
            ProgramNodeList nodes = (ProgramNodeList) data;
            TVLiveContentFragment.TvLiveRecommendAdapter adapter = host.recommendAdapter;
            // Data arriving before the adapter exists is dropped, not kept for later.
            if (adapter != null) {
                adapter.nodes = nodes;
                adapter.notifyDataSetChanged();
                // The list is only ever made visible here, never hidden again, so an empty update
                // leaves its visibility unchanged.
                if (host.recommendAdapter.getItemCount() > 0)
                    host.binding.llRecommend.setVisibility(View.VISIBLE);
            }
        } break;
        }
    }
}

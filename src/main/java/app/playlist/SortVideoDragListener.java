package app.playlist;

import com.midero.goodtv.ui.home.member.myplaylist.SortVideoFragment;
import com.woxthebox.draglistview.DragListView;

import app.api.EpisodeListResponse;

import org.json.JSONArray;

/**
 * Drag callbacks for the sort list. A finished drag moves the episode inside the list being
 * reordered and posts it again, so the rows redraw in the new order.
 */
public final class SortVideoDragListener implements DragListView.DragListListener {
    public final SortVideoFragment fragment;

    public SortVideoDragListener(SortVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemDragStarted(int position) {
    }

    @Override
    public final void onItemDragging(int itemPosition, float x, float y) {
    }

    @Override
    public final void onItemDragEnded(int fromPosition, int toPosition) {
        if (fromPosition == toPosition) {
            return;
        }
        EpisodeListResponse videos = fragment.viewModel.sortedVideosLiveData.getValue();
        JSONArray episodes = videos.json.optJSONArray("episodeList");
        JSONArray moved = new JSONArray();
        Object item = episodes.opt(fromPosition);
        for (int i = 0; i < episodes.length(); i++) {
            if (i != fromPosition) {
                moved.put(episodes.opt(i));
            }
        }
        // Rebuilt with the dragged entry put back at its drop position.
        JSONArray result = new JSONArray();
        for (int i = 0; i < moved.length(); i++) {
            if (i == toPosition) {
                result.put(item);
            }
            result.put(moved.opt(i));
        }
        if (toPosition >= moved.length()) {
            result.put(item);
        }
        try {
            videos.json.put("episodeList", result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        fragment.viewModel.sortedVideosLiveData.setValue(videos);
    }
}

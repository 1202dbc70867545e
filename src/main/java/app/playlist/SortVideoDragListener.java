package app.playlist;

import com.midero.goodtv.ui.home.member.myplaylist.SortVideoFragment;
import com.woxthebox.draglistview.DragListView;

/**
 * Drag callbacks for the sort list.
 */
public final class SortVideoDragListener implements DragListView.b_2 {
    public final SortVideoFragment fragment;

    public SortVideoDragListener(SortVideoFragment fragment) {
        this.fragment = fragment;
    }
}

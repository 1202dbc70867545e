package videocontent;

import com.midero.goodtv.ui.home.home.playcontent.videocontent.PlaylistBottomSheet;

/**
 * Run a moment after the playlist sheet gets its title: the title is selected so a long name
 * scrolls (marquee).
 */
public final class VideoContentRefresh implements Runnable {
    public final PlaylistBottomSheet sheet;

    public VideoContentRefresh(PlaylistBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void run() {
        sheet.binding.tvPlaylistTitle.setSelected(true);
    }
}

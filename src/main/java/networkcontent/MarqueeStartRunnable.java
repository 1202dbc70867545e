/*
 * When run, marks the PlaylistBottomSheet's channel title TextView as selected, which a TextView
 * requires before any marquee ellipsizing will scroll.
 */
package networkcontent;

import android.widget.TextView;

import com.midero.goodtv.ui.home.home.playcontent.networkcontent.PlaylistBottomSheet;

public final class MarqueeStartRunnable implements Runnable {
    public final PlaylistBottomSheet itemView;

    public MarqueeStartRunnable(PlaylistBottomSheet itemView) {
        this.itemView = itemView;
    }

    @Override
    public final void run() {
        ((TextView) this.itemView.binding.tvChannelTitle).setSelected(true);
    }
}

package clickcallbacks;

import android.view.View;

import com.midero.goodtv.ui.search.speaker.SpeakerItemView;

/**
 * The app's merged click listener, built with (target, case); each case is one call site.
 * 6: a tap on a SpeakerItemView row reports its speaker to the row's listener.
 */
public final class ChannelCardClickListener implements View.OnClickListener {
    public final Object target;
    public final int type;

    public ChannelCardClickListener(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 6:
            default: {
                SpeakerItemView itemView = (SpeakerItemView) target;
                if (itemView.listener != null) {
                    itemView.listener.onSpeakerSelected(itemView.speaker);
                }
                break;
            }
        }
    }
}

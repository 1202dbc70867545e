package tabcallbacks;

import app.api.Speaker;

import com.midero.goodtv.ui.search.speaker.SpeakerItemView;
import com.midero.goodtv.ui.search.speaker.SpeakerTabFragment;

/**
 * The app's merged speaker-row listener, built with (target, case); each case is one call site.
 * 9: a speaker of a category tab is handed to the tab's listener (the speaker search screen).
 */
public final class TabSpeakerTapHandler implements SpeakerItemView.OnSpeakerSelectedListener {
    public final Object target;
    public final int type;

    public TabSpeakerTapHandler(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public final void onSpeakerSelected(Speaker speaker) {
        switch (type) {
            case 9:
            default: {
                SpeakerTabFragment fragment = ((SpeakerTabFragment.TabSpeakerAdapter) target).fragment;
                if (fragment.tabListener != null) {
                    fragment.tabListener.onSpeakerSelected(speaker);
                }
                break;
            }
        }
    }
}

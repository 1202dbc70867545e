package tapcallbacks;

import app.api.Speaker;

import com.midero.goodtv.ui.search.speaker.SpeakerItemView;
import com.midero.goodtv.ui.search.speaker.SpeakerSearchFragment;

/**
 * The app's merged speaker-row listener, built with (target, case); each case is one call site.
 * 6: a speaker of the speaker search's filtered list opens that speaker's result screen.
 */
public final class SpeakerTapHandler implements SpeakerItemView.OnSpeakerSelectedListener {
    public final Object target;
    public final int type;

    public SpeakerTapHandler(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public final void onSpeakerSelected(Speaker speaker) {
        switch (type) {
            case 6:
            default:
                ((SpeakerSearchFragment.SearchResultAdapter) target).fragment.openSpeaker(speaker);
                break;
        }
    }
}

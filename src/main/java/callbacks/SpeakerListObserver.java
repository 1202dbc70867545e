package callbacks;

import android.view.View;

import androidx.lifecycle.Observer;

import app.api.Speaker;

import com.midero.goodtv.ui.search.speaker.SpeakerSearchFragment;

import java.util.ArrayList;

/**
 * Observers of the speaker search, built with (fragment, case).
 * 0: loadingState shows or dismisses the loading dialog; 1: the filtered speakers fill the result
 * grid, and an empty result shows the no-data view.
 */
public final class SpeakerListObserver implements Observer<Object> {
    public final SpeakerSearchFragment fragment;
    public final int type;

    public SpeakerListObserver(SpeakerSearchFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onChanged(Object value) {
        switch (type) {
            case 0:
                if ((Boolean) value) {
                    fragment.showLoadingDialog();
                } else {
                    fragment.dismissLoadingDialog();
                }
                break;
            default: {
                ArrayList<Speaker> speakers = (ArrayList<Speaker>) value;
                fragment.binding.rlNoData.setVisibility(speakers != null && speakers.size() == 0 ? View.VISIBLE : View.GONE);
                fragment.resultAdapter.speakers = speakers;
                fragment.resultAdapter.notifyDataSetChanged();
                break;
            }
        }
    }
}

package callbacks;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.midero.goodtv.ui.search.speaker.SpeakerSearchFragment;

/**
 * Observers of the speaker search, built with (fragment, case).
 * 0: titleText sets the toolbar title; 1: an empty keyword shows the category tabs, a keyword
 * shows the filtered list instead.
 */
public final class KeywordObserver implements Observer<String> {
    public final SpeakerSearchFragment fragment;
    public final int type;

    public KeywordObserver(SpeakerSearchFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public final void onChanged(String value) {
        switch (type) {
            case 0:
                if (!TextUtils.isEmpty(value)) {
                    fragment.setToolbarTitleText(value);
                }
                break;
            default:
                if (TextUtils.isEmpty(value)) {
                    fragment.binding.rlFullList.setVisibility(View.VISIBLE);
                    fragment.binding.rvFilterList.setVisibility(View.GONE);
                    fragment.binding.rlNoData.setVisibility(View.GONE);
                } else {
                    fragment.binding.rlFullList.setVisibility(View.GONE);
                    fragment.binding.rvFilterList.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}

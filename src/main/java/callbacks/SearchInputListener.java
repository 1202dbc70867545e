package callbacks;

import com.midero.goodtv.ui.common.CustomSearchInputView;
import com.midero.goodtv.ui.search.speaker.SpeakerSearchFragment;

/**
 * The keyword box of the speaker search: a submitted or cleared keyword filters the speakers.
 */
public final class SearchInputListener implements CustomSearchInputView.SearchInputListener {
    public final SpeakerSearchFragment fragment;

    public SearchInputListener(SpeakerSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onInputCleared() {
        fragment.viewModel.search(null);
    }

    @Override
    public final void onSearchDismissed() {
    }

    @Override
    public final void onSearchSubmitted(String query) {
        fragment.viewModel.search(query);
    }
}

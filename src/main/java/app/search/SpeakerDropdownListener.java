/*
 * Opens and closes the speaker filter of the scripture episode search. On expand it marks the
 * speaker tag selected, shows the content area, and loads the content view with the speaker hint,
 * the current speakerOptions and a new SpeakerTagsListener tied to this listener. On collapse it
 * only hides the content area. A tag click clears the fragment's dropdown selection.
 */
package app.search;

import app.goodtv.tv.R;

import com.midero.goodtv.ui.common.tagview.CustomTagDropdownContentView;
import com.midero.goodtv.ui.common.tagview.CustomTagDropdownView;
import com.midero.goodtv.ui.search.scripture.resultepisode.GarraDexEpisodeFragment;

/** Listener of the speaker dropdown; shows its tags in the shared content view. */
public final class SpeakerDropdownListener implements CustomTagDropdownView.DropdownSelectionListener {
    public final GarraDexEpisodeFragment fragment;

    public SpeakerDropdownListener(GarraDexEpisodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTagClick() {
        GarraDexEpisodeFragment.clearDropdownSelection(fragment);
    }

    @Override
    public final void onSelectedChanged(boolean expanded) {
        // The content view is shared with the attribute and topic dropdowns, so opening this one
        // swaps in the speaker title, options and callback.
        if (expanded) {
            ((CustomTagDropdownView) fragment.binding.speaker).setSelected(true);
            fragment.setDropdownContentVisible(true);  // show
            ((CustomTagDropdownContentView) fragment.binding.paramView).show(fragment.getString(R.string.topic_result_episode_speaker_hint),
                    fragment.viewModel.speakerOptions,
                    false,
                    new SpeakerTagsListener(this));
        } else {
            fragment.setDropdownContentVisible(false);
        }
    }
}

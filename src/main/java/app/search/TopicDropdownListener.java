/*
 * Opens and closes the topic filter of the scripture episode search. Expanding selects the topic
 * tag, shows the content area, and fills the content view with the topic hint, the view model's
 * topicOptions and a new TopicTagsListener wrapping this listener. Collapsing just hides the
 * content area. A tag click clears the fragment's dropdown selection.
 */
package app.search;

import app.goodtv.tv.R;

import com.midero.goodtv.ui.common.tagview.CustomTagDropdownContentView;
import com.midero.goodtv.ui.common.tagview.CustomTagDropdownView;
import com.midero.goodtv.ui.search.scripture.resultepisode.GarraDexEpisodeFragment;

/** Listener of the topic dropdown; shows its tags in the shared content view. */
public final class TopicDropdownListener implements CustomTagDropdownView.DropdownSelectionListener {
    public final GarraDexEpisodeFragment fragment;

    public TopicDropdownListener(GarraDexEpisodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTagClick() {
        GarraDexEpisodeFragment.clearDropdownSelection(fragment);
    }

    @Override
    public final void onSelectedChanged(boolean expanded) {
        // The content view is the same one the attribute and speaker dropdowns fill, so expanding
        // here replaces their title, options and callback.
        if (expanded) {
            ((CustomTagDropdownView) fragment.binding.topic).setSelected(true);
            fragment.setDropdownContentVisible(true);  // show
            ((CustomTagDropdownContentView) fragment.binding.paramView).show(fragment.getString(R.string.topic_result_episode_topic_hint),
                    fragment.viewModel.topicOptions,
                    false,
                    new TopicTagsListener(this));
        } else {
            fragment.setDropdownContentVisible(false);
        }
    }
}

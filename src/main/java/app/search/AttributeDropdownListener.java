/*
 * Opens and closes the attribute filter of the scripture episode search. When the dropdown
 * expands, it marks the attribute tag selected and shows the content area. It then fills the
 * content view with the attribute hint, the view model's current attributeOptions and a new
 * AttributeTagsListener bound to this listener. When the dropdown collapses, it only hides the
 * content area. A tag click clears the fragment's dropdown selection.
 */
package app.search;

import app.goodtv.tv.R;

import com.midero.goodtv.ui.common.tagview.CustomTagDropdownContentView;
import com.midero.goodtv.ui.common.tagview.CustomTagDropdownView;
import com.midero.goodtv.ui.search.scripture.resultepisode.GarraDexEpisodeFragment;

/** Listener of the attribute dropdown; shows its tags in the shared content view. */
public final class AttributeDropdownListener implements CustomTagDropdownView.DropdownSelectionListener {
    public final GarraDexEpisodeFragment fragment;

    public AttributeDropdownListener(GarraDexEpisodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTagClick() {
        GarraDexEpisodeFragment.clearDropdownSelection(fragment);
    }

    @Override
    public final void onSelectedChanged(boolean expanded) {
        // paramView is also used by the speaker and topic dropdowns, so each expand replaces its
        // title, option list and callback with the attribute ones.
        if (expanded) {
            ((CustomTagDropdownView) fragment.binding.attribute).setSelected(true);
            fragment.setDropdownContentVisible(true);  // show
            ((CustomTagDropdownContentView) fragment.binding.paramView).show(fragment.getString(R.string.topic_result_episode_attribute_hint),
                    fragment.viewModel.attributeOptions,
                    false,
                    new AttributeTagsListener(this));
        } else {
            fragment.setDropdownContentVisible(false);
        }
    }
}

/*
 * Opens the topic search result for a tag of the video detail. The listener keeps the VodItem
 * whose tags were shown and maps the tapped index back to that item's tag.
 */
package com.midero.goodtv.ui.home.home.playcontent.videocontent;

import app.api.MediaItem;
import app.api.VodItem;

import com.midero.goodtv.ui.common.tagview.CustomTagView;
import com.midero.goodtv.ui.search.topic.result.TopicResultFragment;

/**
 * A tag of the video detail: the search result of that tag (topic) opens.
 */
public final class TagClickListener implements CustomTagView.OnTagClickListener {
    public final InfoBottomSheetDetailFragment fragment;
    public final VodItem item;

    public TagClickListener(InfoBottomSheetDetailFragment fragment, VodItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public final void onTagClick(int index, String label, boolean selected) {
        MediaItem tag = item.getTag(index);
        // An index with no tag on the item is ignored, and nothing opens.
        if (tag == null) {
            return;
        }
        fragment.viewModel.setFragment(TopicResultFragment.newInstance(tag.getId(), tag.getName(), null));
    }
}

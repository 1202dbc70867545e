/*
 * Handles clicks in the scripture video card list of a GarraDexFragment. Choosing a card replaces
 * the current fragment with a PlayContentFragment for that episode and records an event through
 * FAUtil. Choosing "more" packs the current chapter, chapter id and full episode list into a
 * Bundle, then adds a GarraDexEpisodeFragment to the container. Every value it needs is read from
 * the fragment's view model at click time.
 */
package garradex;

import android.os.Bundle;

import com.midero.goodtv.ui.home.home.playcontent.PlayContentFragment;
import com.midero.goodtv.ui.search.scripture.result.GarraDexFragment;
import com.midero.goodtv.ui.search.scripture.resultepisode.GarraDexEpisodeFragment;
import com.midero.goodtv.ui.search.subview.SearchResultCardListView;

import app.api.ChapterInfo;
import app.api.Content;
import app.api.EpisodeArray;

import com.midero.goodtv.util.FAUtil;

public final class ScriptureCardClickListener implements SearchResultCardListView.VideoSelectListener {
    public final GarraDexFragment fragment;

    public ScriptureCardClickListener(GarraDexFragment garraDexFragment) {
        this.fragment = garraDexFragment;
    }

    @Override
    public final void onItemSelected(Content content) {
        GarraDexFragment garraDexFragment = this.fragment;
        PlayContentFragment newEpisodeInstance = PlayContentFragment.newEpisodeInstance(content.getId());
        garraDexFragment.replaceFragment(newEpisodeInstance);
        // The event carries the fragment's title and the content's display name, episode id and
        // program name, with false and null in the remaining slots.
        FAUtil.logEvent("影片卡片", FAUtil.buildRelatedFilmBundle(this.fragment.getTitleText(), content.getDisplayName(), content.getEpisodeIdPms(), false, content.getProgramName(), null));
    }

    @Override
    public final void onMoreClicked() {
        ChapterInfo chapterInfo = this.fragment.viewModel.scriptureData.getValue();
        // chapterIdData must already hold a value, or unboxing it with intValue throws.
        int intValue = this.fragment.viewModel.chapterIdData.getValue().intValue();
        GarraDexFragment garraDexFragment = this.fragment;
        EpisodeArray episodeArray = garraDexFragment.viewModel.selectedSource;
        // The chapter and the full list are passed as strings produced by toString, so the
        // receiving fragment must rebuild them from that text.
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_SCRIPTURE_INFO", chapterInfo.toString());
        bundle.putInt("BUNDLE_KEY_CHAPTER_ID", intValue);
        bundle.putString("BUNDLE_KEY_FULL_LIST", episodeArray.toString());
        bundle.putBoolean("BUNDLE_KEY_CONSUMED", false);
        GarraDexEpisodeFragment garraDexEpisodeFragment = new GarraDexEpisodeFragment();
        garraDexEpisodeFragment.setArguments(bundle);
        garraDexFragment.addFragmentToContainer(garraDexEpisodeFragment);
    }
}

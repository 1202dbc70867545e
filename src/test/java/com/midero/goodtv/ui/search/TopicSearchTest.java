/*
 * Covers the search-by-topic flow. Tapping a popular tag opens its TopicResultFragment, whose
 * video and playlist previews lead through "More" to full episode and playlist lists. Separate
 * tests check that a simplified-character keyword finds a tag written in traditional characters.
 * Others check that a topic whose playlists are all recommended still shows them. The rest check
 * that speaker filters and sort orders re-list the topic's episodes and playlists. The shared
 * SearchScreens helper opens the screens, taps views, lays the window out so rows bind, and polls
 * until each expected state appears.
 */
package com.midero.goodtv.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.midero.goodtv.testing.StandInBackend;
import com.midero.goodtv.ui.common.CustomSearchInputView;
import com.midero.goodtv.ui.common.tagview.CustomTagView;
import com.midero.goodtv.ui.search.subview.SearchResultCardListView;
import com.midero.goodtv.ui.search.topic.TopicSearchFragment;
import com.midero.goodtv.ui.search.topic.TopicSearchViewModel;
import com.midero.goodtv.ui.search.topic.TopicTabFragment;
import com.midero.goodtv.ui.search.topic.result.TopicResultFragment;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TopicSearchTest {

    @Rule
    public StandInBackend backend = new StandInBackend();

    private final SearchScreens app = new SearchScreens();

    @After
    public void closeTheScreen() {
        app.close();
    }

    /** Taps the popular tag with this name in the topic search and opens its topic result. */
    private TopicResultFragment openTopic(String name) throws InterruptedException {
        // Row 1 of the search-by rows opens the topic search.
        TopicSearchFragment topics = app.openSearchBy(1, TopicSearchFragment.class);
        RecyclerView chips = (RecyclerView) topics.binding.rvTag;
        SearchScreens.waitUntil(() -> SearchScreens.count(chips) > 0);
        // The last tag whose name matches wins; -1 means none did, and the assert fails.
        int prayer = -1;
        for (int i = 0; i < topics.tagAdapter.tags.size(); i++) {
            if (name.equals(topics.tagAdapter.tags.get(i).getName())) prayer = i;
        }
        assertTrue(prayer >= 0);
        // Scrolled to and laid out so the chip's holder is bound; otherwise the lookup can return
        // null.
        chips.scrollToPosition(prayer);
        app.layout();
        CustomTagView chip = (CustomTagView) chips.findViewHolderForAdapterPosition(prayer).itemView;
        SearchScreens.click(chip.viewHolder.rlRoot);
        return app.waitForTop(TopicResultFragment.class);
    }

    @Test
    public void aSimplifiedKeywordFindsTheTraditionalTag() throws InterruptedException {
        TopicSearchFragment topics = app.openSearchBy(1, TopicSearchFragment.class);
        // The categories must be loaded before the first one is read.
        SearchScreens.waitUntil(() -> topics.viewModel != null && topics.viewModel.categories.getValue() != null);
        app.layout();
        TopicSearchViewModel.TopicCategory first = topics.viewModel.categories.getValue().get(0);
        // The keyword result is read from the first category's tab, so both that tab fragment and
        // its categoryFilter must exist before typing.
        SearchScreens.waitUntil(() -> first.tabFragment != null && first.tabFragment.categoryFilter != null);
        TopicTabFragment tab = first.tabFragment;
        CustomSearchInputView input = (CustomSearchInputView) topics.binding.csivKeyword;
        input.setText("祷告");
        input.submitSearch();
        // "祷告" is typed in simplified form, and the first filtered tag comes back as "禱告". So
        // matching bridges the two scripts, and the tab's list is then visible.
        SearchScreens.waitUntil(() -> tab.categoryFilter.hasResults());
        assertEquals("禱告", tab.categoryFilter.filteredItems.get(0).getName());
        assertEquals(View.VISIBLE, tab.binding.rvContent.getVisibility());
    }

    @Test
    public void aTopicWithOnlyRecommendedPlaylistsShowsThem() throws InterruptedException {
        // 婚姻's two playlists are both recommended, with no others to top up
        SearchResultCardListView playlists = (SearchResultCardListView) openTopic("婚姻").binding.playlistResult;
        SearchScreens.waitUntil(() -> SearchScreens.titles(playlists.favoriteList).containsAll(java.util.Arrays.asList("婚姻同行", "幸福家庭")));
        // The playlist section stays visible when it holds only recommended entries.
        assertEquals(View.VISIBLE, playlists.getVisibility());
    }

    @Test
    public void aPopularTagOpensItsTopicResult() throws InterruptedException {
        TopicResultFragment result = openTopic("禱告");
        SearchResultCardListView videos = (SearchResultCardListView) result.binding.videoResult;
        SearchScreens.waitUntil(() -> videos.videoList != null && videos.videoList.size() > 0);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < videos.videoList.size(); i++) names.add(videos.videoList.get(i).getDisplayName());
        // The names go into the failure message, so a failed check shows what the preview listed.
        assertTrue(names.toString(), names.contains("在患難中的禱告") && names.contains("一起禱告的家"));
        // Exactly three videos are shown, two of them checked by name.
        assertEquals(3, names.size());

        SearchScreens.click(videos.binding.tvMore);
        com.midero.goodtv.ui.search.topic.resultepisode.TopicResultEpisodeFragment episodes =
                app.waitForTop(com.midero.goodtv.ui.search.topic.resultepisode.TopicResultEpisodeFragment.class);
        // The full list holds the same three episodes as the preview.
        SearchScreens.waitUntil(() -> SearchScreens.count((RecyclerView) episodes.binding.rvVideo) == 3);
        // Back returns to the topic result so its playlists can be opened.
        app.activity.onBackPressed();
        SearchResultCardListView playlists = (SearchResultCardListView) app.waitForTop(TopicResultFragment.class).binding.playlistResult;
        SearchScreens.waitUntil(() -> playlists.favoriteList != null && playlists.favoriteList.size() > 0);
        SearchScreens.click(playlists.binding.tvMore);
        com.midero.goodtv.ui.search.topic.resultlist.TopicResultListFragment lists =
                app.waitForTop(com.midero.goodtv.ui.search.topic.resultlist.TopicResultListFragment.class);
        SearchScreens.waitUntil(() -> SearchScreens.count((RecyclerView) lists.binding.rvAllList) > 0);
    }

    @Test
    public void aSpeakerFilterAndTheSortReListTheTopicsEpisodes() throws InterruptedException {
        SearchResultCardListView videos = (SearchResultCardListView) openTopic("禱告").binding.videoResult;
        SearchScreens.waitUntil(() -> videos.videoList != null && videos.videoList.size() == 3);
        SearchScreens.click(videos.binding.tvMore);
        com.midero.goodtv.ui.search.topic.resultepisode.TopicResultEpisodeFragment episodes =
                app.waitForTop(com.midero.goodtv.ui.search.topic.resultepisode.TopicResultEpisodeFragment.class);
        SearchScreens.waitUntil(() -> SearchScreens.count((RecyclerView) episodes.binding.rvVideo) == 3);

        // The speaker filter keeps two of the three episodes.
        app.filterBy(episodes.binding.speaker, episodes.binding.paramView, "林信實");
        SearchScreens.waitUntil(() -> SearchScreens.names(episodes.episodeAdapter.selectedTopic).equals(java.util.Arrays.asList("活水的泉源", "一起禱告的家")));
        // Newest first reverses that pair.
        app.sortBy(episodes, null, com.midero.goodtv.R.string.search_advanced_filter_sort_newest_on_top);
        SearchScreens.waitUntil(() -> SearchScreens.names(episodes.episodeAdapter.selectedTopic).equals(java.util.Arrays.asList("一起禱告的家", "活水的泉源")));
    }

    @Test
    public void theSortReListsTheTopicsPlaylists() throws InterruptedException {
        SearchResultCardListView playlists = (SearchResultCardListView) openTopic("禱告").binding.playlistResult;
        SearchScreens.waitUntil(() -> playlists.favoriteList != null && playlists.favoriteList.size() > 0);
        SearchScreens.click(playlists.binding.tvMore);
        com.midero.goodtv.ui.search.topic.resultlist.TopicResultListFragment lists =
                app.waitForTop(com.midero.goodtv.ui.search.topic.resultlist.TopicResultListFragment.class);
        // Four playlists are listed before sorting.
        SearchScreens.waitUntil(() -> SearchScreens.count((RecyclerView) lists.binding.rvAllList) == 4);

        app.sortBy(lists, lists.binding.ibSort, com.midero.goodtv.R.string.search_advanced_filter_sort_oldest_on_top);
        // All four titles are compared, so the whole oldest-first order is fixed.
        SearchScreens.waitUntil(() -> SearchScreens.titles(lists.adapter.items)
                .equals(java.util.Arrays.asList("約翰福音講座", "詩篇默想", "親子對話", "禱告的力量")));
    }
}

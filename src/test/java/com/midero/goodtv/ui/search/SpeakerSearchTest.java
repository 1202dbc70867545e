/*
 * Exercises the search-by-speaker flow. Each test types all or part of a name into the speaker
 * search, expects exactly one match and opens that speaker's SpeakerResultFragment. From the
 * result it follows "More" into the full episode list or the playlist list. It then checks what
 * topic filters and sort orders do to those lists. Navigation, clicks, waits, filter taps and sort
 * picks all go through the shared SearchScreens helper. Its waits poll the main looper and fail
 * with "timed out" if a condition never holds.
 */
package com.midero.goodtv.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.midero.goodtv.testing.StandInBackend;
import com.midero.goodtv.ui.common.CustomSearchInputView;
import com.midero.goodtv.ui.search.speaker.SpeakerItemView;
import com.midero.goodtv.ui.search.speaker.SpeakerSearchFragment;
import com.midero.goodtv.ui.search.speaker.result.SpeakerResultFragment;
import com.midero.goodtv.ui.search.subview.SearchResultCardListView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpeakerSearchTest {

    @Rule
    public StandInBackend backend = new StandInBackend();

    private final SearchScreens app = new SearchScreens();

    @After
    public void closeTheScreen() {
        app.close();
    }

    /** Types (part of) a speaker's name in the speaker search and opens the one speaker found. */
    private SpeakerResultFragment openSpeaker(String typed, String name) throws InterruptedException {
        // Row 3 of the search-by rows opens the speaker search.
        SpeakerSearchFragment speakers = app.openSearchBy(3, SpeakerSearchFragment.class);
        // Typing starts only once the view model and its category items exist, so the search has a
        // loaded list to work on.
        SearchScreens.waitUntil(() -> speakers.viewModel != null
                && speakers.viewModel.categoryItems.getValue() != null);

        CustomSearchInputView input = (CustomSearchInputView) speakers.binding.csivKeyword;
        input.setText(typed);
        input.submitSearch();
        RecyclerView found = (RecyclerView) speakers.binding.rvFilterList;
        // Exactly one row must match, so the typed text has to single out one speaker; a wider or
        // empty match times out here.
        SearchScreens.waitUntil(() -> SearchScreens.count(found) == 1);
        assertEquals(View.VISIBLE, found.getVisibility());

        // Laid out so the single row is bound before its holder is read.
        app.layout();
        SpeakerItemView row = (SpeakerItemView) found.findViewHolderForAdapterPosition(0).itemView;
        // Confirms the one match is the expected speaker, not merely some row.
        assertEquals(name, row.speaker.getName());
        SearchScreens.click(row.binding.rlRoot);
        return app.waitForTop(SpeakerResultFragment.class);
    }

    @Test
    public void aSimplifiedNameFindsTheSpeakerWhosePageShowsTheirPlaylists() throws InterruptedException {
        // 张 is typed for 張和平, whose two playlists are both recommended, with no others to top up
        SearchResultCardListView playlists = (SearchResultCardListView) openSpeaker("张", "張和平").binding.playlistResult;
        // containsAll ignores order and extra titles; only the two named playlists must be
        // present.
        SearchScreens.waitUntil(() -> SearchScreens.titles(playlists.favoriteList).containsAll(java.util.Arrays.asList("敬拜讚美", "讚美之泉")));
        // The playlist section must be visible even though it is filled from recommendations
        // alone.
        assertEquals(View.VISIBLE, playlists.getVisibility());
    }

    @Test
    public void typingFiltersTheSpeakersAndOneOpensTheirVideos() throws InterruptedException {
        SpeakerResultFragment result = openSpeaker("陳", "陳恩典");
        SearchResultCardListView videos = (SearchResultCardListView) result.binding.videoResult;
        SearchScreens.waitUntil(() -> videos.videoList != null && videos.videoList.size() > 0);
        // Every previewed video must name the speaker; contains also passes a speaker field that
        // holds more text than that name.
        for (int i = 0; i < videos.videoList.size(); i++) {
            assertTrue(videos.videoList.get(i).getSpeaker().contains("陳恩典"));
        }

        // "More" lists all of the speaker's episodes, then the playlists.
        SearchScreens.click(videos.binding.tvMore);
        com.midero.goodtv.ui.search.speaker.resultepisode.SpeakerResultEpisodeFragment episodes =
                app.waitForTop(com.midero.goodtv.ui.search.speaker.resultepisode.SpeakerResultEpisodeFragment.class);
        // The full list holds four episodes for this speaker.
        SearchScreens.waitUntil(() -> SearchScreens.count((RecyclerView) episodes.binding.rvVideo) == 4);
        // Back returns to the speaker result so its playlists can be opened.
        app.activity.onBackPressed();
        SearchResultCardListView playlists = (SearchResultCardListView) app.waitForTop(SpeakerResultFragment.class).binding.playlistResult;
        SearchScreens.waitUntil(() -> playlists.favoriteList != null && playlists.favoriteList.size() > 0);
        SearchScreens.click(playlists.binding.tvMore);
        com.midero.goodtv.ui.search.speaker.resultlist.SpeakerResultListFragment lists =
                app.waitForTop(com.midero.goodtv.ui.search.speaker.resultlist.SpeakerResultListFragment.class);
        SearchScreens.waitUntil(() -> SearchScreens.count((RecyclerView) lists.binding.rvAllList) > 0);
    }

    @Test
    public void aTopicFilterAndTheSortReListTheSpeakersEpisodes() throws InterruptedException {
        SearchResultCardListView videos = (SearchResultCardListView) openSpeaker("陳", "陳恩典").binding.videoResult;
        SearchScreens.waitUntil(() -> videos.videoList != null && videos.videoList.size() > 0);
        SearchScreens.click(videos.binding.tvMore);
        com.midero.goodtv.ui.search.speaker.resultepisode.SpeakerResultEpisodeFragment episodes =
                app.waitForTop(com.midero.goodtv.ui.search.speaker.resultepisode.SpeakerResultEpisodeFragment.class);
        // Four episodes are listed before any filter.
        SearchScreens.waitUntil(() -> SearchScreens.count((RecyclerView) episodes.binding.rvVideo) == 4);

        // The topic filter leaves two of the four episodes.
        app.filterBy(episodes.binding.topic, episodes.binding.paramView, "饒恕");
        SearchScreens.waitUntil(() -> SearchScreens.names(episodes.adapter.videos).equals(java.util.Arrays.asList("重生的意義", "愛是恆久忍耐")));
        // Newest first reverses the pair the topic filter left.
        app.sortBy(episodes, null, com.midero.goodtv.R.string.search_advanced_filter_sort_newest_on_top);
        SearchScreens.waitUntil(() -> SearchScreens.names(episodes.adapter.videos).equals(java.util.Arrays.asList("愛是恆久忍耐", "重生的意義")));
    }

    @Test
    public void theSortReListsTheSpeakersPlaylists() throws InterruptedException {
        SearchResultCardListView playlists = (SearchResultCardListView) openSpeaker("陳", "陳恩典").binding.playlistResult;
        SearchScreens.waitUntil(() -> playlists.favoriteList != null && playlists.favoriteList.size() > 0);
        SearchScreens.click(playlists.binding.tvMore);
        com.midero.goodtv.ui.search.speaker.resultlist.SpeakerResultListFragment lists =
                app.waitForTop(com.midero.goodtv.ui.search.speaker.resultlist.SpeakerResultListFragment.class);
        // Five playlists are listed before sorting.
        SearchScreens.waitUntil(() -> SearchScreens.count((RecyclerView) lists.binding.rvAllList) == 5);

        // the series and topics holding 陳恩典's episodes, the one with the oldest newest episode first
        app.sortBy(lists, lists.binding.ibSort, com.midero.goodtv.R.string.search_advanced_filter_sort_oldest_on_top);
        // Only the first three of the five are checked, so the order of the last two is left open.
        SearchScreens.waitUntil(() -> SearchScreens.titles(lists.resultAdapter.resultList).subList(0, 3)
                .equals(java.util.Arrays.asList("約翰福音講座", "詩篇默想", "禱告的力量")));
    }
}

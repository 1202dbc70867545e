/*
 * Drives the search-by-scripture flow end to end under Robolectric. Each test starts the home
 * activity and walks to the book list through the shared SearchScreens helper. It then expands the
 * book 約翰福音 and taps one of its chapter chips to reach the GarraDexFragment result. From there the
 * tests follow a "More" link into the episode list or the playlist list, and check how speaker,
 * program and sort choices re-list them. Every wait goes through SearchScreens.waitUntil, which
 * idles the main looper in 50 ms steps for at most 200 rounds before failing with "timed out". So
 * each asserted count or title is the state the screens settle on, not a first snapshot.
 */
package com.midero.goodtv.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.midero.goodtv.testing.StandInBackend;
import com.midero.goodtv.ui.common.tagview.CustomTagView;
import com.midero.goodtv.ui.search.scripture.ScriptureItemView;
import com.midero.goodtv.ui.search.scripture.ScriptureSearchFragment;
import com.midero.goodtv.ui.search.scripture.result.GarraDexFragment;
import com.midero.goodtv.ui.search.scripture.resultepisode.GarraDexEpisodeFragment;
import com.midero.goodtv.ui.search.subview.SearchResultCardListView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.google.android.flexbox.FlexboxLayout;

@RunWith(RobolectricTestRunner.class)
public class ScriptureSearchTest {

    /**
     * A JUnit rule, so the StandInBackend is applied around every test method; JUnit builds a new
     * test instance per method, so each test gets its own.
     */
    @Rule
    public StandInBackend backend = new StandInBackend();

    /**
     * Holds the activity controller once a test starts the app; because each test has its own
     * instance, no screen state carries over between tests.
     */
    private final SearchScreens app = new SearchScreens();

    @After
    public void closeTheScreen() {
        // Pauses, stops and destroys the activity, but only if the test got as far as starting it;
        // a test that failed before startHome leaves nothing to close.
        app.close();
    }

    /** Opens John from the search screen's "search by scripture" row and taps one of its chapter chips. */
    private GarraDexFragment openJohn(int chapterChip) throws InterruptedException {
        // Row index 2 of the five search-by rows is the scripture search.
        ScriptureSearchFragment books = app.openSearchBy(2, ScriptureSearchFragment.class);
        SearchScreens.waitUntil(() -> SearchScreens.count(books.binding.rvContent) > 0);
        // The loop does not stop at the first hit, so the last matching index wins; -1 stays only
        // if no book name matches, and the assert below turns that into a failure.
        int john = -1;
        for (int i = 0; i < books.adapter.items.size(); i++) {
            if ("約翰福音".equals(books.adapter.items.get(i).book.getName())) john = i;
        }
        assertTrue(john >= 0);
        ((androidx.recyclerview.widget.RecyclerView) books.binding.rvContent).scrollToPosition(john);
        app.layout();
        ScriptureItemView row = (ScriptureItemView) ((androidx.recyclerview.widget.RecyclerView) books.binding.rvContent)
                .findViewHolderForAdapterPosition(john).itemView;
        // Tapping the row's root expands its chip area, which the visibility assert confirms
        // before any chip is read.
        SearchScreens.click(row.binding.rlRoot);
        assertEquals(View.VISIBLE, row.binding.llTag.getVisibility());
        // The chips are "all chapters" and the chapters that episodes cite: 1, 3 and 4.
        CustomTagView chip = (CustomTagView) ((FlexboxLayout) row.binding.tagContainer).getChildAt(chapterChip);
        // With that chip order, index 0 opens all of John's episodes and index 1 opens chapter 1
        // alone.
        SearchScreens.click(chip.viewHolder.rlRoot);
        return app.waitForTop(GarraDexFragment.class);
    }

    @Test
    public void aChapterChipShowsThatChaptersVideosAndMoreListsThemAll() throws InterruptedException {
        // Chip 1 is chapter 1, whose preview holds exactly one video.
        GarraDexFragment result = openJohn(1);
        SearchResultCardListView videos = (SearchResultCardListView) result.binding.videoResult;
        SearchScreens.waitUntil(() -> videos.videoList != null && videos.videoList.size() > 0);
        assertEquals("太初有道", videos.videoList.get(0).getDisplayName());
        assertEquals(1, videos.videoList.size());

        // "More" lists the chapter's episodes with their filters.
        SearchScreens.click(videos.binding.tvMore);
        // The chapter's full episode list matches its preview: one row.
        GarraDexEpisodeFragment episodes = app.waitForTop(GarraDexEpisodeFragment.class);
        SearchScreens.waitUntil(() -> SearchScreens.count((androidx.recyclerview.widget.RecyclerView) episodes.binding.rvVideo) == 1);
        // Back returns to the chapter result, whose playlist section is opened next.
        app.activity.onBackPressed();
        SearchResultCardListView playlists = (SearchResultCardListView) app.waitForTop(GarraDexFragment.class).binding.playlistResult;
        SearchScreens.waitUntil(() -> playlists.favoriteList != null && playlists.favoriteList.size() > 0);
        SearchScreens.click(playlists.binding.tvMore);
        com.midero.goodtv.ui.search.scripture.resultlist.GarraDexListFragment lists =
                app.waitForTop(com.midero.goodtv.ui.search.scripture.resultlist.GarraDexListFragment.class);
        SearchScreens.waitUntil(() -> SearchScreens.count((androidx.recyclerview.widget.RecyclerView) lists.binding.rvAllList) > 0);
    }

    @Test
    public void aSpeakerFilterAndTheSortReListTheChapterEpisodes() throws InterruptedException {
        // Chip 0 covers all chapters, so the preview holds three videos and the full list three
        // rows.
        SearchResultCardListView videos = (SearchResultCardListView) openJohn(0).binding.videoResult;
        SearchScreens.waitUntil(() -> videos.videoList != null && videos.videoList.size() == 3);
        SearchScreens.click(videos.binding.tvMore);
        GarraDexEpisodeFragment episodes = app.waitForTop(GarraDexEpisodeFragment.class);
        SearchScreens.waitUntil(() -> SearchScreens.count((androidx.recyclerview.widget.RecyclerView) episodes.binding.rvVideo) == 3);

        // Filtering by one speaker leaves two of the three episodes.
        app.filterBy(episodes.binding.speaker, episodes.binding.paramView, "陳恩典");
        // most viewed first, as the search asks by default
        SearchScreens.waitUntil(() -> SearchScreens.names(episodes.adapter.episodes).equals(java.util.Arrays.asList("太初有道", "重生的意義")));
        // Choosing newest first reverses that pair, so for these two the default order and the
        // date order disagree.
        app.sortBy(episodes, null, com.midero.goodtv.R.string.search_advanced_filter_sort_newest_on_top);
        SearchScreens.waitUntil(() -> SearchScreens.names(episodes.adapter.episodes).equals(java.util.Arrays.asList("重生的意義", "太初有道")));
    }

    @Test
    public void theSortAndASpeakerFilterReListTheChapterPlaylists() throws InterruptedException {
        SearchResultCardListView playlists = (SearchResultCardListView) openJohn(0).binding.playlistResult;
        SearchScreens.waitUntil(() -> playlists.favoriteList != null && playlists.favoriteList.size() > 0);
        SearchScreens.click(playlists.binding.tvMore);
        com.midero.goodtv.ui.search.scripture.resultlist.GarraDexListFragment lists =
                app.waitForTop(com.midero.goodtv.ui.search.scripture.resultlist.GarraDexListFragment.class);
        // Across all chapters exactly two playlists are gathered before any sort or filter.
        SearchScreens.waitUntil(() -> SearchScreens.count((androidx.recyclerview.widget.RecyclerView) lists.binding.rvAllList) == 2);

        // the series and the topic that hold John's episodes; the topic has the newest one
        app.sortBy(lists, lists.binding.ibSort, com.midero.goodtv.R.string.search_advanced_filter_sort_newest_on_top);
        SearchScreens.waitUntil(() -> SearchScreens.titles(lists.resultAdapter.playlists).equals(java.util.Arrays.asList("禱告的力量", "約翰福音講座")));
        // a program without John's episodes empties the list; the panel is titled as the program filter
        app.filterBy(lists.binding.program, lists.binding.paramView, "家庭生活");
        SearchScreens.waitUntil(() -> lists.resultAdapter.playlists != null && lists.resultAdapter.playlists.size() == 0);
        // Program and speaker dropdowns share one paramView, so its title shows which dropdown
        // opened it; here it must read as the program filter.
        assertEquals(lists.getString(com.midero.goodtv.R.string.scripture_result_list_program),
                ((com.midero.goodtv.ui.common.tagview.CustomTagDropdownContentView) lists.binding.paramView).binding.tvTitle.getText().toString());
        // Picking a different program brings both playlists back, so a new program choice replaces
        // the earlier one rather than adding to it.
        app.filterBy(lists.binding.program, lists.binding.paramView, "晨光信息");
        SearchScreens.waitUntil(() -> SearchScreens.titles(lists.resultAdapter.playlists).size() == 2);
        // The speaker filter then narrows the two playlists to the one series.
        app.filterBy(lists.binding.speaker, lists.binding.paramView, "陳恩典");
        SearchScreens.waitUntil(() -> SearchScreens.titles(lists.resultAdapter.playlists).equals(java.util.Arrays.asList("約翰福音講座")));

        // the card opens that series as a playlist (type 1, the series' id)
        app.layout();
        SearchScreens.click(((com.midero.goodtv.ui.common.cardview.MediumCollectionCardView) ((androidx.recyclerview.widget.RecyclerView) lists.binding.rvAllList)
                .findViewHolderForAdapterPosition(0).itemView).cardBinding.rlRoot);
        // The player fragment is polled until it is a PlayContentFragment, and only then are its
        // arguments read.
        SearchScreens.waitUntil(() -> app.activity.fragmentNavigator.getPlayerFragment() instanceof com.midero.goodtv.ui.home.home.playcontent.PlayContentFragment);
        android.os.Bundle playlist = app.activity.fragmentNavigator.getPlayerFragment().getArguments();
        assertEquals(1, playlist.getInt("BUNDLE_KEY_PLAYLIST_TYPE"));
        assertEquals(101, playlist.getInt("BUNDLE_KEY_PLAYLIST_ID"));
    }
}

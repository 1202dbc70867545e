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

    @Rule
    public StandInBackend backend = new StandInBackend();

    private final SearchScreens app = new SearchScreens();

    @After
    public void closeTheScreen() {
        app.close();
    }

    @Test
    public void aChapterChipShowsThatChaptersVideosAndMoreListsThemAll() throws InterruptedException {
        ScriptureSearchFragment books = app.openSearchBy(2, ScriptureSearchFragment.class);
        SearchScreens.waitUntil(() -> SearchScreens.count(books.binding.rvContent) > 0);
        int john = -1;
        for (int i = 0; i < books.adapter.items.size(); i++) {
            if ("約翰福音".equals(books.adapter.items.get(i).book.getName())) john = i;
        }
        assertTrue(john >= 0);
        ((androidx.recyclerview.widget.RecyclerView) books.binding.rvContent).scrollToPosition(john);
        app.layout();
        ScriptureItemView row = (ScriptureItemView) ((androidx.recyclerview.widget.RecyclerView) books.binding.rvContent)
                .findViewHolderForAdapterPosition(john).itemView;
        SearchScreens.click(row.binding.rlRoot);
        assertEquals(View.VISIBLE, row.binding.llTag.getVisibility());
        // The chips are the chapters that episodes cite: 1, 3 and 4.
        CustomTagView chapterOne = (CustomTagView) ((FlexboxLayout) row.binding.tagContainer).getChildAt(0);
        SearchScreens.click(chapterOne.viewHolder.rlRoot);

        GarraDexFragment result = app.waitForTop(GarraDexFragment.class);
        SearchResultCardListView videos = (SearchResultCardListView) result.binding.videoResult;
        SearchScreens.waitUntil(() -> videos.videoList != null && videos.videoList.size() > 0);
        assertEquals("太初有道", videos.videoList.get(0).getDisplayName());
        assertEquals(1, videos.videoList.size());

        // "More" lists the chapter's episodes with their filters.
        SearchScreens.click(videos.binding.tvMore);
        GarraDexEpisodeFragment episodes = app.waitForTop(GarraDexEpisodeFragment.class);
        SearchScreens.waitUntil(() -> SearchScreens.count((androidx.recyclerview.widget.RecyclerView) episodes.binding.rvVideo) == 1);
        app.activity.onBackPressed();
        SearchResultCardListView playlists = (SearchResultCardListView) app.waitForTop(GarraDexFragment.class).binding.playlistResult;
        SearchScreens.waitUntil(() -> playlists.favoriteList != null && playlists.favoriteList.size() > 0);
        SearchScreens.click(playlists.binding.tvMore);
        com.midero.goodtv.ui.search.scripture.resultlist.GarraDexListFragment lists =
                app.waitForTop(com.midero.goodtv.ui.search.scripture.resultlist.GarraDexListFragment.class);
        SearchScreens.waitUntil(() -> SearchScreens.count((androidx.recyclerview.widget.RecyclerView) lists.binding.rvAllList) > 0);
    }
}

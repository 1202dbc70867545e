/*
 * Tests the advanced search filter under Robolectric through SearchScreens, with results supplied
 * by the StandInBackend rule. Two tests open it with openSearchBy(4,
 * AdvancedFilterFragment.class), set pickers or a keyword, submit, and wait for rvResult to fill.
 * The third types into plain search and submits, then waits for AdvancedFilterFragment to reach
 * the top with results before changing the sort order. Each wait polls the main looper, so
 * assertions run only after results arrive.
 */
package com.midero.goodtv.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.midero.goodtv.testing.StandInBackend;
import com.midero.goodtv.ui.common.CustomSearchInputView;
import com.midero.goodtv.ui.common.cardview.MediumVideoCardView;
import com.midero.goodtv.ui.home.home.playcontent.PlayContentFragment;
import com.midero.goodtv.ui.search.advancedfilter.AdvancedFilterFragment;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.api.EpisodeArray;

@RunWith(RobolectricTestRunner.class)
public class AdvancedFilterFragmentTest {

    @Rule
    public StandInBackend backend = new StandInBackend();

    private final SearchScreens app = new SearchScreens();

    @After
    public void closeTheScreen() {
        app.close();
    }

    /**
     * The view must be a TextView, or the cast throws.
     */
    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    @Test
    public void thePickersNarrowTheSearchAndAResultOpensThePlayer() throws InterruptedException {
        AdvancedFilterFragment filter = app.openSearchBy(4, AdvancedFilterFragment.class);
        // Binding fields are used only after viewModel is set.
        SearchScreens.waitUntil(() -> filter.viewModel != null);
        assertEquals(View.VISIBLE, filter.binding.rlFilterBody.getVisibility());

        SearchScreens.click(filter.binding.cdbProgram);
        // pick returns the entries offered and chooses one; here the program list must include two
        // known programs.
        List<String> programs = SearchScreens.pick("晨光信息");
        assertTrue(programs.containsAll(java.util.Arrays.asList("詩歌時光", "家庭生活")));
        assertEquals("晨光信息", text(filter.binding.cdbProgram));
        SearchScreens.click(filter.binding.cdbSeries);
        List<String> series = SearchScreens.pick("詩篇默想");
        // With that program and series chosen, the series picker had offered three entries.
        assertEquals(3, series.size());
        SearchScreens.click(filter.binding.cdbAttribute);
        SearchScreens.pick("講道");
        SearchScreens.click(filter.binding.cdbYear);
        SearchScreens.pick("2024");
        SearchScreens.click(filter.binding.cdbLanguage);
        SearchScreens.pick(filter.getString(com.midero.goodtv.R.string.search_advanced_filter_lang_mandarin));
        // The year label is checked after the later picks to show it kept its value.
        assertEquals("2024", text(filter.binding.cdbYear));

        ((CustomSearchInputView) filter.binding.csivKeyword).setText("禱告");
        SearchScreens.click(filter.binding.btnSubmit);
        SearchScreens.waitUntil(() -> SearchScreens.count(filter.binding.rvResult) > 0);
        // With every picker set plus the keyword, exactly one episode must match.
        EpisodeArray found = filter.resultAdapter.items;
        assertEquals(1, found.size());
        assertEquals("在患難中的禱告", found.get(0).getDisplayName());
        assertEquals(View.VISIBLE, filter.binding.rlResult.getVisibility());

        // The result list must be laid out before findViewHolderForAdapterPosition(0) can return a
        // holder.
        app.layout();
        MediumVideoCardView card = (MediumVideoCardView) filter.binding.rvResult
                .findViewHolderForAdapterPosition(0).itemView;
        SearchScreens.click(card.holder.rlRoot);
        // Tapping the card's root must make PlayContentFragment the player fragment.
        SearchScreens.waitUntil(() -> app.activity.fragmentNavigator.getPlayerFragment() instanceof PlayContentFragment);
    }

    @Test
    public void aSimplifiedKeywordFindsTheTraditionalNamedEpisodes() throws InterruptedException {
        AdvancedFilterFragment filter = app.openSearchBy(4, AdvancedFilterFragment.class);
        SearchScreens.waitUntil(() -> filter.viewModel != null);
        ((CustomSearchInputView) filter.binding.csivKeyword).setText("约翰福音");
        // The keyword is typed in simplified characters while the episode names use traditional
        // ones, and the search must still return them.
        SearchScreens.click(filter.binding.btnSubmit);
        // the three episodes of the series 約翰福音講座
        SearchScreens.waitUntil(() -> SearchScreens.count(filter.binding.rvResult) == 3);
        assertTrue(SearchScreens.names(filter.resultAdapter.items).contains("太初有道"));
    }

    @Test
    public void sortRerunsTheSearchInTheChosenOrder() throws InterruptedException {
        SearchFragment search = app.openSearch();
        SearchScreens.waitUntil(() -> search.viewModel != null);
        ((CustomSearchInputView) search.binding.csivKeyword).setText("信息");
        ((CustomSearchInputView) search.binding.csivKeyword).submitSearch();
        // Submitting from plain search is expected to bring AdvancedFilterFragment to the top with
        // results, so more than one result is awaited before sorting.
        AdvancedFilterFragment filter = app.waitForTop(AdvancedFilterFragment.class);
        SearchScreens.waitUntil(() -> SearchScreens.count(filter.binding.rvResult) > 1);

        SearchScreens.click(filter.binding.ibSort);
        SearchScreens.pick(filter.getString(com.midero.goodtv.R.string.search_advanced_filter_sort_oldest_on_top));
        // The option, the refilled list and its first name are polled together, since the list
        // refills after the option changes. The test expects oldest-on-top to be stored as
        // sortOption 3.
        SearchScreens.waitUntil(() -> filter.resultAdapter.items != null && filter.viewModel.sortOption.getValue() == 3
                && "太初有道".equals(filter.resultAdapter.items.get(0).getDisplayName()));
    }
}

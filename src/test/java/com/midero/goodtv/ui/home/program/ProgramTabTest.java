/*
 * Robolectric tests of the program tab against the backend rule, driven through ScreenSteps.
 * openProgramTab switches to tab 3 and waits for the pager to hold four pages: the all page
 * followed by three category pages. The tests check the tab titles and the tag dropdown, and check
 * that an item on the all page opens the episode player. They also check that a category card
 * opens ProgramContentFragment with that programme's node and name.
 */
package com.midero.goodtv.ui.home.program;

import static com.midero.goodtv.ui.home.program.ScreenSteps.row;
import static com.midero.goodtv.ui.home.program.ScreenSteps.tap;
import static com.midero.goodtv.ui.home.program.ScreenSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.midero.goodtv.R;
import com.midero.goodtv.testing.StandInBackend;
import com.midero.goodtv.ui.home.home.playcontent.PlayContentFragment;
import com.midero.goodtv.ui.home.program.programcontent.ProgramContentFragment;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProgramTabTest {

    @Rule
    public StandInBackend backend = new StandInBackend();

    private final ScreenSteps app = new ScreenSteps();

    @After
    public void closeTheScreen() {
        // Pauses, stops and destroys the home activity this test started.
        app.close();
    }

    private ProgramFragment openProgramTab() throws InterruptedException {
        ProgramFragment program = (ProgramFragment) app.openTab(3);
        // The pager adapter is created after the categories load, so the test waits for it and for
        // all four pages.
        waitUntil(() -> program.pagerAdapter != null && program.pagerAdapter.fragments.size() == 4);
        return program;
    }

    @Test
    public void theTabShowsAllAndTheCategoriesAndTheTagPanelPicksAPage() throws InterruptedException {
        ProgramFragment program = openProgramTab();
        TabLayout tabs = (TabLayout) program.binding.tabLayout;
        assertEquals(4, tabs.getTabCount());
        // Tab 0 is the fixed all title; the categories follow it, with 音樂 at index 2.
        assertEquals(app.activity.getString(R.string.program_cate_all), tabs.getTabAt(0).getText());
        assertEquals("音樂", tabs.getTabAt(2).getText());

        tap(program.binding.ivDropdown);
        assertEquals(View.VISIBLE, program.binding.llCategoriesDropdown.getVisibility());
        // Opening the dropdown builds one tag view per tab, so there are four tag views, like the
        // four tabs.
        assertEquals(4, program.tagViews.size());
        tap(program.tagViews.get(2));
        // Tapping tag 2 moves the pager to page 2, marks that tag selected and closes the
        // dropdown.
        assertEquals(2, ((ViewPager2) program.binding.viewPager).getCurrentItem());
        assertTrue(program.tagViews.get(2).findViewById(R.id.tvTag).isSelected());
        assertEquals(View.GONE, program.binding.llCategoriesDropdown.getVisibility());
    }

    @Test
    public void allShowsTheNewArrivalsAndOneOpensTheEpisodePlayer() throws InterruptedException {
        ProgramFragment program = openProgramTab();
        ProgramAllFragment all = (ProgramAllFragment) program.pagerAdapter.fragments.get(0);
        RecyclerView row = all.binding.vNewArrivalEpisodes.findViewById(R.id.rvContent);
        waitUntil(() -> row.getAdapter() != null && row.getAdapter().getItemCount() > 0);
        // Takes the id of the first new-arrival node, which the row tapped next shows.
        int newest = all.viewModel.newArrivals.getValue().getProgramNode(0).getId();

        tap(row(row, 0));
        waitUntil(() -> app.activity.getTopFragment() instanceof PlayContentFragment);
        // The player fragment receives that node's id under the episode id argument.
        assertEquals(newest, app.activity.getTopFragment().getArguments().getInt("BUNDLE_KEY_EPISODE_ID"));
    }

    @Test
    public void aCategoryShowsItsProgramsAndACardOpensTheProgramContent() throws InterruptedException {
        ProgramFragment program = openProgramTab();
        ProgramCategoryFragment music = (ProgramCategoryFragment) program.pagerAdapter.fragments.get(2);
        // The music category holds a single programme card.
        waitUntil(() -> music.adapter.getItemCount() == 1);
        View card = row((RecyclerView) music.binding.rvProgram, 0);
        // The card's text view with id V8 shows the programme name.
        assertEquals("詩歌時光", ((TextView) card.findViewById(R.id.V8)).getText().toString());

        tap(card);
        waitUntil(() -> app.activity.getTopFragment() instanceof ProgramContentFragment);
        ProgramContentFragment content = (ProgramContentFragment) app.activity.getTopFragment();
        // The card opens the programme with node 200 and passes its name along.
        assertEquals(200, content.nodeId);
        assertEquals("詩歌時光", content.programName);
    }
}

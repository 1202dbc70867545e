/*
 * Checks the main search screen reached from the home toolbar. It covers submitting keywords, the
 * empty-keyword alert, the keyword history, the cancel button and the home screen's hot search
 * rows. Each test starts the activity through SearchScreens and acts on the views as a user would.
 * It then reads the view model, the dialogs Robolectric records and the fragment on top of the
 * navigation stack. Whether a keyword is typed, rerun from history or tapped in hot search, the
 * tests check that the advanced filter opens and receives that keyword.
 */
package com.midero.goodtv.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.midero.goodtv.R;
import com.midero.goodtv.testing.StandInBackend;
import com.midero.goodtv.ui.common.CustomSearchInputView;
import com.midero.goodtv.ui.search.advancedfilter.AdvancedFilterFragment;
import com.midero.goodtv.ui.search.subview.SearchRecordItemView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest {

    @Rule
    public StandInBackend backend = new StandInBackend();

    private final SearchScreens app = new SearchScreens();

    @After
    public void closeTheScreen() {
        app.close();
    }

    private SearchFragment openSearch() throws InterruptedException {
        // Waits for all five search-by rows, so the screen is fully built before any test acts on
        // it.
        SearchFragment search = app.openSearch();
        SearchScreens.waitUntil(() -> SearchScreens.count(search.binding.rvSearchMore) == 5);
        return search;
    }

    private static void submit(SearchFragment search, String keyword) {
        CustomSearchInputView input = (CustomSearchInputView) search.binding.csivKeyword;
        input.setText(keyword);
        input.submitSearch();
        // Runs the work that submitSearch posted to the main thread before the test inspects the
        // outcome.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aKeywordGoesToTheFrontOfTheHistoryAndOpensTheAdvancedFilter() throws InterruptedException {
        SearchFragment search = openSearch();

        submit(search, "禱告");
        AdvancedFilterFragment filter = app.waitForTop(AdvancedFilterFragment.class);
        // The history is kept newest first, so the keyword just submitted sits at index 0.
        assertEquals("禱告", search.viewModel.records.getValue().get(0));
        SearchScreens.waitUntil(() -> SearchScreens.count(filter.binding.rvResult) > 0);
        // The advanced filter shows the same keyword in its own input field, and its result list
        // must fill.
        assertEquals("禱告", ((CustomSearchInputView) filter.binding.csivKeyword).getText());
    }

    @Test
    public void anEmptyKeywordShowsTheAlertAndStays() throws InterruptedException {
        SearchFragment search = openSearch();

        submit(search, "");
        // ShadowAlertDialog returns the most recently shown dialog, here the alert raised by the
        // empty submission.
        AlertDialog alert = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(search.getString(R.string.login_invalid_input),
                ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        // assertSame proves no other screen was pushed on top of the search fragment.
        assertSame(search, app.top());
    }

    @Test
    public void historyKeepsNewestFirstWithoutCaseDuplicatesAndRowsRerunDeleteAndClear() throws InterruptedException {
        SearchFragment search = openSearch();
        // Clear all, after the confirm dialog.
        SearchScreens.click(search.binding.tvClearRecord);
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // After clearing, the records value is null rather than an empty list, and the no-record
        // label is shown.
        assertNull(search.viewModel.records.getValue());
        assertEquals(View.VISIBLE, search.binding.tvNoRecord.getVisibility());

        search.viewModel.addRecord("Abc");
        search.viewModel.addRecord("xyz");
        // Trace: "Abc" and "xyz" go in, then "ABC" matches "Abc" ignoring case. The list keeps one
        // entry, still spelled "Abc", and moves it ahead of "xyz".
        search.viewModel.addRecord("ABC");
        assertEquals(Arrays.asList("Abc", "xyz"), search.viewModel.records.getValue());

        // Laid out so the history rows are bound; the holder at position 1 is "xyz".
        app.layout();
        SearchRecordItemView second = (SearchRecordItemView) search.binding.rvSearchRecord
                .findViewHolderForAdapterPosition(1).itemView;
        SearchScreens.click(second.binding.ibDelete);
        assertEquals(Arrays.asList("Abc"), search.viewModel.records.getValue());

        // Laid out again because the deletion changed the list; position 0 is now "Abc".
        app.layout();
        SearchRecordItemView first = (SearchRecordItemView) search.binding.rvSearchRecord
                .findViewHolderForAdapterPosition(0).itemView;
        SearchScreens.click(first.binding.rlRoot);
        AdvancedFilterFragment filter = app.waitForTop(AdvancedFilterFragment.class);
        // Tapping a history row reruns it, passing the keyword to the filter in its arguments.
        assertEquals("Abc", filter.getArguments().getString("BUNDLE_KEY_KEYWORD"));
    }

    @Test
    public void focusShowsCancelAndCancelEndsSearching() throws InterruptedException {
        SearchFragment search = openSearch();
        CustomSearchInputView input = (CustomSearchInputView) search.binding.csivKeyword;
        EditText field = (EditText) input.binding.etInput;

        // A finger on the screen: leaving the field puts the focus nowhere.
        try {
            // ViewRootImpl is not public API, so ensureTouchModeLocally is reached by reflection
            // on the root view's parent, the view root, to put the window in touch mode.
            java.lang.reflect.Method touch = Class.forName("android.view.ViewRootImpl")
                    .getDeclaredMethod("ensureTouchModeLocally", boolean.class);
            touch.setAccessible(true);
            touch.invoke(field.getRootView().getParent(), true);
        } catch (ReflectiveOperationException e) {
            // A failed reflective call ends the test as a failure instead of letting it run
            // outside touch mode.
            throw new AssertionError(e);
        }
        ShadowLooper.idleMainLooper();
        org.junit.Assert.assertTrue(field.isInTouchMode());
        field.requestFocus();
        field.setText("abc");
        ShadowLooper.idleMainLooper();
        // Focus plus typed text makes the cancel button appear.
        assertEquals(View.VISIBLE, search.binding.tvCancel.getVisibility());

        SearchScreens.click(search.binding.tvCancel);
        assertEquals(View.GONE, search.binding.tvCancel.getVisibility());
        // Cancel hides itself and empties the input.
        assertEquals("", input.getText());
    }

    @Test
    public void aHotSearchRowOpensTheAdvancedFilterWithItsKeyword() throws InterruptedException {
        // startHome returns only once the hot search list has rows, so row 0 exists.
        app.startHome();
        androidx.recyclerview.widget.RecyclerView rows =
                app.activity.findViewById(R.id.hotSearch).findViewById(R.id.rvContent);
        app.layout();
        com.midero.goodtv.ui.home.home.subview.HomeHotSearchItemView row =
                (com.midero.goodtv.ui.home.home.subview.HomeHotSearchItemView)
                        rows.findViewHolderForAdapterPosition(0).itemView;
        SearchScreens.click(row.binding.rlContent);

        AdvancedFilterFragment filter = app.waitForTop(AdvancedFilterFragment.class);
        String keyword = filter.getArguments().getString("BUNDLE_KEY_KEYWORD");
        // The keyword handed to the filter is exactly the label shown on the tapped row.
        assertEquals(((android.widget.TextView) row.binding.tvLabel).getText().toString(), keyword);
        SearchScreens.waitUntil(() -> SearchScreens.count(filter.binding.rvResult) > 0);
    }
}

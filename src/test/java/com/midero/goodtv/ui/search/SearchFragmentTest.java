package com.midero.goodtv.ui.search;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import com.midero.goodtv.R;
import com.midero.goodtv.testing.StandInBackend;
import com.midero.goodtv.ui.common.CustomSearchInputView;
import com.midero.goodtv.ui.search.advancedfilter.AdvancedFilterFragment;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest {

    @Rule
    public StandInBackend backend = new StandInBackend();

    private final SearchScreens app = new SearchScreens();

    @After
    public void closeTheScreen() {
        app.close();
    }

    @Test
    public void aKeywordGoesToTheFrontOfTheHistoryAndOpensTheAdvancedFilter() throws InterruptedException {
        SearchFragment search = app.openSearch();
        SearchScreens.waitUntil(() -> SearchScreens.count(search.binding.rvSearchMore) == 5);

        CustomSearchInputView input = (CustomSearchInputView) search.binding.csivKeyword;
        input.setText("禱告");
        input.submitSearch();
        AdvancedFilterFragment filter = app.waitForTop(AdvancedFilterFragment.class);
        assertEquals("禱告", search.viewModel.records.getValue().get(0));
        app.waitUntil(() -> SearchScreens.count(filter.binding.rvResult) > 0);
    }
}

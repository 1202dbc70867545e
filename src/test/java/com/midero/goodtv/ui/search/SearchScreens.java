package com.midero.goodtv.ui.search;

import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.midero.goodtv.R;
import com.midero.goodtv.ui.base.BaseFragment;
import com.midero.goodtv.ui.home.HomeActivity;
import com.midero.goodtv.util.DoubleClickUtil;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/** Test support: starts the app and walks to the search screens the way a user does. */
final class SearchScreens {

    ActivityController<HomeActivity> controller;
    HomeActivity activity;

    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
        assertTrue("timed out", done.getAsBoolean());
    }

    static int count(RecyclerView list) {
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    HomeActivity startHome() throws InterruptedException {
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        activity = controller.get();
        waitUntil(() -> {
            View hotSearch = activity.findViewById(R.id.hotSearch);
            return hotSearch != null && count(hotSearch.findViewById(R.id.rvContent)) > 0;
        });
        return activity;
    }

    void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    BaseFragment top() {
        return activity.getTopFragment();
    }

    @SuppressWarnings("unchecked")
    <T extends BaseFragment> T waitForTop(Class<T> type) throws InterruptedException {
        waitUntil(() -> type.isInstance(top()) && top().getView() != null);
        return (T) top();
    }

    static void click(View view) {
        DoubleClickUtil.lastClickTime = 0;
        assertTrue(view.performClick());
        ShadowLooper.idleMainLooper();
    }

    /** Taps the search button of the Home toolbar. */
    SearchFragment openSearch() throws InterruptedException {
        startHome();
        View toolbar = top().getView().findViewById(R.id.toolbar);
        click(toolbar.findViewById(R.id.llFuncRight1));
        return waitForTop(SearchFragment.class);
    }

    /** Keeps the view tree laid out so that RecyclerViews bind their rows. */
    void layout() {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        ShadowLooper.idleMainLooper();
    }

    /** Taps one of the five "search by" rows of the search screen. */
    <T extends BaseFragment> T openSearchBy(int row, Class<T> screen) throws InterruptedException {
        SearchFragment search = openSearch();
        waitUntil(() -> count(search.binding.rvSearchMore) == 5);
        layout();
        com.midero.goodtv.ui.search.subview.SearchMoreItemView item =
                (com.midero.goodtv.ui.search.subview.SearchMoreItemView)
                        search.binding.rvSearchMore.findViewHolderForAdapterPosition(row).itemView;
        click(item.binding.cvRoot);
        return waitForTop(screen);
    }

    /** Picks the row with this label in the picker dialog on screen; returns the labels offered. */
    static java.util.List<String> pick(String label) {
        com.midero.goodtv.ui.common.stateiconpicker.CustomStateIconPicker picker =
                (com.midero.goodtv.ui.common.stateiconpicker.CustomStateIconPicker)
                        org.robolectric.shadows.ShadowDialog.getLatestDialog();
        java.util.List<String> labels = new java.util.ArrayList<>();
        for (com.midero.goodtv.ui.common.stateiconpicker.CustomStateIconPicker.CustomStateIconPickerData d : picker.items) {
            labels.add(d.getLabel());
        }
        int i = labels.indexOf(label);
        assertTrue(label + " not in " + labels, i >= 0);
        picker.dismiss();
        picker.listener.onItemSelected(i, picker.items.get(i));
        ShadowLooper.idleMainLooper();
        return labels;
    }

    /** The display names of a result list, in order. */
    static java.util.List<String> names(app.api.EpisodeArray list) {
        java.util.List<String> names = new java.util.ArrayList<>();
        for (int i = 0; list != null && i < list.size(); i++) names.add(list.get(i).getDisplayName());
        return names;
    }

    /** The names of a playlist list, in order. */
    static java.util.List<String> titles(app.api.PlaylistArray list) {
        java.util.List<String> names = new java.util.ArrayList<>();
        for (int i = 0; list != null && i < list.size(); i++) names.add(list.get(i).getDisplayName());
        return names;
    }

    /** Opens a filter dropdown, taps the tag with this label in its panel and confirms. */
    void filterBy(View dropdown, View panelView, String label) throws InterruptedException {
        click(((com.midero.goodtv.ui.common.tagview.CustomTagDropdownView) dropdown).binding.rlRoot);
        com.midero.goodtv.ui.common.tagview.CustomTagDropdownContentView panel =
                (com.midero.goodtv.ui.common.tagview.CustomTagDropdownContentView) panelView;
        assertTrue(panel.getVisibility() == View.VISIBLE);
        int i = 0;
        while (i < panel.items.size() && !label.equals(panel.items.get(i).getName())) i++;
        assertTrue(label + " not offered", i < panel.items.size());
        RecyclerView tags = (RecyclerView) panel.binding.rvTag;
        tags.scrollToPosition(i);
        layout();
        int at = i;
        waitUntil(() -> tags.findViewHolderForAdapterPosition(at) != null);
        click(((com.midero.goodtv.ui.common.tagview.CustomTagView) tags.findViewHolderForAdapterPosition(i).itemView).viewHolder.rlRoot);
        assertTrue(panel.items.get(i).isSelected());
        // a single-choice panel (no confirm button) applies the tap at once
        if (panel.binding.btnConfirm.getVisibility() == View.VISIBLE) click(panel.binding.btnConfirm);
    }

    /** Taps a result screen's sort button (the toolbar's, unless given) and picks the order with this label. */
    void sortBy(BaseFragment screen, View button, int label) {
        click(button != null ? button : screen.getView().findViewById(R.id.toolbar).findViewById(R.id.llFuncRight1));
        pick(screen.getString(label));
    }
}

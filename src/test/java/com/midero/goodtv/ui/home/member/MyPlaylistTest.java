/*
 * Tests custom playlists end to end. Data goes onto the backend through the same
 * Member/customPlaylist call the app uses, and the playlist is reached through the member menu.
 * The tests then reorder by drag in SortVideoActivity, sort locally by date, delete and play an
 * episode, and rename and delete the playlist through the toolbar menu. names reads the episode
 * order the view model holds and serverEpisodes reads the order the backend stores, so most
 * changes are checked on both sides. openSeededPlaylist needs the test to have logged in and
 * created exactly one playlist first.
 */
package com.midero.goodtv.ui.home.member;

import static org.junit.Assert.assertEquals;

import static com.midero.goodtv.ui.home.program.ScreenSteps.tap;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.midero.goodtv.ui.base.Toolbar;
import com.midero.goodtv.ui.common.addplaylist.AddPlaylistDialog;
import com.midero.goodtv.ui.common.cardview.MediumVideoCardView;
import com.midero.goodtv.ui.common.cardview.SmallCollectionCardView;
import com.midero.goodtv.ui.common.iconpicker.CustomIconPicker;
import com.midero.goodtv.ui.common.stateiconpicker.CustomStateIconPicker;
import com.midero.goodtv.ui.home.HomeActivity;
import com.midero.goodtv.ui.home.home.playcontent.PlayContentFragment;
import com.midero.goodtv.ui.home.member.myplaylist.MyPlaylistContentFragment;
import com.midero.goodtv.ui.home.member.myplaylist.MyPlaylistFragment;
import com.midero.goodtv.ui.home.member.myplaylist.SortVideoActivity;
import com.midero.goodtv.ui.home.member.myplaylist.SortVideoFragment;
import com.midero.goodtv.ui.home.member.subview.MemberMenuItemView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.playlist.SortVideoDragListener;

@RunWith(RobolectricTestRunner.class)
public class MyPlaylistTest extends MemberTestBase {

    /**
     * Lays the list out at 1080x1920 so the rows on screen are bound; a position outside that area
     * has no holder, and the lookup then throws a NullPointerException.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Joins the episode ids in the view model's current order, for example "5001 5002 5003"; trim
     * drops the trailing space.
     */
    private static String names(MyPlaylistContentFragment screen) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < screen.viewModel.playlistItemsData.getValue().getEpisodeCount(); i++)
            b.append(screen.viewModel.playlistItemsData.getValue().getEpisode(i).getEpisodeId()).append(' ');
        return b.toString().trim();
    }

    /**
     * Reads back the episodes as the backend stores them; optJSONArray gives null if the body has
     * no episodeList.
     */
    private static JSONArray serverEpisodes(int playlistId) throws Exception {
        return call("Member/customPlaylist", new JSONObject().put("playlistId", playlistId)).getRespBody().optJSONArray("episodeList");
    }

    private MyPlaylistContentFragment openSeededPlaylist(HomeActivity activity) throws Exception {
        MemberFragment member = openMemberTab(activity);
        // Waits for the five-row logged-in menu before clicking, so position 1 is a row of that
        // layout.
        waitUntil(() -> member.menuAdapter.getItemCount() == 5);
        ((MemberMenuItemView) member.binding.rvMenu.findViewHolderForAdapterPosition(1).itemView).binding.rlContent.performClick();
        waitUntil(() -> top(activity) instanceof MyPlaylistFragment);
        MyPlaylistFragment grid = (MyPlaylistFragment) top(activity);
        // One card is expected: the playlist the test created before opening the tab.
        waitUntil(() -> grid.binding.rvContent.getAdapter().getItemCount() == 1);

        // Creating "Evening" through the dialog also covers the add path, and the grid grows from
        // 1 to 2.
        grid.onPageSelected(6); // the toolbar's "new playlist"
        AddPlaylistDialog input = (AddPlaylistDialog) ShadowDialog.getLatestDialog();
        input.binding.civInput.setText("Evening");
        input.binding.btnSubmit.performClick();
        waitUntil(() -> grid.binding.rvContent.getAdapter().getItemCount() == 2);

        ((SmallCollectionCardView) row(grid.binding.rvContent, 0)).cardBinding.rlTopLayer.performClick();
        // The wait covers the loaded data as well as the fragment, since names reads
        // playlistItemsData right away.
        waitUntil(() -> top(activity) instanceof MyPlaylistContentFragment
                && ((MyPlaylistContentFragment) top(activity)).viewModel.playlistItemsData.getValue() != null);
        return (MyPlaylistContentFragment) top(activity);
    }

    @Test
    public void aPlaylistIsCreatedOpenedSortedReorderedTrimmedAndPlayed() throws Exception {
        HomeActivity activity = startApp();
        logIn();
        // The create call returns the new id, which the add calls below and serverEpisodes need.
        int id = call("Member/customPlaylist", new JSONObject().put("name", "Morning")
                .put("episodeIds", new JSONArray().put(5001))).getRespBody().getInt("id");
        for (int ep : new int[]{5002, 5003}) { // added a second apart, so their dates differ
            // A 1100 ms gap is more than a second, so the three dates differ even if stored to
            // whole seconds; the date sort below depends on distinct dates.
            Thread.sleep(1100);
            call("Member/customPlaylist", new JSONObject().put("ids", new JSONArray().put(id)).put("episodeIds", new JSONArray().put(ep)));
        }
        MyPlaylistContentFragment screen = openSeededPlaylist(activity);
        assertEquals("5001 5002 5003", names(screen));

        // reorder by drag: the last row goes first, and confirm sends the order
        screen.onPageSelected(7);
        // Action 2 of the picker starts SortVideoActivity for a result. Robolectric only records
        // that start, so the test builds the activity itself from the captured intent.
        CustomIconPicker actions = (CustomIconPicker) ShadowDialog.getLatestDialog();
        actions.listener.onItemSelected(2, actions.items.get(2));
        ShadowActivity.IntentForResult reorder = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SortVideoActivity.class.getName(), reorder.intent.getComponent().getClassName());
        ActivityController<SortVideoActivity> c = Robolectric.buildActivity(SortVideoActivity.class, reorder.intent).setup();
        controllers.add(c);
        // A one-element array lets the lambda hand the fragment out; the wait ends only once the
        // fragment's view model is set.
        SortVideoFragment[] sorter = new SortVideoFragment[1];
        waitUntil(() -> {
            for (Fragment f : c.get().getSupportFragmentManager().getFragments())
                if (f instanceof SortVideoFragment && ((SortVideoFragment) f).viewModel != null) sorter[0] = (SortVideoFragment) f;
            return sorter[0] != null;
        });
        // Dragging position 2 to 0 moves 5003 to the front: "5001 5002 5003" becomes "5003 5001
        // 5002".
        new SortVideoDragListener(sorter[0]).onItemDragEnded(2, 0);
        sorter[0].binding.btnConfirm.performClick();
        // Confirm sends the new order and finishes the sorter, so the backend's first episode can
        // be checked before the playlist screen has heard anything.
        waitUntil(() -> c.get().isFinishing());
        assertEquals(5003, serverEpisodes(id).getJSONObject(0).getInt("episodeId"));
        // Delivering the sorter's result intent to HomeActivity is what makes the playlist screen
        // show the new order.
        shadowOf(activity).receiveResult(reorder.intent, Activity.RESULT_OK, shadowOf(c.get()).getResultIntent());
        waitUntil(() -> names(screen).equals("5003 5001 5002"));

        // local sort by date both ways, then back to the playlist's own order
        java.util.Set<String> byDate = new java.util.HashSet<>();
        // Options 1 and 2 sort by date, one in each direction, and 0 returns to the playlist's own
        // order; a set is collected so the test doesn't fix which of 1 and 2 is ascending.
        for (int option : new int[]{1, 2, 0}) {
            screen.onPageSelected(8);
            CustomStateIconPicker sort = (CustomStateIconPicker) ShadowDialog.getLatestDialog();
            sort.listener.onItemSelected(option, sort.items.get(option));
            byDate.add(names(screen));
        }
        // The dates rise from 5001 to 5003 because of the gaps above, so the date sorts give that
        // order and its reverse, and option 0 gives back the dragged order.
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("5001 5002 5003", "5003 5002 5001", "5003 5001 5002")), byDate);

        // swipe + confirm removes one
        row(screen.binding.rvContent, 0).findViewById(com.midero.goodtv.R.id.llDel).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the confirmed delete, both the list and the backend must go from three episodes to
        // two.
        waitUntil(() -> screen.binding.rvContent.getAdapter().getItemCount() == 2);
        assertEquals(2, serverEpisodes(id).length());

        ((MediumVideoCardView) row(screen.binding.rvContent, 0).findViewById(com.midero.goodtv.R.id.mediumVideoCardView)).holder.rlRoot.performClick();
        // Tapping the first remaining card must open the player fragment.
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(PlayContentFragment.class.getName()) != null);
    }

    @Test
    public void theToolbarsActionsMenuRenamesAndDeletesThePlaylist() throws Exception {
        HomeActivity activity = startApp();
        logIn();
        // Only one playlist with one episode is needed here, so the returned id is ignored.
        call("Member/customPlaylist", new JSONObject().put("name", "Morning").put("episodeIds", new JSONArray().put(5001)));
        MyPlaylistContentFragment screen = openSeededPlaylist(activity);
        Toolbar toolbar = screen.binding.toolbar;

        tap(toolbar.binding.llFuncRight1);
        tap(row(((CustomIconPicker) ShadowDialog.getLatestDialog()).binding.rvContent, 0)); // rename
        AddPlaylistDialog rename = (AddPlaylistDialog) ShadowDialog.getLatestDialog();
        rename.binding.civInput.setText("Dawn");
        rename.binding.btnSubmit.performClick();
        // contentEquals compares the title's CharSequence without turning it into a String first.
        waitUntil(() -> "Dawn".contentEquals(toolbar.binding.tvTitle.getText()));

        Thread.sleep(600); // the toolbar drops a second tap within half a second
        tap(toolbar.binding.llFuncRight1);
        tap(row(((CustomIconPicker) ShadowDialog.getLatestDialog()).binding.rvContent, 1)); // delete
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Deleting returns to the grid, where only "Evening" from openSeededPlaylist is left.
        waitUntil(() -> top(activity) instanceof MyPlaylistFragment
                && ((MyPlaylistFragment) top(activity)).binding.rvContent.getAdapter().getItemCount() == 1);
    }
}

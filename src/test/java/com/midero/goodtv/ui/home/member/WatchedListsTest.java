/*
 * Tests the full lists of watched videos and watched channels opened from the "more" link of the
 * member tab's rows. memberTabWithHistory logs in, records two episodes and two channels with the
 * player's record calls, and waits until both rows show two cards. Each test deletes an entry by
 * swipe and confirm and checks the list, and in two of the tests the backend, before a tap opens
 * the player. One test confirms two deletes back to back and expects both to be removed.
 */
package com.midero.goodtv.ui.home.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.midero.goodtv.ui.common.cardview.MediumChannelCardView;
import com.midero.goodtv.ui.common.cardview.MediumVideoCardView;
import com.midero.goodtv.ui.home.HomeActivity;
import com.midero.goodtv.ui.home.home.playcontent.PlayContentFragment;
import com.midero.goodtv.ui.home.member.subview.MemberCardListView;
import com.midero.goodtv.ui.home.member.watchedchannel.WatchedChannelFragment;
import com.midero.goodtv.ui.home.member.watchedvideo.WatchedVideoFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WatchedListsTest extends MemberTestBase {

    /**
     * Lays the list out at 1080x1920 so rows are bound before the holder lookup.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Presses the positive button of the newest dialog; the cast fails if it isn't an AlertDialog.
     */
    private static void confirmLatestDialog() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * The player counts as open once its fragment is registered under its class name as tag.
     */
    private static boolean playerOpened(HomeActivity activity) {
        return activity.getSupportFragmentManager().findFragmentByTag(PlayContentFragment.class.getName()) != null;
    }

    /**
     * The HomeActivity goes back through out because the method already returns the fragment.
     */
    private MemberFragment memberTabWithHistory(HomeActivity[] out) throws Exception {
        out[0] = startApp();
        logIn();
        // Two distinct ids each, so each row should reach exactly two cards.
        for (int id : new int[]{5001, 5002}) call("Record/episode-count", new JSONObject().put("episodeId", id));
        for (int id : new int[]{701, 702}) call("Record/channel-count", new JSONObject().put("channelId", id));
        MemberFragment member = openMemberTab(out[0]);
        waitUntil(() -> member.binding.videoList.adapter.getItemCount() == 2
                && member.binding.channelList.adapter.getItemCount() == 2);
        return member;
    }

    @Test
    public void watchedVideosOpenFromMoreAndAConfirmedSwipeRemovesOne() throws Exception {
        HomeActivity[] a = new HomeActivity[1];
        MemberFragment member = memberTabWithHistory(a);
        HomeActivity activity = a[0];
        MemberCardListView videos = member.binding.videoList;

        videos.binding.tvMore.performClick();
        waitUntil(() -> top(activity) instanceof WatchedVideoFragment);
        WatchedVideoFragment screen = (WatchedVideoFragment) top(activity);
        RecyclerView list = screen.binding.rvContent;
        waitUntil(() -> list.getAdapter().getItemCount() == 2);

        // llDel is the row's delete control, and clicking it asks for the confirmation handled
        // next.
        row(list, 0).findViewById(com.midero.goodtv.R.id.llDel).performClick();
        confirmLatestDialog();
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        // The backend's recent episodes must also drop to one, so the delete reached the server.
        assertEquals(1, call("Member/recentEpisodes", new JSONObject()).getRespBody().optJSONArray("recentEpisodes").length());

        ((MediumVideoCardView) row(list, 0).findViewById(com.midero.goodtv.R.id.mediumVideoCardView)).holder.rlRoot.performClick();
        waitUntil(() -> playerOpened(activity));
    }

    @Test
    public void twoWatchedVideosDeletedBeforeEitherReplyAreBothRemoved() throws Exception {
        HomeActivity[] a = new HomeActivity[1];
        MemberFragment member = memberTabWithHistory(a);
        member.binding.videoList.binding.tvMore.performClick();
        waitUntil(() -> top(a[0]) instanceof WatchedVideoFragment);
        RecyclerView list = ((WatchedVideoFragment) top(a[0])).binding.rvContent;
        waitUntil(() -> list.getAdapter().getItemCount() == 2);

        // Both row views are fetched before either delete, and the two confirms run with no wait
        // between them.
        View first = row(list, 0), second = row(list, 1);
        first.findViewById(com.midero.goodtv.R.id.llDel).performClick();
        confirmLatestDialog();
        second.findViewById(com.midero.goodtv.R.id.llDel).performClick();
        confirmLatestDialog();
        // Both entries must be gone, leaving the list empty.
        waitUntil(() -> list.getAdapter().getItemCount() == 0);
    }

    @Test
    public void watchedChannelsOpenFromMoreAndATapOpensTheChannel() throws Exception {
        HomeActivity[] a = new HomeActivity[1];
        MemberFragment member = memberTabWithHistory(a);
        HomeActivity activity = a[0];

        member.binding.channelList.binding.tvMore.performClick();
        waitUntil(() -> top(activity) instanceof WatchedChannelFragment);
        RecyclerView list = ((WatchedChannelFragment) top(activity)).binding.rvContent;
        waitUntil(() -> list.getAdapter().getItemCount() == 2);

        row(list, 0).findViewById(com.midero.goodtv.R.id.llDel).performClick();
        confirmLatestDialog();
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        // The backend's recent channels must also drop from two to one.
        assertEquals(1, call("Member/recentChannels", new JSONObject()).getRespBody().optJSONArray("recentChannels").length());

        ((MediumChannelCardView) row(list, 0).findViewById(com.midero.goodtv.R.id.mediumChannelCardView)).holder.rlRoot.performClick();
        waitUntil(() -> playerOpened(activity));
        // A tapped channel must also be reported as the player by fragmentNavigator, not only
        // found in the fragment manager by tag.
        assertTrue(activity.fragmentNavigator.getPlayerFragment() instanceof PlayContentFragment);
    }
}

/*
 * Tests the member tab's favourite videos on top of MemberTestBase, whose startApp, logIn, call,
 * openMemberTab, top and waitUntil are used here. openFavourites likes episodes 5001 and 5002 on
 * the backend before opening the list, so the screen starts with exactly two rows. It then lays
 * out the RecyclerView at 1080×1920 so rows can be found by adapter position. One test deletes a
 * row through the confirm dialog, checks the list and the backend, then plays all. The other
 * confirms two deletions back to back and expects both rows gone.
 */
package com.midero.goodtv.ui.home.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.midero.goodtv.R;
import com.midero.goodtv.ui.home.HomeActivity;
import com.midero.goodtv.ui.home.home.playcontent.PlayContentFragment;
import com.midero.goodtv.ui.home.member.favoritevideo.FavoriteVideoFragment;
import com.midero.goodtv.ui.home.member.subview.MemberMenuItemView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FavoriteVideoFragmentTest extends MemberTestBase {

    /** Logs in, likes 5001 and 5002, and opens the favourites from the member tab, laid out. */
    private FavoriteVideoFragment openFavourites(HomeActivity activity) throws Exception {
        logIn();
        // Likes are recorded before the screen opens, so the list loads both.
        call("Record/favorite", new JSONObject().put("episodeId", 5001).put("isLiked", true));
        call("Record/favorite", new JSONObject().put("episodeId", 5002).put("isLiked", true));
        MemberFragment member = openMemberTab(activity);
        // Waits for all five menu rows; favourites is taken from position 0.
        waitUntil(() -> member.menuAdapter.getItemCount() == 5);

        MemberMenuItemView favourites = (MemberMenuItemView) member.binding.rvMenu.findViewHolderForAdapterPosition(0).itemView;
        favourites.binding.rlContent.performClick();
        waitUntil(() -> top(activity) instanceof FavoriteVideoFragment
                && ((FavoriteVideoFragment) top(activity)).adapter.getItemCount() == 2);
        FavoriteVideoFragment screen = (FavoriteVideoFragment) top(activity);
        // measure(0, 0) passes unspecified specs, and the fixed layout gives the rows bounds so
        // findViewHolderForAdapterPosition returns them.
        screen.binding.rvContent.measure(0, 0);
        screen.binding.rvContent.layout(0, 0, 1080, 1920);
        return screen;
    }

    @Test
    public void theFavouritesRowListsThemAndAConfirmedSwipeRemovesOne() throws Exception {
        HomeActivity activity = startApp();
        FavoriteVideoFragment screen = openFavourites(activity);
        // The info text is the favorite_video_info string formatted with the count 2.
        assertEquals(String.format(activity.getString(R.string.favorite_video_info), 2), screen.binding.tvInfo.getText().toString());

        FavoriteVideoFragment.FavoriteVideoViewHolder row =
                (FavoriteVideoFragment.FavoriteVideoViewHolder) screen.binding.rvContent.findViewHolderForAdapterPosition(0);
        row.binding.llDel.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The row leaves the list first, and the backend is then asked for its favourite episodes,
        // which must number one.
        waitUntil(() -> screen.adapter.getItemCount() == 1);
        assertEquals(1, call("Member/favoriteEpisodes", new JSONObject()).getRespBody().optJSONArray("episodeList").length());

        screen.binding.tvPlayAll.performClick();
        // Play all opens the player page, found by its class-name tag and held as the navigator's
        // player fragment.
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(PlayContentFragment.class.getName()) != null);
        assertTrue(activity.fragmentNavigator.getPlayerFragment() instanceof PlayContentFragment);
    }

    @Test
    public void twoFavouritesDeletedBeforeEitherReplyAreBothRemoved() throws Exception {
        FavoriteVideoFragment screen = openFavourites(startApp());
        // Each row's delete is clicked and confirmed at once, so the second request goes out
        // before the first reply is awaited.
        for (int position = 0; position < 2; position++) {
            ((FavoriteVideoFragment.FavoriteVideoViewHolder) screen.binding.rvContent.findViewHolderForAdapterPosition(position)).binding.llDel.performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        // Both rows must be gone, not only the one whose reply came last.
        waitUntil(() -> screen.adapter.getItemCount() == 0);
    }
}

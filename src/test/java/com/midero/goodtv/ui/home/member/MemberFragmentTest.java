/*
 * Drives the member tab of the home screen under Robolectric, using the backend rule and helpers
 * inherited from MemberTestBase. The first test checks the guest layout, then logs in and records
 * one episode view and one channel view so the recent rows have data. It then follows the toolbar,
 * menu and card taps to the screens they start. The second test checks the version label and that
 * the toolbar's background alpha follows the scroll position. The base class's teardown destroys
 * every controller the test registered and logs out, so no login carries over between tests.
 */
package com.midero.goodtv.ui.home.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.midero.goodtv.AppDefine;
import com.midero.goodtv.R;
import com.midero.goodtv.manager.RefDataManager;
import com.midero.goodtv.ui.home.member.setting.SettingActivity;
import com.midero.goodtv.ui.home.member.subview.MemberMenuItemView;
import com.midero.goodtv.ui.webview.WebContentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.midero.goodtv.ui.common.cardview.SmallVideoCardView;
import com.midero.goodtv.ui.home.HomeActivity;
import com.midero.goodtv.ui.home.home.playcontent.PlayContentFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MemberFragmentTest extends MemberTestBase {

    @Test
    public void aGuestSeesTheLoginButtonAndAMemberSeesProfileMenuAndRecentRows() throws Exception {
        HomeActivity activity = startApp();
        MemberFragment guest = openMemberTab(activity);
        assertEquals(View.VISIBLE, guest.binding.btnLogin.getVisibility());
        // A guest gets two menu rows; after login the same adapter must report five, so the login
        // state alone changes the menu length.
        assertEquals(2, guest.menuAdapter.getItemCount());

        logIn();
        // These are the record calls the player sends; without one episode and one channel on the
        // backend the wait for both recent rows would time out.
        call("Record/episode-count", new JSONObject().put("episodeId", 5001));
        call("Record/channel-count", new JSONObject().put("channelId", 701));
        // Index 0 is the HomeActivity controller registered by startApp; the test relies on the
        // pause/resume cycle to make the already open tab reload with the logged-in account and
        // the new records.
        controllers.get(0).pause().resume();
        waitUntil(() -> guest.binding.videoList.adapter.getItemCount() > 0
                && guest.binding.channelList.adapter.getItemCount() > 0);
        assertEquals(View.GONE, guest.binding.btnLogin.getVisibility());
        assertEquals("示範會員", guest.binding.tvMemberName.getText().toString());
        assertEquals(5, guest.menuAdapter.getItemCount());

        // onPageSelected is given the toolbar action index directly, and getNextStartedActivity
        // removes each recorded intent from the shadow's queue, so each assertion reads the screen
        // started by the call just before it.
        guest.onPageSelected(3); // toolbar: settings
        assertEquals(SettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        guest.onPageSelected(4); // toolbar: the member web page
        assertEquals(AppDefine.QNA_URL, shadowOf(activity).getNextStartedActivity().getDataString());
        ((MemberMenuItemView) guest.binding.rvMenu.findViewHolderForAdapterPosition(4).itemView).binding.rlContent.performClick();
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebContentActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals(RefDataManager.getInstance().refData.getPrivacyURL(), privacy.getStringExtra("BUNDLE_KEY_URL"));

        RecyclerView cards = guest.binding.videoList.binding.rvContent;
        // Without a measure and layout pass the RecyclerView has no bound holders, and
        // findViewHolderForAdapterPosition would return null.
        cards.measure(0, 0);
        cards.layout(0, 0, 1080, 600);
        ((SmallVideoCardView) cards.findViewHolderForAdapterPosition(0).itemView).cardBinding.rlRoot.performClick();
        // The card tap only counts as working once the player fragment is in the fragment manager
        // under its class name as tag.
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(PlayContentFragment.class.getName()) != null);
    }

    @Test
    public void thePageShowsTheVersionAndScrollingFadesInTheToolbar() throws Exception {
        HomeActivity activity = startApp();
        MemberFragment member = openMemberTab(activity);
        // A contains check, so text around the version number in the label doesn't fail it.
        assertTrue(member.binding.tvVersion.getText().toString().contains("6.2.4"));

        View bar = member.toolbar.binding.rlToolbar;
        // Scrolling by the full height of the content child goes past any fade point; the
        // background must be a ColorDrawable for its alpha to be read.
        member.binding.nsvContent.scrollTo(0, member.binding.nsvContent.getChildAt(0).getHeight());
        assertTrue(Color.alpha(((ColorDrawable) bar.getBackground()).getColor()) > 0);
        member.binding.nsvContent.scrollTo(0, 0);
        // At the top the toolbar must be fully transparent, alpha 0, not merely lighter.
        assertEquals(0, Color.alpha(((ColorDrawable) bar.getBackground()).getColor()));
    }
}

package com.midero.goodtv.ui.home.member;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.midero.goodtv.R;
import com.midero.goodtv.ui.home.HomeActivity;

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
        assertEquals(2, guest.menuAdapter.getItemCount());

        logIn();
        call("Record/episode-count", new JSONObject().put("episodeId", 5001));
        call("Record/channel-count", new JSONObject().put("channelId", 701));
        guest.viewModel.onResume(guest.getViewLifecycleOwner());
        waitUntil(() -> guest.binding.videoList.adapter.getItemCount() > 0
                && guest.binding.channelList.adapter.getItemCount() > 0);
        assertEquals(View.GONE, guest.binding.btnLogin.getVisibility());
        assertEquals("示範會員", guest.binding.tvMemberName.getText().toString());
        assertEquals(5, guest.menuAdapter.getItemCount());
    }
}

/*
 * Exercises the chat of live channel 702 through its real widgets under Robolectric. The first
 * test sends two messages as a member, then signs in as an admin on the same open room. It deletes
 * one message and bans the other message's member through the swiped row's actions, and checks
 * both the adapter and the history returned by Channel/chat-content. The second test checks a
 * guest's hint and the redirect to login. Screen start and teardown go through a shared
 * PlayerSteps, and waits use PlayContentFragmentTest.waitUntil.
 */
package com.midero.goodtv.ui.home.home.playcontent;

import static com.midero.goodtv.ui.home.home.playcontent.PlayContentFragmentTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.midero.goodtv.R;
import com.midero.goodtv.manager.LoginManager;
import com.midero.goodtv.testing.StandInBackend;
import com.midero.goodtv.ui.common.msginput.MsgInputView;
import com.midero.goodtv.ui.common.swipe.SwipeRevealLayout;
import com.midero.goodtv.ui.home.home.playcontent.networklivecontent.ChatInputController;
import com.midero.goodtv.ui.home.home.playcontent.networklivecontent.NetworkLiveContentFragment;
import com.midero.goodtv.ui.login.LoginActivity;
import com.midero.goodtv.ui.login.LoginViewModel;
import com.midero.goodtv.util.HttpUtil;
import com.midero.goodtv.util.UrlUtil;

import app.api.Message2;
import app.common.Crypto;
import requests.LoginResponseCallback;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The live channel's chat: an admin's swipe actions after a confirm, and a guest's login hint. */
@RunWith(RobolectricTestRunner.class)
public class LiveChatAdminTest {

    @Rule
    public StandInBackend backend = new StandInBackend();

    /**
     * JUnit makes a new instance per test, so each test gets its own PlayerSteps. The second test
     * reads its activity controller through steps.controller.
     */
    private final PlayerSteps steps = new PlayerSteps();

    @After
    public void closeTheScreen() {
        // Runs after each test, pass or fail, so one test's screen is torn down before the next
        // test opens its own.
        steps.close();
    }

    /** The login screen's own e-mail login request and result handler. */
    private static void logIn(String email, String password) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        LoginViewModel login = new LoginViewModel(app);
        // Same request the login screen builds for an e-mail login: the password goes through
        // Crypto.encryptRsa, and LoginResponseCallback handles the LoginViewModel's answer.
        login.request(UrlUtil.createRequestType1Full(app, "Identity/login",
                UrlUtil.buildAccountLoginParams(app, 6, email, Crypto.encryptRsa(app, password), "", ""),
                true, null), new LoginResponseCallback(login, 1));
        // The result arrives asynchronously, so this polls until LoginManager reports a login,
        // failing after about 10 s.
        waitUntil(LoginManager::isLoggedIn);
    }

    private static NetworkLiveContentFragment livePage(PlayContentFragment page) {
        // The live child is added under its class name as tag. Until then this returns null, which
        // is why callers test it inside waitUntil.
        return (NetworkLiveContentFragment) page.getChildFragmentManager().findFragmentByTag(NetworkLiveContentFragment.class.getName());
    }

    /**
     * Linear search by exact text, where the first match wins among duplicates. It returns null
     * while the list has not arrived or no message matches, so callers can poll for a message
     * appearing and for it being removed.
     */
    private static Message2 find(ChatInputController chat, String text) {
        if (chat.chatAdapter.messages == null) return null;
        for (Message2 m : chat.chatAdapter.messages) if (m.getMessage().equals(text)) return m;
        return null;
    }

    /** Swipes the row of the message open and taps one of its actions, then confirms. */
    private static void swipeAndConfirm(ChatInputController chat, String text, boolean banMember) {
        RecyclerView list = (RecyclerView) chat.binding.rvChatRoom;
        // Creates and binds a detached holder instead of scrolling the list, so the row need not
        // be on screen. The text must already be in the adapter's list for indexOf to give its
        // position.
        ChatInputController.ChatRoomAdapter.ChatRoomViewHolder row =
                (ChatInputController.ChatRoomAdapter.ChatRoomViewHolder) chat.chatAdapter.onCreateViewHolder(list, 0);
        chat.chatAdapter.onBindViewHolder(row, chat.chatAdapter.messages.indexOf(find(chat, text)));
        ((SwipeRevealLayout) row.binding.swipeLayout).open(false);
        // false picks the delete action, true the ban action.
        View action = banMember ? row.binding.llBan : row.binding.llDel;
        // Called after the admin login, so this fails if the bound row does not offer the action
        // to the signed-in user.
        assertEquals(View.VISIBLE, action.getVisibility());
        action.performClick();
        // The click is expected to show a confirm AlertDialog. The latest dialog is taken as that
        // confirm, and its positive button carries out the action.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static JSONArray history() {
        JSONObject query = new JSONObject();
        // JSONObject.put declares JSONException; wrapping it unchecked keeps the helper callable
        // without a throws clause.
        try { query.put("channelId", 702); } catch (Exception e) { throw new IllegalStateException(e); }
        // Reads the server's history directly, so the asserts check more than the adapter.
        // optJSONArray returns null when the body has no appChannelMessageRs array.
        return new HttpUtil().sendRequest(UrlUtil.createRequestType0(RuntimeEnvironment.getApplication(), "Channel/chat-content", query, false))
                .getRespBody().optJSONArray("appChannelMessageRs");
    }

    @Test
    public void anAdminDeletesAMessageAndBansItsMemberAfterAConfirm() throws Exception {
        steps.start();
        logIn("demo@example.com", "demo1234");
        PlayContentFragment page = steps.open(PlayContentFragment.newChannelInstance(702));
        // A socket object existing does not mean the room was joined, hence the fixed sleep that
        // follows.
        waitUntil(() -> livePage(page) != null && page.viewModel.connection != null && page.viewModel.connection.socket != null);
        ChatInputController chat = livePage(page).chatSheet;
        Thread.sleep(1500); // the socket opens and joins the room on OkHttp's thread
        MsgInputView input = (MsgInputView) chat.binding.msgInputView;
        input.performClick(); // typed in the input dialog and sent with its button
        input.dialog.binding.etInput.setText("哈利路亞");
        input.dialog.binding.ibSubmit.performClick();
        // The second message skips the dialog and calls submit directly, so both send paths are
        // covered.
        input.submit("阿們");
        waitUntil(() -> find(chat, "哈利路亞") != null && find(chat, "阿們") != null);
        // Both messages were sent by the same member; this id is kept to check the ban later.
        String member = find(chat, "阿們").getMemberId();

        // The same room, now with the admin signed in.
        LoginManager.getInstance().logout();
        // Logging in again on the already open page. Rows are bound later, in swipeAndConfirm, so
        // they reflect this login.
        logIn("admin@example.com", "admin1234");

        swipeAndConfirm(chat, "哈利路亞", false);
        waitUntil(() -> find(chat, "哈利路亞") == null);
        // The deletion must also be gone from the server-side history.
        assertFalse(history().toString().contains("哈利路亞"));

        swipeAndConfirm(chat, "阿們", true);
        // The ban must drop every message of that member from the adapter, not just the swiped
        // one.
        waitUntil(() -> chat.chatAdapter.messages.stream().noneMatch(m -> m.getMemberId().equals(member)));
        JSONArray left = history();
        // Any remaining history entry from the banned member must carry bMember true. An empty
        // history passes with no checks.
        for (int i = 0; i < left.length(); i++)
            if (left.getJSONObject(i).optString("memberId").equals(member)) assertTrue(left.getJSONObject(i).optBoolean("bMember"));
    }

    @Test
    public void aGuestSeesTheLoginHintAndTheInputAsksForALogin() throws InterruptedException {
        // No login precedes this, so the page opens as a guest.
        PlayContentFragment page = steps.open(PlayContentFragment.newChannelInstance(702));
        // The hint is filled in asynchronously; waiting for a non-empty hint avoids comparing
        // against an unset field.
        waitUntil(() -> livePage(page) != null && ((MsgInputView) livePage(page).chatSheet.binding.msgInputView).hint.length() > 0);
        MsgInputView input = (MsgInputView) livePage(page).chatSheet.binding.msgInputView;
        assertEquals(page.getString(R.string.network_live_chat_input_hint_login), input.tvInput.getHint().toString());

        // For a guest the tap starts LoginActivity. Robolectric records the started intent on the
        // activity's shadow, where the next line reads it.
        input.performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(steps.controller.get()).getNextStartedActivity().getComponent().getClassName());
    }
}

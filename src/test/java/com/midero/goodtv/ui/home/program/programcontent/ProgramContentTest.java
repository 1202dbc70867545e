/*
 * Robolectric tests of the programme content screen, reached through the program tab's second
 * category, against the backend rule. openTheProgramme taps the single card there and waits
 * through shownContent until node 100 and its programData are loaded. The tests check the tags,
 * tabs, episode list and sort order, and check that a child-node card opens node 101. They also
 * add the programme to a member's playlist, both when logged in and for a guest sent through login
 * first. call and logInAsTheDemoMember go through the app's own request path, and closeTheScreen
 * logs out and closes both screen sets after each test.
 */
package com.midero.goodtv.ui.home.program.programcontent;

import static com.midero.goodtv.ui.home.program.ScreenSteps.row;
import static com.midero.goodtv.ui.home.program.ScreenSteps.tap;
import static com.midero.goodtv.ui.home.program.ScreenSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.midero.goodtv.R;
import com.midero.goodtv.dataobj.ResponseData;
import com.midero.goodtv.manager.LoginManager;
import com.midero.goodtv.testing.StandInBackend;
import com.midero.goodtv.ui.common.dialog.SortDialog;
import com.midero.goodtv.ui.home.home.playcontent.PlayContentFragment;
import com.midero.goodtv.ui.home.program.ProgramCategoryFragment;
import com.midero.goodtv.ui.home.program.ProgramFragment;
import com.midero.goodtv.ui.home.program.ScreenSteps;
import com.midero.goodtv.ui.base.BaseActivity;
import com.midero.goodtv.ui.login.AccountScreens;
import com.midero.goodtv.ui.login.LoginActivity;
import com.midero.goodtv.ui.login.LoginFragment;
import com.midero.goodtv.ui.login.LoginViewModel;
import com.midero.goodtv.util.UrlUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.api.Episode2;
import app.common.Crypto;
import requests.LoginResponseCallback;

@RunWith(RobolectricTestRunner.class)
public class ProgramContentTest {

    @Rule
    public StandInBackend backend = new StandInBackend();

    private final ScreenSteps app = new ScreenSteps();

    private final AccountScreens accountScreens = new AccountScreens();

    @After
    public void closeTheScreen() {
        // hasInstance keeps teardown from creating a LoginManager in tests that never logged in.
        if (LoginManager.hasInstance()) LoginManager.getInstance().logout();
        accountScreens.closeAll();
        app.close();
    }

    /** Program tab → "信息" → the card of the programme 晨光信息 (node 100, two child nodes). */
    private ProgramContentFragment openTheProgramme() throws InterruptedException {
        ProgramFragment program = (ProgramFragment) app.openTab(3);
        waitUntil(() -> program.pagerAdapter != null && program.pagerAdapter.fragments.size() == 4);
        // Page 1 of the pager is the category whose one card is the programme.
        ProgramCategoryFragment category = (ProgramCategoryFragment) program.pagerAdapter.fragments.get(1);
        waitUntil(() -> category.adapter.getItemCount() == 1);
        tap(row((RecyclerView) category.binding.rvProgram, 0));
        return shownContent(100);
    }

    private ProgramContentFragment shownContent(int nodeId) throws InterruptedException {
        // The fragment is not enough on its own: the wait needs the right node id and loaded
        // programData, since a tapped child node opens another ProgramContentFragment.
        waitUntil(() -> app.activity.getTopFragment() instanceof ProgramContentFragment
                && ((ProgramContentFragment) app.activity.getTopFragment()).nodeId == nodeId
                && ((ProgramContentFragment) app.activity.getTopFragment()).programData != null);
        return (ProgramContentFragment) app.activity.getTopFragment();
    }

    private static List<String> tagTexts(ProgramContentFragment content) {
        List<String> texts = new ArrayList<>();
        // Only TextView children count, so other views in the tag container are skipped.
        for (int i = 0; i < content.binding.tagContainer.getChildCount(); i++) {
            View child = content.binding.tagContainer.getChildAt(i);
            if (child instanceof TextView) texts.add(((TextView) child).getText().toString());
        }
        return texts;
    }

    private ProgramEpisodeFragment episodeTab(ProgramContentFragment content) throws InterruptedException {
        TabLayout tabs = content.binding.tabLayout;
        // The last tab holds the episodes; selecting it makes the pager create that page.
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        ShadowLooper.idleMainLooper();
        ProgramContentFragment.TabPagerAdapter pages = (ProgramContentFragment.TabPagerAdapter) content.binding.viewPager.getAdapter();
        waitUntil(() -> pages.items.get(pages.items.size() - 1).fragment != null);
        ProgramEpisodeFragment episodes = (ProgramEpisodeFragment) pages.items.get(pages.items.size() - 1).fragment;
        // Waits until the list holds every episode the programme data counts.
        waitUntil(() -> episodes.adapter.getItemCount() == content.programData.episodeCount());
        return episodes;
    }

    @Test
    public void theProgrammeShowsItsHeaderTagsAndTabsAndAnEpisodePlays() throws InterruptedException {
        ProgramContentFragment content = openTheProgramme();
        assertEquals("晨光信息", content.programName);
        // The tags are the search label followed by the programme name.
        assertEquals(List.of(app.activity.getString(R.string.program_content_program_search), "晨光信息"), tagTexts(content));
        TabLayout tabs = content.binding.tabLayout;
        assertEquals(2, tabs.getTabCount());
        // The first tab's count, 2, matches the programme's two child nodes; the second tab ends
        // with the episode count.
        assertTrue(tabs.getTabAt(0).getText().toString().endsWith("(2)"));
        int count = content.programData.episodeCount();
        assertTrue(count > 1);
        assertTrue(tabs.getTabAt(1).getText().toString().endsWith("(" + count + ")"));

        ProgramEpisodeFragment episodes = episodeTab(content);
        // Tapping the first row should open the player with that episode's id.
        int first = episodes.adapter.episodes.get(0).getId();
        tap(row(episodes.binding.rvEpisodeList, 0));
        waitUntil(() -> app.activity.getTopFragment() instanceof PlayContentFragment);
        assertEquals(first, app.activity.getTopFragment().getArguments().getInt("BUNDLE_KEY_EPISODE_ID"));
    }

    @Test
    public void theSortButtonReordersTheEpisodes() throws InterruptedException {
        ProgramContentFragment content = openTheProgramme();
        ProgramEpisodeFragment episodes = episodeTab(content);
        // newest first to begin with
        List<Episode2> shown = episodes.adapter.episodes;
        // Neighbours are compared with >= 0, so equal dates are allowed while the order stays
        // newest first.
        for (int i = 1; i < shown.size(); i++)
            assertTrue(shown.get(i - 1).getFromDate().compareTo(shown.get(i).getFromDate()) >= 0);

        // The toolbar's second right-hand button opens the SortDialog.
        tap(content.binding.toolbar.findViewById(R.id.llFuncRight2));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SortDialog);
        // Row 1 of the dialog's list (id w5) is the option that sets sortOrder to 4.
        tap(row(dialog.findViewById(R.id.w5), 1));
        // A reorder swaps in a new list object, so the wait also checks that the reference
        // changed.
        waitUntil(() -> content.viewModel.sortOrder == 4 && episodes.adapter.episodes != shown);
        List<Episode2> resorted = episodes.adapter.episodes;
        // After the new sort, view counts never rise down the list.
        for (int i = 1; i < resorted.size(); i++)
            assertTrue(resorted.get(i - 1).getViews() >= resorted.get(i).getViews());
    }

    @Test
    public void aChildNodeCardOpensThatNode() throws InterruptedException {
        ProgramContentFragment content = openTheProgramme();
        ProgramContentFragment.TabPagerAdapter pages = (ProgramContentFragment.TabPagerAdapter) content.binding.viewPager.getAdapter();
        waitUntil(() -> pages.items.get(0).fragment != null);
        ProgramNodeFragment nodes = (ProgramNodeFragment) pages.items.get(0).fragment;
        // The node page lists the programme's two child nodes; row 0 is node 101.
        waitUntil(() -> nodes.adapter.getItemCount() == 2);

        tap(row((RecyclerView) nodes.binding.rvNode, 0));
        ProgramContentFragment child = shownContent(101);
        // The child's tags extend the parent's, ending with the child programme's name.
        assertEquals(List.of(app.activity.getString(R.string.program_content_program_search), "晨光信息", "約翰福音講座"),
                tagTexts(child));
    }

    @Test
    public void aMemberAddsTheProgrammeToOneOfTheirPlaylists() throws InterruptedException, Exception {
        ProgramContentFragment content = openTheProgramme();
        logInAsTheDemoMember();
        // Creates a playlist through the API and keeps its id for checking the result later.
        int playlistId = call("Member/customPlaylist", new JSONObject().put("name", "晨間")).getInt("id");

        // For a logged-in member the first right-hand toolbar button opens the playlist dialog.
        tap(content.binding.toolbar.findViewById(R.id.llFuncRight1));
        waitUntil(() -> content.pendingDialog != null && content.pendingDialog.isShowing());
        // The member has just one playlist, the one created above.
        assertEquals(1, content.pendingDialog.items.size());
        assertEquals("晨間", content.pendingDialog.items.get(0).getLabel());
        // Tapping J8 confirms the add for the listed playlist.
        tap(content.pendingDialog.findViewById(R.id.J8));

        int count = content.programData.episodeCount();
        JSONObject[] playlist = new JSONObject[1];
        // Fetches the playlist until it holds one entry per programme episode; a failing call or
        // missing field counts as not yet and is tried again.
        waitUntil(() -> {
            try {
                playlist[0] = call("Member/customPlaylist", new JSONObject().put("playlistId", playlistId));
                return playlist[0].getJSONArray("episodeList").length() == count;
            } catch (Exception e) {
                return false;
            }
        });
    }

    @Test
    public void aGuestIsSentToLogInBeforeAddingToAPlaylistAndTheAddGoesOnAfterIt() throws InterruptedException {
        ProgramContentFragment content = openTheProgramme();

        tap(content.binding.toolbar.findViewById(R.id.llFuncRight1));
        // A guest tapping the same button starts login for a result, and no playlist dialog opens.
        ShadowActivity.IntentForResult login = shadowOf(app.activity).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertNull(content.pendingDialog);

        // the login screen over the programme, then back to it with the login's result
        app.controller.pause();
        // The login activity is built from the same intent the programme screen sent, with the
        // home activity paused beneath it.
        BaseActivity screen = accountScreens.start(login.intent, LoginActivity.class);
        LoginFragment form = (LoginFragment) screen.getTopFragment();
        form.binding.civAccount.setText("demo@example.com");
        form.binding.civPwd.setText("demo1234");
        form.binding.btnLogin.performClick();
        waitUntil(screen::isFinishing);
        // The login's result intent is handed back to the home activity, as if login had returned
        // to it.
        shadowOf(app.activity).receiveResult(login.intent, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        app.controller.resume();
        // After resuming, the add carries on and the playlist dialog shows without another tap.
        waitUntil(() -> content.pendingDialog != null && content.pendingDialog.isShowing());
    }

    /** The login screen's own call: Identity/login with the RSA-encrypted password. */
    private void logInAsTheDemoMember() throws InterruptedException {
        Application context = RuntimeEnvironment.getApplication();
        LoginViewModel login = new LoginViewModel(context);
        // Login type 6 with the RSA-encrypted password goes through LoginResponseCallback, which
        // is what sets the LoginManager session the wait checks.
        login.request(UrlUtil.createRequestType1Full(context, "Identity/login",
                UrlUtil.buildAccountLoginParams(context, 6, "demo@example.com", Crypto.encryptRsa(context, "demo1234"), "", ""),
                true, null), new LoginResponseCallback(login, 1));
        waitUntil(LoginManager::isLoggedIn);
    }

    /** A member call through the app's own request path; returns the answer's body. */
    private JSONObject call(String api, JSONObject params) throws InterruptedException {
        Application context = RuntimeEnvironment.getApplication();
        AtomicReference<ResponseData> answer = new AtomicReference<>();
        // The answer is captured in an AtomicReference set by the callback; the caller polls it
        // from the test thread.
        new LoginViewModel(context).request(UrlUtil.createRequestType1Full(context, api, params, true, null), answer::set);
        waitUntil(() -> answer.get() != null);
        // A failed call fails the test with the API's message, and a successful one must carry a
        // body.
        assertTrue(answer.get().getApiMsg(), answer.get().isSuccess());
        assertNotNull(answer.get().getRespBody());
        return answer.get().getRespBody();
    }
}

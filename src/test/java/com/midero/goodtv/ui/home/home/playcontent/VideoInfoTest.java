/*
 * Tests the video info page inside the episode player against the StandInBackend. A related card
 * switches the stream; the info sheet's tag, chapter and speaker open their search pages under the
 * player; a playlist row switches episode; the add-to dialog creates a named playlist holding the
 * video. Each test uses its own PlayerSteps, which close tears down afterwards. Adapter rows are
 * made by calling onCreateViewHolder and onBindViewHolder directly instead of waiting for layout.
 */
package com.midero.goodtv.ui.home.home.playcontent;

import static com.midero.goodtv.ui.home.home.playcontent.PlayContentFragmentTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.midero.goodtv.testing.StandInBackend;
import com.midero.goodtv.ui.base.ContainerFragment;
import com.midero.goodtv.ui.common.addplaylist.AddPlaylistDialog;
import com.midero.goodtv.ui.common.addtoplaylist.AddToPlaylistDialog;
import com.midero.goodtv.ui.common.cardview.LargeVideoCardView;
import com.midero.goodtv.ui.common.tagview.CustomTagView;
import com.midero.goodtv.ui.home.home.playcontent.videocontent.InfoBottomSheetDetailFragment;
import com.midero.goodtv.ui.home.home.playcontent.videocontent.InfoBottomSheetScriptureFragment;
import com.midero.goodtv.ui.home.home.playcontent.videocontent.PlaylistBottomSheet;
import com.midero.goodtv.ui.home.home.playcontent.videocontent.VideoContentFragment;
import com.midero.goodtv.ui.search.scripture.result.GarraDexFragment;
import com.midero.goodtv.ui.search.speaker.result.SpeakerResultFragment;
import com.midero.goodtv.ui.search.topic.result.TopicResultFragment;
import com.midero.goodtv.util.HttpUtil;
import com.midero.goodtv.util.UrlUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The video info page: related list, detail (speakers, tags, chapters), the playlist sheet, a new playlist. */
@RunWith(RobolectricTestRunner.class)
public class VideoInfoTest {

    @Rule
    public StandInBackend backend = new StandInBackend();

    private final PlayerSteps steps = new PlayerSteps();

    @After
    public void closeTheScreen() {
        steps.close();
    }

    private static VideoContentFragment videoPage(PlayContentFragment page) {
        // The page adds its video fragment under a tag equal to the class name, so the lookup is
        // by that name.
        return (VideoContentFragment) page.getChildFragmentManager().findFragmentByTag(VideoContentFragment.class.getName());
    }

    private static boolean plays(PlayContentFragment page, String pms) {
        // True only when connected, with an ExoPlayer and a current item whose URI ends in
        // "/media/vod/" plus the id. For "EP5001" that ending is /media/vod/EP5001.m3u8.
        return page.viewModel.playerConnection.connected && page.viewModel.playerConnection.getPlayerController().exoPlayer != null
                && page.viewModel.playerConnection.getPlayerController().exoPlayer.getCurrentMediaItem() != null
                && page.viewModel.playerConnection.getPlayerController().exoPlayer.getCurrentMediaItem()
                .localConfiguration.uri.toString().endsWith("/media/vod/" + pms + ".m3u8");
    }

    private static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        // Returns the first child of the type in getFragments order, or null if none matches.
        for (Fragment f : parent.getChildFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    /** The screen in the tab's container, under the (minimised) player. */
    private Fragment underThePlayer() {
        // The navigator's current fragment is the tab's ContainerFragment, and its current
        // fragment is the screen the player covers.
        return ((ContainerFragment) steps.controller.get().fragmentNavigator.currentFragment).getCurrentFragment();
    }

    @Test
    public void aRelatedVideoTappedPlaysThatEpisode() throws InterruptedException {
        PlayContentFragment page = steps.open(PlayContentFragment.newEpisodeInstance(5001));
        // Waits for a non-empty related list and for EP5001 to be playing, so a switch can be told
        // apart.
        waitUntil(() -> videoPage(page) != null && videoPage(page).subContentAdapter.getItemCount() > 0 && plays(page, "EP5001"));
        VideoContentFragment video = videoPage(page);
        // The related episode must differ from 5001, or the final poll would pass without any
        // switch.
        int related = video.subContentAdapter.items.getEpisode(0).getId();
        assertTrue(related != 5001);

        RecyclerView list = video.binding.rvSubContent;
        // A holder of view type 0 is bound to position 0, giving the first related card's view
        // without a layout pass.
        RecyclerView.ViewHolder card = video.subContentAdapter.onCreateViewHolder(list, 0);
        video.subContentAdapter.onBindViewHolder(card, 0);
        ((LargeVideoCardView) card.itemView).cardBinding.rlRoot.performClick();
        // The related id becomes the stream name; id 5002 would give EP5002.
        waitUntil(() -> plays(page, "EP" + related));
    }

    @Test
    public void theDetailOpensTheSearchOfATagAChapterAndASpeaker() throws InterruptedException {
        PlayContentFragment page = steps.open(PlayContentFragment.newEpisodeInstance(5001));
        // Waits for the episode data, which the header and info sheet are built from.
        waitUntil(() -> videoPage(page) != null && page.viewModel.vodItemLiveData.getValue() != null);
        VideoContentFragment video = videoPage(page);
        video.headerBinding.llTitle.performClick(); // opens the info sheet
        // Waits until the detail sheet has speakers and the scripture sheet has rows, since both
        // are clicked below.
        waitUntil(() -> child(video, InfoBottomSheetDetailFragment.class) != null
                && child(video, InfoBottomSheetDetailFragment.class).binding.llSpeaker.getChildCount() > 0
                && child(video, InfoBottomSheetScriptureFragment.class) != null
                && child(video, InfoBottomSheetScriptureFragment.class).scriptureAdapter.getItemCount() > 0);
        InfoBottomSheetDetailFragment detail = child(video, InfoBottomSheetDetailFragment.class);

        // Each opens its search page over the player, which stays below as the mini player.
        ((CustomTagView) detail.binding.tagContainer.getChildAt(0)).viewHolder.rlRoot.performClick();
        // The tag's search page replaces the screen in the tab's container.
        waitUntil(() -> underThePlayer() instanceof TopicResultFragment);

        InfoBottomSheetScriptureFragment scripture = child(video, InfoBottomSheetScriptureFragment.class);
        // A bare FrameLayout is enough as the parent for inflating a row.
        RecyclerView.ViewHolder row = scripture.scriptureAdapter.onCreateViewHolder(new FrameLayout(page.requireContext()), 0);
        scripture.scriptureAdapter.onBindViewHolder(row, 0);
        // The first chapter chip of scripture row 0.
        View chapter = ((InfoBottomSheetScriptureFragment.ScriptureAdapter.ScriptureViewHolder) row).binding.chapterContainer.getChildAt(0);
        ((CustomTagView) chapter).viewHolder.rlRoot.performClick();
        waitUntil(() -> underThePlayer() instanceof GarraDexFragment);

        View speaker = detail.binding.llSpeaker.getChildAt(0);
        // The first speaker view carries the expected tag value before it is clicked.
        assertEquals("陳恩典", speaker.getTag());
        speaker.performClick();
        waitUntil(() -> underThePlayer() instanceof SpeakerResultFragment);
    }

    @Test
    public void anEpisodeOfAPlaylistShowsThePlaylistSheetAndARowSwitchesEpisode() throws InterruptedException {
        // The page opens through newPlaylistInstance. The poll then waits for the playlist button
        // to be visible and the sheet to hold more than one row, because row 1 is used.
        PlayContentFragment page = steps.open(PlayContentFragment.newPlaylistInstance(1, 101));
        waitUntil(() -> videoPage(page) != null && videoPage(page).binding.llPlaylist.getVisibility() == View.VISIBLE
                && videoPage(page).playlistSheet.adapter.getItemCount() > 1);
        PlaylistBottomSheet sheet = videoPage(page).playlistSheet;
        // Uses episodeIdPms when present, otherwise "EP" plus episodeId; an episodeId of 5002
        // gives "EP5002".
        String second = sheet.playlist.getEpisode(1).json.optString("episodeIdPms", "EP" + sheet.playlist.getEpisode(1).json.optInt("episodeId"));

        // The sheet is shown before its row is bound and clicked.
        videoPage(page).binding.llPlaylist.performClick();
        PlaylistBottomSheet.PlaylistAdapter.PlaylistViewHolder row = sheet.adapter.onCreateViewHolder(sheet.binding.rvPlaylist, 0);
        sheet.adapter.onBindViewHolder(row, 1);
        row.binding.llRoot.performClick();
        waitUntil(() -> plays(page, second));
    }

    @Test
    public void thePlaylistPickerCreatesANewPlaylistWithTheVideo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The app is started and logged in before open, which then reuses this activity.
        steps.start();
        PlayContentFragmentTest.logIn();
        PlayContentFragment page = steps.open(PlayContentFragment.newEpisodeInstance(5001));
        waitUntil(() -> videoPage(page) != null && page.viewModel.vodItemLiveData.getValue() != null);

        videoPage(page).headerBinding.llAddTo.performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AddToPlaylistDialog);
        ((AddToPlaylistDialog) ShadowDialog.getLatestDialog()).binding.tvAdd.performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AddPlaylistDialog);
        AddPlaylistDialog input = (AddPlaylistDialog) ShadowDialog.getLatestDialog();
        // The name typed here is the one looked for on the backend below.
        input.binding.civInput.setText("晨讀");
        input.binding.btnSubmit.performClick();

        // Polls the backend's customPlaylists through the app's request helpers. It passes only
        // when a list with the typed name holds exactly one episode; a missing array or no match
        // returns false and keeps polling.
        waitUntil(() -> {
            JSONArray lists = new HttpUtil().sendRequest(UrlUtil.createRequestType1(app, "Member/customPlaylists", new JSONObject(), true))
                    .getRespBody().optJSONArray("customPlaylists");
            for (int i = 0; lists != null && i < lists.length(); i++)
                if (lists.optJSONObject(i).optString("name").equals("晨讀")) return lists.optJSONObject(i).optInt("episodeCount") == 1;
            return false;
        });
    }
}

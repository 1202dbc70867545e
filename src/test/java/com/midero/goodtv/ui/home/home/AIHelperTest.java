/*
 * Robolectric tests open the AI helper from the Home tab's AI row and exercise its question flow
 * against the StandInBackend rule. Both tests start in openHelper, which builds HomeActivity,
 * waits for the HomeFragment binding, clicks the AI row's start button and waits until the
 * helper's prompt adapter has items. The first test sends a question, regenerates answers while
 * tracking shownEpisodeIds to prove no episode repeats, opens an episode in the player, and keeps
 * regenerating until the retry button is hidden. The second checks that the microphone starts
 * AIMicrophoneDetectActivity for a result and that the returned text fills the question field.
 */
package com.midero.goodtv.ui.home.home;

import static com.midero.goodtv.ui.home.home.HomeTabTest.holder;
import static com.midero.goodtv.ui.home.home.HomeTabTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.midero.goodtv.ui.home.HomeActivity;
import com.midero.goodtv.ui.home.home.ai_helper.AIHelperFragment;
import com.midero.goodtv.ui.home.home.ai_helper.microphone.AIMicrophoneDetectActivity;
import com.midero.goodtv.ui.home.home.ai_helper.result.AIHelperResultFragment;
import com.midero.goodtv.ui.home.home.playcontent.PlayContentFragment;
import com.midero.goodtv.testing.StandInBackend;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashSet;
import java.util.Set;

/** The AI helper, opened from the Home tab's AI row, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class AIHelperTest {

    @Rule
    public StandInBackend backend = new StandInBackend();

    /**
     * Set by openHelper. If a test fails before building it, closeTheScreen skips the teardown.
     */
    private ActivityController<HomeActivity> controller;

    @After
    public void closeTheScreen() {
        if (controller != null) controller.pause().stop().destroy();
    }

    /** Starts the app, taps the Home tab's AI row and waits for the prompt chips. */
    private AIHelperFragment openHelper() throws InterruptedException {
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity activity = controller.get();
        // The Home fragment's binding exists only some time after the fragment is on top, so both
        // are waited for before the click.
        waitUntil(() -> activity.getTopFragment() instanceof HomeFragment
                && ((HomeFragment) activity.getTopFragment()).binding != null);
        ((HomeFragment) activity.getTopFragment()).binding.homeGoToAiView.binding.btnStart.performClick();
        waitUntil(() -> activity.getTopFragment() instanceof AIHelperFragment
                && ((AIHelperFragment) activity.getTopFragment()).adapter.getItemCount() > 0);
        return (AIHelperFragment) activity.getTopFragment();
    }

    @Test
    public void aQuestionIsAnsweredWithEpisodesThatRegenerateWithoutRepeatsAndOpenThePlayer() throws InterruptedException {
        AIHelperFragment helper = openHelper();
        HomeActivity activity = controller.get();

        // A blank question can't be sent.
        helper.binding.editTvAIHelper.setText("   ");
        // Whitespace-only text leaves the send button disabled, and any non-blank text enables it.
        assertFalse(helper.binding.clAIHelperSend.isEnabled());
        helper.binding.editTvAIHelper.setText("想聽關於禱告的信息");
        assertTrue(helper.binding.clAIHelperSend.isEnabled());
        helper.binding.clAIHelperSend.performClick();

        waitUntil(() -> activity.getTopFragment() instanceof AIHelperResultFragment);
        AIHelperResultFragment result = (AIHelperResultFragment) activity.getTopFragment();
        waitUntil(() -> result.adapter.getItemCount() > 0);
        assertEquals("想聽關於禱告的信息", result.binding.tvAISearch.getText().toString());
        assertEquals(View.VISIBLE, result.binding.btnReGenerateAITalk.getVisibility());
        // A null progressDialog means the loading dialog was cleared once the answer arrived.
        assertTrue(result.progressDialog == null);

        // Regenerating asks again without the episodes already shown.
        Set<String> first = new HashSet<>(result.viewModel.shownEpisodeIds);
        // The count taken before regenerating lets the wait below detect that new episode ids were
        // added to shownEpisodeIds.
        int firstCount = first.size();
        result.binding.btnReGenerateAITalk.performClick();
        waitUntil(() -> result.viewModel.shownEpisodeIds.size() > firstCount && result.progressDialog == null);
        // Every episode in the new answer must be absent from the first answer's set.
        for (int i = 0; i < result.adapter.getItemCount(); i++) {
            assertFalse(first.contains(result.adapter.getItems().get(i).getEpisodeId()));
        }

        String episodeId = result.adapter.getItems().get(0).getEpisodeId();
        // The holder is created and bound straight through the adapter and then its item view is
        // clicked, so the tap does not depend on the list's layout.
        holder(result.adapter, activity, 0).itemView.performClick();
        ShadowLooper.idleMainLooper();
        Fragment player = activity.getSupportFragmentManager().findFragmentByTag(PlayContentFragment.class.getName());
        assertNotNull(player);
        // The player's int episode argument must equal the tapped item's string id parsed as an
        // int.
        assertEquals(Integer.parseInt(episodeId), player.getArguments().getInt("BUNDLE_KEY_EPISODE_ID"));

        // Four regenerations in all; after the last the button is gone.
        for (int i = 0; i < 3; i++) result.binding.btnReGenerateAITalk.performClick();
        // Three more clicks on top of the one above make four regenerations, and with the first
        // answer that gives five execution ids. The wait also needs a result state other than 0
        // before the retry flag is read.
        waitUntil(() -> result.viewModel.getExecutionIds().size() == 5 && result.progressDialog == null
                && result.viewModel.getResultState().getValue().getState() != 0);
        assertEquals(Boolean.FALSE, result.viewModel.getRetryEnabled().getValue());
        assertEquals(View.GONE, result.binding.btnReGenerateAITalk.getVisibility());
    }

    @Test
    public void theMicrophoneOpensVoiceInputWhoseTextFillsTheQuestion() throws InterruptedException {
        AIHelperFragment helper = openHelper();
        HomeActivity activity = controller.get();

        helper.binding.clAIHelperMicroPhone.performClick();
        // The shadow records the intent started for a result instead of launching the voice
        // screen.
        ShadowActivity.IntentForResult voice = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AIMicrophoneDetectActivity.class.getName(), voice.intent.getComponent().getClassName());

        // The voice screen hands back the recognised text.
        Intent recognised = new Intent().putExtra(AIMicrophoneDetectActivity.INTENT_RESULT_AI_DETECT, "我想更認識約翰福音");
        // Delivers RESULT_OK with the recognised-text extra as if the voice screen had finished.
        // Idling the looper then lets the fragment handle the result.
        shadowOf(activity).receiveResult(voice.intent, Activity.RESULT_OK, recognised);
        ShadowLooper.idleMainLooper();
        assertEquals("我想更認識約翰福音", helper.binding.editTvAIHelper.getText().toString());
        // Text filled in by voice enables sending, just as typed text does.
        assertTrue(helper.binding.clAIHelperSend.isEnabled());
    }
}

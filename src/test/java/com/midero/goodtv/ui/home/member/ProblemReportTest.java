/*
 * Covers the problem-report flow for a logged-in member. The list screen opens empty and its
 * toolbar starts the new-report form. Validation errors are checked before a valid report is sent,
 * and the report then appears in the list and opens its thread, where a reply is added. launch
 * builds each activity from the intent the previous screen started, so the test walks the same
 * chain the app would. Sent data is confirmed by reading it back from the backend with the app's
 * own calls.
 */
package com.midero.goodtv.ui.home.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.midero.goodtv.R;
import com.midero.goodtv.ui.common.msginput.MsgInputView;
import com.midero.goodtv.ui.home.member.problemlist.ProblemListActivity;
import com.midero.goodtv.ui.home.member.problemlist.ProblemListFragment;
import com.midero.goodtv.ui.home.member.problemlist.ProblemListItemView;
import com.midero.goodtv.ui.home.member.problemlist.newproblem.NewProblemActivity;
import com.midero.goodtv.ui.home.member.problemlist.newproblem.NewProblemFragment;
import com.midero.goodtv.ui.home.member.problemlist.problemcontent.ProblemContentActivity;
import com.midero.goodtv.ui.home.member.problemlist.problemcontent.ProblemContentFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Predicate;

@RunWith(RobolectricTestRunner.class)
public class ProblemReportTest extends MemberTestBase {

    /**
     * Sets up the activity, registers its controller for teardown, and polls the fragment manager
     * until a fragment of the given class passes ready; the unchecked casts hold because
     * isInstance is checked first.
     */
    @SuppressWarnings("unchecked")
    private <A extends FragmentActivity, F extends Fragment> F launch(Class<A> type, Intent intent, Class<F> fragment, Predicate<F> ready)
            throws InterruptedException {
        ActivityController<A> c = Robolectric.buildActivity(type, intent).setup();
        controllers.add(c);
        Object[] found = new Object[1];
        waitUntil(() -> {
            for (Fragment f : c.get().getSupportFragmentManager().getFragments())
                if (fragment.isInstance(f) && ready.test((F) f)) found[0] = f;
            return found[0] != null;
        });
        return (F) found[0];
    }

    @Test
    public void aReportIsCheckedSentListedAndAnsweredInItsThread() throws Exception {
        startApp();
        logIn();
        // Nothing in the app starts the list screen; it is a declared activity, entered directly.
        ProblemListFragment list = launch(ProblemListActivity.class, new Intent(), ProblemListFragment.class, f -> f.viewModel != null);
        // The list must show its no-data view before any report exists.
        waitUntil(() -> list.binding.rlNoData.getVisibility() == View.VISIBLE);

        list.onPageSelected(12); // the toolbar's "new report"
        // The form activity is only recorded here, and the captured intent is then passed to
        // launch.
        Intent next = shadowOf(list.getActivity()).getNextStartedActivity();
        assertEquals(NewProblemActivity.class.getName(), next.getComponent().getClassName());
        NewProblemFragment form = launch(NewProblemActivity.class, next, NewProblemFragment.class, f -> f.viewModel != null);

        // Submitting the empty form shows the general invalid-input toast and sets separate
        // category and message errors in the view model.
        form.binding.btnSubmit.performClick();
        assertEquals(form.getString(R.string.login_invalid_input), ShadowToast.getTextOfLatestToast());
        assertEquals(form.getString(R.string.new_problem_invalid_category), form.viewModel.categoryError.getValue());
        assertEquals(form.getString(R.string.new_problem_user_info_message_hint1), form.viewModel.messageError.getValue());

        // Every field except the e-mail is valid, so this submit isolates the e-mail check.
        form.binding.tvCategory2.performClick();
        form.binding.civName.setText("Demo");
        form.binding.civEmail.setText("not-an-address");
        form.binding.civPhone.setText("0912345678");
        form.binding.civMessage.setText("The video stops.");
        form.binding.btnSubmit.performClick();
        assertEquals(form.getString(R.string.login_invalid_email), form.viewModel.emailError.getValue());

        form.binding.civEmail.setText("demo@example.com");
        form.binding.btnSubmit.performClick();
        // A showing dialog marks the send as done, and only then is the backend read.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        JSONObject sent = call("Member/memberMessages", new JSONObject()).getRespBody().getJSONArray("messages").getJSONObject(0);
        // Picking tvCategory2 is expected to send type 2.
        assertEquals(2, sent.getInt("type"));
        assertEquals("The video stops.", sent.getString("message"));

        // Index 1 is the list activity, after HomeActivity at 0; resuming it is expected to reload
        // the list with the new report.
        controllers.get(1).pause().resume();
        waitUntil(() -> list.adapter.getItemCount() == 1);
        // Layout pass so the first row has a bound holder to click.
        list.binding.rvContent.measure(0, 0);
        list.binding.rvContent.layout(0, 0, 1080, 1920);
        ((ProblemListItemView) list.binding.rvContent.findViewHolderForAdapterPosition(0).itemView).binding.rlRoot.performClick();
        Intent thread = shadowOf(list.getActivity()).getNextStartedActivity();
        assertEquals(ProblemContentActivity.class.getName(), thread.getComponent().getClassName());

        ProblemContentFragment content = launch(ProblemContentActivity.class, thread, ProblemContentFragment.class, f -> f.viewModel != null);
        waitUntil(() -> content.binding.rvContent.getAdapter().getItemCount() == 1);
        MsgInputView reply = (MsgInputView) content.binding.msgInputView;
        // The click opens the input dialog, so the reply text goes into the dialog's field, not
        // into the view.
        reply.performClick(); // typed in the input dialog and sent with its button
        reply.dialog.binding.etInput.setText("Still stops after the update.");
        reply.dialog.binding.ibSubmit.performClick();
        // The thread grows from the first message to two once the reply is sent.
        waitUntil(() -> content.binding.rvContent.getAdapter().getItemCount() == 2);
        // Reads the thread back by the report's id to show the reply reached the backend.
        assertTrue(call("Member/memberMessage", new JSONObject().put("messageId", sent.getInt("id")))
                .getRespBody().toString().contains("Still stops after the update."));
    }
}

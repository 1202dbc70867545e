/*
 * Robolectric tests of the member settings screen, run against the backend rule so that profile
 * loads, saves, uploads, logout and account deletion reach a server. Each test logs in through
 * AccountScreens, opens SettingActivity and waits for the profile to load. It then drives the
 * fragment's views or handlers and checks three things: the view model's LiveData, the session
 * kept by LoginManager, and what the server stored. openSettings is public and static so the
 * password and phone tests can reach the settings screen the same way. closeScreens runs after
 * every test to close what that test opened.
 */
package com.midero.goodtv.ui.home.member.setting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static com.midero.goodtv.ui.login.AccountScreens.waitUntil;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.MediaStore;
import android.view.View;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.api.UserProfile;
import com.midero.goodtv.R;
import com.midero.goodtv.ui.common.CustomPicker;
import com.midero.goodtv.ui.common.iconpicker.CustomIconPicker;
import com.midero.goodtv.ui.common.iconpicker.CustomIconPickerItemView;
import com.midero.goodtv.ui.base.Tabbar;
import com.midero.goodtv.ui.login.LoginFragment;

import com.midero.goodtv.manager.LoginManager;
import com.midero.goodtv.testing.StandInBackend;
import com.midero.goodtv.ui.home.HomeActivity;
import com.midero.goodtv.ui.login.AccountScreens;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    /**
     * JUnit builds a new test instance for each test, so each test gets its own backend; stopping
     * the server in one test leaves the others untouched.
     */
    @Rule
    public StandInBackend backend = new StandInBackend();

    private final AccountScreens screens = new AccountScreens();

    @After
    public void closeScreens() {
        // Closes the activities this test started so the next test does not find them still open.
        screens.closeAll();
    }

    /**
     * Logs in, then opens the settings screen the way the Member tab's toolbar button does (that
     * tab's own layout belongs to the member area).
     */
    public static SettingFragment openSettings(AccountScreens screens) throws InterruptedException {
        // These credentials log in against the backend; the password test later changes the
        // password inside its own run.
        screens.logIn("demo@example.com", "demo1234");
        HomeActivity home = screens.home();
        // The cast assumes SettingActivity's top fragment is a SettingFragment; any other fragment
        // throws ClassCastException here.
        SettingFragment setting = (SettingFragment) screens.start(new Intent(home, SettingActivity.class), SettingActivity.class).getTopFragment();
        // Callers read memberInfo straight away, so this waits until the profile has arrived
        // instead of handing back a fragment whose profile is still null.
        waitUntil(() -> setting.viewModel.memberInfo.getValue() != null);
        return setting;
    }

    @Test
    public void theProfileLoadsAndANewNicknameAndSkipIntroAreSaved() throws InterruptedException {
        SettingFragment setting = openSettings(screens);
        String name = setting.viewModel.memberInfo.getValue().getName();
        // The nickname field is filled from the loaded profile, and with no edits made hasChanges
        // starts false.
        assertEquals(name, setting.binding.civNickname.getText());
        assertFalse(setting.viewModel.hasChanges.getValue());

        setting.binding.civNickname.setText("改過的名字");
        // Only the field's text was set, yet hasChanges turns true, so the view model follows the
        // field directly.
        assertTrue(setting.viewModel.hasChanges.getValue());
        // The handler called with 9 is what sends the edits; the test only waits for its dialog to
        // show before going on.
        setting.onPageSelected(9);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        // Takes the current flag so the wait below can detect the flip; for example, false before
        // the click means waiting until the profile reports true.
        boolean skip = setting.viewModel.memberInfo.getValue().isSkip();
        setting.binding.ibSkipIntro.performClick();
        waitUntil(() -> setting.viewModel.memberInfo.getValue().isSkip() != skip);

        // Reloading with null fetches the profile again, so the checks below read what the server
        // kept rather than the local edit.
        setting.viewModel.loadMemberInfo(null);
        waitUntil(() -> "改過的名字".equals(setting.viewModel.memberInfo.getValue().getName()));
        assertEquals(!skip, setting.viewModel.memberInfo.getValue().isSkip());
        // The flag is also checked on the LoginManager session copy, which the skip-intro click
        // updates along with the profile.
        assertEquals(!skip, LoginManager.getInstance().getLoginRespInfo().isSkipIntro());
    }

    @Test
    public void aChosenNavigationIntervalIsSavedAndReloaded() throws InterruptedException {
        SettingFragment setting = openSettings(screens);
        setting.binding.tvNavigateValue.performClick();
        CustomPicker picker = (CustomPicker) ShadowDialog.getLatestDialog();
        // A current interval of 20 leads to option 0 and any other value to option 2.
        int chosen = setting.viewModel.memberInfo.getValue().getSecond() == 20 ? 0 : 2;
        // The user turns the wheel to the option and confirms.
        shadowOf(picker.binding.picker).getOnValueChangeListener().onValueChange(picker.binding.picker, picker.selectedIndex, chosen);
        picker.binding.tvSubmit.performClick();
        // The option's ID, read as an int, is the number of seconds that the session's
        // forward-second value is expected to reach.
        int seconds = picker.items.get(chosen).getIDAsInt();

        waitUntil(() -> LoginManager.getInstance().getLoginRespInfo().getForwardSecond() == seconds);
        // Keeps the current profile object so the next wait can see, by reference, when the reload
        // has replaced it even if the values are equal.
        UserProfile saved = setting.viewModel.memberInfo.getValue();
        setting.viewModel.loadMemberInfo(null);
        waitUntil(() -> setting.viewModel.memberInfo.getValue() != saved);
        assertEquals(seconds, setting.viewModel.memberInfo.getValue().getSecond());
        // The interval row's label must contain the saved number of seconds after the reload.
        assertTrue(setting.binding.tvNavigateValue.getText().toString().contains("" + seconds));
    }

    @Test
    public void whenTheProfileCannotLoadSkipIntroAndTheIntervalPickerDoNotCrash() throws InterruptedException {
        screens.logIn("demo@example.com", "demo1234");
        HomeActivity home = screens.home();
        // The server stops after login but before the settings screen opens, so only the profile
        // load fails.
        backend.server.stop();
        SettingFragment setting = (SettingFragment) screens.start(new Intent(home, SettingActivity.class), SettingActivity.class).getTopFragment();
        // loadingState turning FALSE marks the failed load as finished; memberInfo stays null.
        waitUntil(() -> Boolean.FALSE.equals(setting.viewModel.loadingState.getValue()));

        // With no profile, the skip click, the picker and its submit must all return without
        // throwing and leave memberInfo null.
        setting.binding.ibSkipIntro.performClick();
        setting.binding.tvNavigateValue.performClick();
        CustomPicker picker = (CustomPicker) ShadowDialog.getLatestDialog();
        picker.binding.tvSubmit.performClick();
        assertEquals(null, setting.viewModel.memberInfo.getValue());
    }

    @Test
    public void aCameraPhotoIsUploadedAsTheNewHeadshot() throws Exception {
        SettingFragment setting = openSettings(screens);
        // What the app started before (the home screen's own permission request) is passed over.
        while (shadowOf(setting.requireActivity()).getNextStartedActivityForResult() != null) {
        }
        // Tapping the avatar opens the icon picker dialog.
        setting.binding.rlAvatar.performClick();
        CustomIconPicker options = (CustomIconPicker) ShadowDialog.getLatestDialog();
        // The dialog's list has not been laid out yet; measuring at 480 wide and at most 800 high,
        // then laying it out, creates its rows so getChildAt(0) is not null.
        options.binding.rvContent.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        options.binding.rvContent.layout(0, 0, 480, options.binding.rvContent.getMeasuredHeight());
        ((CustomIconPickerItemView) options.binding.rvContent.getChildAt(0)).binding.rlContent.performClick(); // camera

        // The user allows the camera when asked.
        ShadowActivity.IntentForResult ask = startedForResult(setting.requireActivity(), "android.content.pm.action.REQUEST_PERMISSIONS");
        // Grants the camera in the shadow application and returns a permission result whose name
        // and result arrays line up, so the app's permission callback sees CAMERA granted.
        shadowOf(setting.requireActivity().getApplication()).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(setting.requireActivity()).receiveResult(ask.intent, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[] {Manifest.permission.CAMERA})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[] {PackageManager.PERMISSION_GRANTED}));
        // Lets the permission callback run, which starts the camera capture that the next line
        // looks for.
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult camera = startedForResult(setting.requireActivity(), MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera result carries a 40 by 30 red bitmap in the "data" extra, the thumbnail form
        // of an image-capture result.
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        shadowOf(setting.requireActivity()).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        // headshot is set once the app has stored the photo; its title is read later as the saved
        // file's path.
        waitUntil(() -> setting.viewModel.headshot.getValue() != null);

        String before = setting.viewModel.memberInfo.getValue().getHeadshot();
        // Saves with the same handler as the nickname test, then waits for the save-succeeded
        // message before reloading.
        setting.onPageSelected(9);
        waitUntil(() -> setting.getString(R.string.setting_save_member_data_succeeded).equals(AccountScreens.shownMessage()));
        setting.viewModel.loadMemberInfo(null);
        // The headshot value is compared with Objects.equals because the profile may have had no
        // headshot (null) before the upload.
        waitUntil(() -> !java.util.Objects.equals(before, setting.viewModel.memberInfo.getValue().getHeadshot()));
        // The server returns the bytes it received for the new headshot, which must match the
        // saved file byte for byte.
        byte[] uploaded = backend.server.uploaded(setting.viewModel.memberInfo.getValue().getHeadshot());
        // The upload's image part is the photo as the app saved it.
        assertArrayEquals(Files.readAllBytes(Paths.get(setting.viewModel.headshot.getValue().title)), uploaded);
    }

    /** The next screen asked for with this action (other screens started before it are passed over). */
    private static ShadowActivity.IntentForResult startedForResult(Activity activity, String action) {
        // Each started activity that is read is taken off the queue, so non-matching ones are gone
        // for any later call.
        for (ShadowActivity.IntentForResult r; (r = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
            if (action.equals(r.intent.getAction())) return r;
        }
        // Reached when the queue runs out with no match.
        throw new AssertionError("nothing started for " + action);
    }

    @Test
    public void backWithUnsavedEditsAsksFirstAndAnEmptyNicknameIsRefused() throws InterruptedException {
        SettingFragment setting = openSettings(screens);
        // An empty nickname plus a save gives the required-nickname error after a single idle of
        // the main looper.
        setting.binding.civNickname.setText("");
        setting.onPageSelected(9);
        ShadowLooper.idleMainLooper();
        assertEquals(setting.getString(com.midero.goodtv.R.string.setting_nickname_required), setting.viewModel.nicknameError.getValue());

        // With unsaved edits, the handler called with 2 shows a dialog and leaves the activity
        // running.
        setting.onPageSelected(2);
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(setting.requireActivity().isFinishing());
    }

    @Test
    public void logoutClearsTheSessionAndADeletedAccountCanNoLongerLogIn() throws InterruptedException {
        SettingFragment setting = openSettings(screens);
        setting.binding.rlLogout.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(LoginManager.isLoggedIn());
        assertEquals(0, ((Tabbar) screens.home().viewBinding.tabbar).getSelIndex());

        // Logs in again and reopens settings to test account deletion.
        SettingFragment again = openSettings(screens);
        again.binding.rlDeleteAccount.performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog title is checked so the confirmation is known to be the delete dialog, not
        // the logout one.
        assertEquals(again.getString(R.string.setting_delete_account_title), ((TextView) confirm.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Deletion goes through the server, so the test waits for the session to clear rather than
        // checking at once.
        waitUntil(() -> !LoginManager.isLoggedIn());

        LoginFragment login = screens.openLogin();
        login.binding.civAccount.setText("demo@example.com");
        login.binding.civPwd.setText("demo1234");
        login.binding.btnLogin.performClick();
        // After deletion the same credentials fail, and the login form shows its
        // account-or-password error.
        waitUntil(() -> "帳號或密碼錯誤".equals(login.viewModel.accountError.getValue()));
    }
}

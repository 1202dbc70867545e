/*
 * A Robolectric test of changing the password from the settings screen against the backend rule.
 * It opens settings through SettingTest.openSettings, taps the password row, and works the
 * ChangePwdFragment that screens.next reports. It tries a confirmation mismatch, a wrong old
 * password and a correct one, then logs out and logs back in with the new password.
 */
package com.midero.goodtv.ui.home.member.setting.changepwd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static com.midero.goodtv.ui.login.AccountScreens.waitUntil;

import com.midero.goodtv.R;
import com.midero.goodtv.manager.LoginManager;
import com.midero.goodtv.testing.StandInBackend;
import com.midero.goodtv.ui.home.member.setting.SettingFragment;
import com.midero.goodtv.ui.home.member.setting.SettingTest;
import com.midero.goodtv.ui.login.AccountScreens;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ChangePwdTest {

    @Rule
    public StandInBackend backend = new StandInBackend();

    private final AccountScreens screens = new AccountScreens();

    @After
    public void closeScreens() {
        screens.closeAll();
    }

    @Test
    public void theOldPasswordIsCheckedAndTheNewOneLogsIn() throws InterruptedException {
        SettingFragment setting = SettingTest.openSettings(screens);
        setting.binding.tvModifyPwd.performClick();
        // screens.next returns the ChangePwdActivity started from the settings activity, whose top
        // fragment is the form.
        ChangePwdFragment change = (ChangePwdFragment) screens.next(setting.requireActivity(), ChangePwdActivity.class).getTopFragment();

        change.binding.civOldPwd.setText("demo1234");
        change.binding.civNewPwd.setText("Better999");
        // The confirmation differs from the new password only by case, so the mismatch check
        // compares case-sensitively.
        change.binding.civNewPwdConfirm.setText("better999");
        change.onPageSelected(11);
        ShadowLooper.idleMainLooper();
        assertEquals(change.getString(R.string.register_step3_pwd_mismatch), change.viewModel.confirmPwdError.getValue());
        // The mismatch stops the request before it is sent, so no dialog message is set.
        assertNull(change.viewModel.dialogMessage.getValue());

        change.binding.civOldPwd.setText("wrongold1");
        change.binding.civNewPwdConfirm.setText("Better999");
        change.onPageSelected(11);
        // A wrong old password gets past local checks and comes back from the server as the
        // old-password error message.
        waitUntil(() -> "舊密碼錯誤".equals(change.viewModel.dialogMessage.getValue()));

        change.binding.civOldPwd.setText("demo1234");
        change.onPageSelected(11);
        // With the correct old password the message is no longer the old-password error; the login
        // below proves the change took effect.
        waitUntil(() -> !"舊密碼錯誤".equals(change.viewModel.dialogMessage.getValue()));

        LoginManager.getInstance().logout();
        // Logs in with the new password; this can only succeed if the server stored it.
        screens.logIn("demo@example.com", "Better999");
        assertTrue(LoginManager.isLoggedIn());
    }
}

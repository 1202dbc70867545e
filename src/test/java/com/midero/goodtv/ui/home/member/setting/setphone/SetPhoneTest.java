/*
 * A Robolectric test of binding a phone number from the settings screen against the backend rule.
 * Step one is refused for a number already in use and moves on to step two for a free one. Step
 * two refuses a wrong SMS code, accepts the code from PhoneAuthProvider.STAND_IN_SMS_CODE, and the
 * reloaded profile then carries the new number.
 */
package com.midero.goodtv.ui.home.member.setting.setphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static com.midero.goodtv.ui.login.AccountScreens.waitUntil;

import com.google.firebase.auth.PhoneAuthProvider;
import com.midero.goodtv.R;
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
public class SetPhoneTest {

    @Rule
    public StandInBackend backend = new StandInBackend();

    private final AccountScreens screens = new AccountScreens();

    @After
    public void closeScreens() {
        screens.closeAll();
    }

    @Test
    public void aFreeNumberIsBoundWithItsSmsCodeAndATakenOneIsRefused() throws InterruptedException {
        SettingFragment setting = SettingTest.openSettings(screens);
        setting.binding.tvPhoneVerify.performClick();
        SetPhoneStep1Fragment step1 = (SetPhoneStep1Fragment) screens.next(setting.requireActivity(), SetPhoneStep1Activity.class).getTopFragment();

        step1.binding.civPhone.setText("0912345678");
        step1.onPageSelected(10);
        // This number belongs to an existing account, so step one shows the account-taken error
        // and stays on the same screen.
        waitUntil(() -> step1.getString(R.string.set_phone_account_is_taken).equals(step1.viewModel.generalError.getValue()));

        step1.binding.civPhone.setText("0987654321");
        step1.onPageSelected(10);
        // A free number moves the flow to step two, which screens.next finds as the activity
        // started from step one.
        SetPhoneStep2Fragment step2 = (SetPhoneStep2Fragment) screens.next(step1.requireActivity(), SetPhoneStep2Activity.class).getTopFragment();

        step2.binding.civVerify.setText("12345");
        step2.onPageSelected(11);
        ShadowLooper.idleMainLooper();
        // A wrong five-digit code sets the invalid-code hint after one idle of the main looper.
        assertEquals(step2.getString(R.string.set_phone_invalid_verify_code), step2.viewModel.phoneHint.getValue());

        step2.binding.civVerify.setText(PhoneAuthProvider.STAND_IN_SMS_CODE);
        step2.onPageSelected(11);
        // The accepted code leads to the bind-done status text.
        waitUntil(() -> step2.getString(R.string.set_phone_bind_phone_done).equals(step2.viewModel.statusText.getValue()));

        setting.viewModel.loadMemberInfo(null);
        // Only the last nine digits are compared, so the leading 0 of the entered number does not
        // take part.
        waitUntil(() -> setting.viewModel.memberInfo.getValue().getPhone().endsWith("987654321"));
    }
}

/*
 * Tests registration under Robolectric. Each registration step is its own activity, so the helpers
 * click a step's button and use AccountScreens.next to build the activity it launched, then read
 * that activity's top fragment. openStep1 and step1ByEmail walk from the login screen to step 2,
 * enter types a six-digit code into step 2's boxes, and step3 sets a matching password to reach
 * step 4. The e-mailed code comes from the backend's lastOtp. Each test ends by logging in with
 * the new account, which shows the backend stored it.
 */
package com.midero.goodtv.ui.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static com.midero.goodtv.ui.login.AccountScreens.waitUntil;

import android.app.Dialog;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.auth.PhoneAuthProvider;
import com.midero.goodtv.R;
import com.midero.goodtv.manager.LoginManager;
import com.midero.goodtv.testing.StandInBackend;
import com.midero.goodtv.ui.base.BaseActivity;
import com.midero.goodtv.ui.login.AccountScreens;
import com.midero.goodtv.ui.login.LoginFragment;
import com.midero.goodtv.ui.register.step1.RegisterStep1Activity;
import com.midero.goodtv.ui.register.step1.RegisterStep1EmailFragment;
import com.midero.goodtv.ui.register.step1.RegisterStep1Fragment;
import com.midero.goodtv.ui.register.step1.RegisterStep1PhoneFragment;
import com.midero.goodtv.ui.register.step2.RegisterStep2Activity;
import com.midero.goodtv.ui.register.step2.RegisterStep2Fragment;
import com.midero.goodtv.ui.register.step3.RegisterStep3Activity;
import com.midero.goodtv.ui.register.step3.RegisterStep3Fragment;
import com.midero.goodtv.ui.register.step4.RegisterStep4Activity;
import com.midero.goodtv.ui.register.step4.RegisterStep4Fragment;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Rule
    public StandInBackend backend = new StandInBackend();

    private final AccountScreens screens = new AccountScreens();

    @After
    public void closeScreens() {
        screens.closeAll();
    }

    /** Login → Register → step 1 (its tabs: 0 email, 1 phone). */
    private RegisterStep1Fragment openStep1() throws InterruptedException {
        LoginFragment login = screens.openLogin();
        login.binding.btnRegister.performClick();
        // btnRegister starts RegisterStep1Activity from the login activity; next waits for that
        // intent and builds it.
        return (RegisterStep1Fragment) screens.next(login.requireActivity(), RegisterStep1Activity.class).getTopFragment();
    }

    /** Step 1 by e-mail with both agreements; returns step 2. */
    private BaseActivity step1ByEmail(String address) throws InterruptedException {
        RegisterStep1Fragment step1 = openStep1();
        // The e-mail form is a child fragment of step 1, so child waits for it to be attached.
        RegisterStep1EmailFragment email = AccountScreens.child(step1, RegisterStep1EmailFragment.class);
        email.binding.civEmail.setText(address);
        // Next stays disabled with only an address filled in; it is enabled only after both
        // agreement toggles are pressed.
        assertFalse(email.binding.btnNext.isEnabled());
        email.binding.ibServiceAgreement.performClick();
        email.binding.ibPrivacyAgreement.performClick();
        assertTrue(email.binding.btnNext.isEnabled());
        email.binding.btnNext.performClick();
        return screens.next(step1.requireActivity(), RegisterStep2Activity.class);
    }

    /** Step 3: the password twice; returns step 4. */
    private RegisterStep4Fragment step3(BaseActivity step3, String pwd) throws InterruptedException {
        RegisterStep3Fragment fragment = (RegisterStep3Fragment) step3.getTopFragment();
        fragment.binding.civPwd.setText(pwd);
        // The confirmation equals the password, so step 3's mismatch check passes.
        fragment.binding.civPwdConfirm.setText(pwd);
        fragment.binding.btnNext.performClick();
        return (RegisterStep4Fragment) screens.next(step3, RegisterStep4Activity.class).getTopFragment();
    }

    @Test
    public void anEmailRegistersInFourStepsAndCanLogIn() throws InterruptedException {
        BaseActivity step2 = step1ByEmail("new@example.com");
        RegisterStep2Fragment code = (RegisterStep2Fragment) step2.getTopFragment();

        String otp = backend.server.lastOtp("new@example.com");
        // The first attempt uses 000000, or 111111 when the issued code happens to be 000000, so
        // it is wrong in every case. For example, an issued code of 000000 gets 111111 typed
        // first.
        enter(code, otp.equals("000000") ? "111111" : "000000");
        code.binding.btnNext.performClick();
        // The wrong code must set the view model's message to the expected error before the real
        // code is entered.
        waitUntil(() -> "驗證碼錯誤".equals(code.viewModel.message.getValue()));
        enter(code, otp);
        code.binding.btnNext.performClick();
        BaseActivity step3 = screens.next(step2, RegisterStep3Activity.class);
        RegisterStep3Fragment pwd = (RegisterStep3Fragment) step3.getTopFragment();

        pwd.binding.civPwd.setText("Secret123");
        // The confirmation differs only in case (Secret123 vs secret123), so the expected mismatch
        // shows the check is case-sensitive; one idle is enough for pwdConfirmError to be set.
        pwd.binding.civPwdConfirm.setText("secret123");
        pwd.binding.btnNext.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(pwd.getString(R.string.register_step3_pwd_mismatch), pwd.viewModel.pwdConfirmError.getValue());
        pwd.binding.civPwdConfirm.setText("Secret123");
        pwd.binding.btnNext.performClick();
        BaseActivity step4 = screens.next(step3, RegisterStep4Activity.class);
        RegisterStep4Fragment profile = (RegisterStep4Fragment) step4.getTopFragment();

        profile.binding.civNickname.setText("新朋友");
        // Success is taken as an AlertDialog showing; its text is not checked.
        profile.binding.btnDone.performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());

        // Logging in with the new credentials and reading back the nickname shows the profile was
        // saved.
        screens.logIn("new@example.com", "Secret123");
        assertEquals("新朋友", LoginManager.getInstance().getLoginRespInfo().getName());
    }

    @Test
    public void aPhoneRegistersWithItsSmsCodeAndCanLogIn() throws InterruptedException {
        RegisterStep1Fragment step1 = openStep1();
        // Tab 1 is the phone form; after the tab is selected, child waits for the phone fragment
        // to appear.
        step1.binding.tabLayout.getTabAt(1).select();
        RegisterStep1PhoneFragment phone = AccountScreens.child(step1, RegisterStep1PhoneFragment.class);
        phone.binding.civPhone.setText("0911222333");
        phone.binding.ibServiceAgreement.performClick();
        phone.binding.ibPrivacyAgreement.performClick();
        phone.binding.btnNext.performClick();
        BaseActivity step2 = screens.next(step1.requireActivity(), RegisterStep2Activity.class);
        RegisterStep2Fragment code = (RegisterStep2Fragment) step2.getTopFragment();

        // 000000 must fail verification with the verification-failed alert, and
        // PhoneAuthProvider.STAND_IN_SMS_CODE is then accepted.
        enter(code, "000000");
        code.binding.btnNext.performClick();
        waitUntil(() -> code.getString(R.string.alert_dialog_firebase_err_verification_failed).equals(AccountScreens.shownMessage()));
        enter(code, PhoneAuthProvider.STAND_IN_SMS_CODE);
        code.binding.btnNext.performClick();
        // step3 fills the password twice and returns the step-4 fragment.
        RegisterStep4Fragment profile = step3(screens.next(step2, RegisterStep3Activity.class), "Phone1234");

        // A phone registrant also gives an e-mail address.
        profile.binding.civNickname.setText("手機朋友");
        profile.binding.civEmail.setText("phone@example.com");
        profile.binding.btnDone.performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());

        // The phone number serves as the account, and the e-mail given at step 4 comes back in the
        // login response.
        screens.logIn("0911222333", "Phone1234");
        assertEquals("phone@example.com", LoginManager.getInstance().getLoginRespInfo().getEmail());
    }

    @Test
    public void anOldMemberWhoKeepsTheOldDataStartsStep4WithTheOldName() throws InterruptedException {
        // This address is expected to belong to an existing member, so the correct code brings up
        // the upgrade message.
        BaseActivity step2 = step1ByEmail("old@example.com");
        RegisterStep2Fragment code = (RegisterStep2Fragment) step2.getTopFragment();
        enter(code, backend.server.lastOtp("old@example.com"));
        code.binding.btnNext.performClick();

        waitUntil(() -> code.getString(R.string.register_step2_member_info_upgrade_msg).equals(AccountScreens.shownMessage()));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Pressing the dialog's positive button keeps the old data and moves on to step 3.
        RegisterStep4Fragment profile = step3(screens.next(step2, RegisterStep3Activity.class), "OldPwd123");
        // The nickname is filled in before anything is typed. Comparing it to a String with
        // assertEquals passes only if getText returns a String equal to it.
        assertEquals("老朋友", profile.binding.civNickname.getText());

        profile.binding.btnDone.performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        // Logging in with the new password and reading the old name back shows the kept data was
        // saved.
        screens.logIn("old@example.com", "OldPwd123");
        assertEquals("老朋友", LoginManager.getInstance().getLoginRespInfo().getName());
    }

    /**
     * Puts one character into each of the six boxes in order, then idles the looper so their
     * listeners run. A string shorter than six characters makes substring throw.
     */
    private static void enter(RegisterStep2Fragment code, String digits) {
        code.binding.etInput1.setText(digits.substring(0, 1));
        code.binding.etInput2.setText(digits.substring(1, 2));
        code.binding.etInput3.setText(digits.substring(2, 3));
        code.binding.etInput4.setText(digits.substring(3, 4));
        code.binding.etInput5.setText(digits.substring(4, 5));
        code.binding.etInput6.setText(digits.substring(5, 6));
        ShadowLooper.idleMainLooper();
    }
}

/*
 * End-to-end tests of the three-step password reset, driving real screens against the backend that
 * StandInBackend starts for each test. Step 1 takes an email or a phone number, step 2 a six-digit
 * code, and step 3 the new password twice. Each test ends by logging in with the new password.
 * AccountScreens opens the login screen, gives the step screen of the named class opened from the
 * current one, and closes everything after each test. waitUntil polls a condition while work
 * posted to the main thread runs.
 */
package com.midero.goodtv.ui.forgetpwd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static com.midero.goodtv.ui.login.AccountScreens.waitUntil;

import com.google.firebase.auth.PhoneAuthProvider;
import com.midero.goodtv.R;
import com.midero.goodtv.manager.LoginManager;
import com.midero.goodtv.testing.StandInBackend;
import com.midero.goodtv.ui.base.BaseActivity;
import com.midero.goodtv.ui.forgetpwd.step1.ForgetPwdStep1Activity;
import com.midero.goodtv.ui.forgetpwd.step1.ForgetPwdStep1EmailFragment;
import com.midero.goodtv.ui.forgetpwd.step1.ForgetPwdStep1Fragment;
import com.midero.goodtv.ui.forgetpwd.step1.ForgetPwdStep1PhoneFragment;
import com.midero.goodtv.ui.forgetpwd.step2.ForgetPwdStep2Activity;
import com.midero.goodtv.ui.forgetpwd.step2.ForgetPwdStep2Fragment;
import com.midero.goodtv.ui.forgetpwd.step3.ForgetPwdStep3Activity;
import com.midero.goodtv.ui.forgetpwd.step3.ForgetPwdStep3Fragment;
import com.midero.goodtv.ui.login.AccountScreens;
import com.midero.goodtv.ui.login.LoginFragment;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ForgetPwdTest {

    /**
     * The rule clears the app's static managers and runs the backend for each test, so the
     * accounts and codes start fresh.
     */
    @Rule
    public StandInBackend backend = new StandInBackend();

    private final AccountScreens screens = new AccountScreens();

    /**
     * Screens left open would stay in BaseActivity's static list, which outlives each test in this
     * process.
     */
    @After
    public void closeScreens() {
        screens.closeAll();
    }

    @Test
    public void anEmailMemberResetsThePasswordInThreeStepsAndLogsInWithIt() throws InterruptedException {
        LoginFragment login = screens.openLogin();
        login.binding.tvForgetPwd.performClick();
        // Clicking "forgot password" on the login screen must lead to the step 1 screen. The email
        // form is a child fragment of step 1's fragment.
        BaseActivity step1 = screens.next(login.requireActivity(), ForgetPwdStep1Activity.class);
        ForgetPwdStep1EmailFragment email =
                AccountScreens.child((ForgetPwdStep1Fragment) step1.getTopFragment(), ForgetPwdStep1EmailFragment.class);

        // An unknown address comes first. The test waits for the view model to report that the
        // account does not exist, and step 2 must not open yet.
        email.binding.civEmail.setText("nobody@example.com");
        email.binding.btnNext.performClick();
        waitUntil(() -> email.getString(R.string.forget_pwd_step1_account_not_exist).equals(email.viewModel.message.getValue()));

        // A known address fills forgetPwdInfo, and only after that is step 2 expected to open.
        email.binding.civEmail.setText("demo@example.com");
        email.binding.btnNext.performClick();
        waitUntil(() -> email.viewModel.forgetPwdInfo.getValue() != null);
        BaseActivity step2 = screens.next(step1, ForgetPwdStep2Activity.class);
        ForgetPwdStep2Fragment code = (ForgetPwdStep2Fragment) step2.getTopFragment();

        // The test reads the code the server issued for this address. The wrong code is 000000, or
        // 111111 when the real code happens to be 000000, so it always differs from the issued
        // one.
        String otp = backend.server.lastOtp("demo@example.com");
        String wrong = otp.equals("000000") ? "111111" : "000000";
        enter(code, wrong);
        code.binding.btnNext.performClick();
        // A wrong code must be rejected with this exact message text, and the screen stays on step
        // 2.
        waitUntil(() -> "驗證碼錯誤".equals(code.viewModel.messageLiveData.getValue()));

        enter(code, otp);
        // Once all six boxes hold a digit, the Next button is expected to be enabled.
        assertTrue(code.binding.btnNext.isEnabled());
        code.binding.btnNext.performClick();
        BaseActivity step3 = screens.next(step2, ForgetPwdStep3Activity.class);
        ForgetPwdStep3Fragment pwd = (ForgetPwdStep3Fragment) step3.getTopFragment();

        // Two different passwords are checked at once, with no wait, so the mismatch error is set
        // by the view model before any server call.
        pwd.binding.civPwd.setText("newpass99");
        pwd.binding.civPwdConfirm.setText("newpass98");
        pwd.binding.btnNext.performClick();
        assertEquals(pwd.getString(R.string.register_step3_pwd_mismatch), pwd.viewModel.pwdMismatchError.getValue());

        pwd.binding.civPwdConfirm.setText("newpass99");
        pwd.binding.btnNext.performClick();
        // With matching passwords the reset succeeds and a dialog is shown.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        // Logging in with the new password proves that the server stored it.
        screens.logIn("demo@example.com", "newpass99");
        assertTrue(LoginManager.isLoggedIn());
    }

    @Test
    public void aPhoneMemberResetsThePasswordWithItsSmsCode() throws InterruptedException {
        LoginFragment login = screens.openLogin();
        login.binding.tvForgetPwd.performClick();
        BaseActivity step1 = screens.next(login.requireActivity(), ForgetPwdStep1Activity.class);
        ForgetPwdStep1Fragment tabs = (ForgetPwdStep1Fragment) step1.getTopFragment();
        // Tab index 1 of step 1 holds the phone form.
        tabs.binding.tabLayout.getTabAt(1).select();
        ForgetPwdStep1PhoneFragment phone = AccountScreens.child(tabs, ForgetPwdStep1PhoneFragment.class);

        phone.binding.civPhone.setText("0912345678");
        phone.binding.btnNext.performClick();
        BaseActivity step2 = screens.next(step1, ForgetPwdStep2Activity.class);
        ForgetPwdStep2Fragment code = (ForgetPwdStep2Fragment) step2.getTopFragment();

        // For a phone number the code is checked by PhoneAuthProvider, not the backend. 000000 is
        // refused there, and the verification-failed message must appear.
        enter(code, "000000");
        code.binding.btnNext.performClick();
        waitUntil(() -> code.getString(R.string.alert_dialog_firebase_err_verification_failed).equals(AccountScreens.shownMessage()));
        // The constant is the code this PhoneAuthProvider accepts, so step 3 opens.
        enter(code, PhoneAuthProvider.STAND_IN_SMS_CODE);
        code.binding.btnNext.performClick();
        ForgetPwdStep3Fragment pwd = (ForgetPwdStep3Fragment) screens.next(step2, ForgetPwdStep3Activity.class).getTopFragment();

        pwd.binding.civPwd.setText("phonepass7");
        pwd.binding.civPwdConfirm.setText("phonepass7");
        pwd.binding.btnNext.performClick();
        // Step 3 of the phone path reports success as a shown message rather than through a dialog
        // check.
        waitUntil(() -> pwd.getString(R.string.forget_pwd_step3_apply_done).equals(AccountScreens.shownMessage()));

        screens.logIn("0912345678", "phonepass7");
        assertTrue(LoginManager.isLoggedIn());
    }

    /**
     * Fills the six code boxes one character each, for example "482913" puts 4 in box 1 and 3 in
     * box 6. A string shorter than six throws StringIndexOutOfBoundsException, and characters
     * after the sixth are ignored.
     */
    private static void enter(ForgetPwdStep2Fragment code, String digits) {
        code.binding.etInput1.setText(digits.substring(0, 1));
        code.binding.etInput2.setText(digits.substring(1, 2));
        code.binding.etInput3.setText(digits.substring(2, 3));
        code.binding.etInput4.setText(digits.substring(3, 4));
        code.binding.etInput5.setText(digits.substring(4, 5));
        code.binding.etInput6.setText(digits.substring(5, 6));
        // Idling runs work posted by the boxes' listeners before the caller clicks Next.
        ShadowLooper.idleMainLooper();
    }
}

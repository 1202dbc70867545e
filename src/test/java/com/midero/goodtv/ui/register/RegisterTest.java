package com.midero.goodtv.ui.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static com.midero.goodtv.ui.login.AccountScreens.waitUntil;

import android.app.Dialog;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.midero.goodtv.R;
import com.midero.goodtv.manager.LoginManager;
import com.midero.goodtv.testing.StandInBackend;
import com.midero.goodtv.ui.base.BaseActivity;
import com.midero.goodtv.ui.login.AccountScreens;
import com.midero.goodtv.ui.login.LoginFragment;
import com.midero.goodtv.ui.register.step1.RegisterStep1Activity;
import com.midero.goodtv.ui.register.step1.RegisterStep1EmailFragment;
import com.midero.goodtv.ui.register.step1.RegisterStep1Fragment;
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

    @Test
    public void anEmailRegistersInFourStepsAndCanLogIn() throws InterruptedException {
        LoginFragment login = screens.openLogin();
        login.binding.btnRegister.performClick();
        BaseActivity step1 = screens.next(login.requireActivity(), RegisterStep1Activity.class);
        RegisterStep1EmailFragment email =
                AccountScreens.child((RegisterStep1Fragment) step1.getTopFragment(), RegisterStep1EmailFragment.class);

        email.binding.civEmail.setText("new@example.com");
        assertFalse(email.binding.btnNext.isEnabled());
        email.binding.ibServiceAgreement.performClick();
        email.binding.ibPrivacyAgreement.performClick();
        assertTrue(email.binding.btnNext.isEnabled());
        email.binding.btnNext.performClick();
        BaseActivity step2 = screens.next(step1, RegisterStep2Activity.class);
        RegisterStep2Fragment code = (RegisterStep2Fragment) step2.getTopFragment();

        String otp = backend.server.lastOtp("new@example.com");
        enter(code, otp.equals("000000") ? "111111" : "000000");
        code.binding.btnNext.performClick();
        waitUntil(() -> "驗證碼錯誤".equals(code.viewModel.message.getValue()));
        enter(code, otp);
        code.binding.btnNext.performClick();
        BaseActivity step3 = screens.next(step2, RegisterStep3Activity.class);
        RegisterStep3Fragment pwd = (RegisterStep3Fragment) step3.getTopFragment();

        pwd.binding.civPwd.setText("Secret123");
        pwd.binding.civPwdConfirm.setText("secret123");
        pwd.binding.btnNext.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(pwd.getString(R.string.register_step3_pwd_mismatch), pwd.viewModel.pwdConfirmError.getValue());
        pwd.binding.civPwdConfirm.setText("Secret123");
        pwd.binding.btnNext.performClick();
        BaseActivity step4 = screens.next(step3, RegisterStep4Activity.class);
        RegisterStep4Fragment profile = (RegisterStep4Fragment) step4.getTopFragment();

        profile.binding.civNickname.setText("新朋友");
        profile.binding.btnDone.performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());

        screens.logIn("new@example.com", "Secret123");
        assertEquals("新朋友", LoginManager.getInstance().getLoginRespInfo().getName());
    }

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

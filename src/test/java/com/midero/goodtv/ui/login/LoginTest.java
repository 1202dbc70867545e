package com.midero.goodtv.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import static com.midero.goodtv.ui.login.AccountScreens.waitUntil;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.midero.goodtv.R;
import com.midero.goodtv.dataobj.LoginRespInfo;
import com.midero.goodtv.manager.LoginManager;
import com.midero.goodtv.testing.StandInBackend;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Rule
    public StandInBackend backend = new StandInBackend();

    private final AccountScreens screens = new AccountScreens();

    @After
    public void closeScreens() {
        screens.closeAll();
    }

    @Test
    public void anEmailAccountLogsInAndTheScreenCloses() throws InterruptedException {
        LoginFragment login = screens.openLogin();
        login.binding.civAccount.setText("demo@example.com");
        login.binding.civPwd.setText("demo1234");
        login.binding.btnLogin.performClick();

        waitUntil(LoginManager::isLoggedIn);
        assertEquals("demo@example.com", LoginManager.getInstance().getLoginRespInfo().getEmail());
        waitUntil(() -> login.requireActivity().isFinishing());
    }

    @Test
    public void lineLoginSendsItsTokenAsLoginType2() throws InterruptedException {
        LoginFragment login = screens.openLogin();
        login.binding.ibLine.performClick();
        ShadowActivity.IntentForResult line = shadowOf(login.requireActivity()).getNextStartedActivityForResult();
        // The LINE stand-in's login intent carries its own successful result.
        shadowOf(login.requireActivity()).receiveResult(line.intent, Activity.RESULT_OK, line.intent);

        waitUntil(LoginManager::isLoggedIn);
        assertEquals(LoginRespInfo.LOGIN_TYPE_LINE, LoginManager.getInstance().getLoginRespInfo().getLoginType());
        waitUntil(() -> login.requireActivity().isFinishing());
    }

    @Test
    public void aBadAccountOrShortPasswordShowsFieldErrorsAndAWrongPasswordADialog() throws InterruptedException {
        LoginFragment login = screens.openLogin();
        login.binding.civAccount.setText("0812");
        login.binding.civPwd.setText("short");
        login.binding.btnLogin.performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(login.getString(R.string.login_invalid_phone), login.viewModel.passwordError.getValue());
        assertEquals(login.getString(R.string.login_invalid_pwd_length), login.viewModel.loginMessage.getValue());
        assertFalse(LoginManager.isLoggedIn());

        login.binding.civAccount.setText("0912345678");
        login.binding.civPwd.setText("wrongpass1");
        login.binding.btnLogin.performClick();
        waitUntil(() -> "帳號或密碼錯誤".equals(login.viewModel.accountError.getValue()));
        assertNull(login.viewModel.passwordError.getValue());
        assertFalse(LoginManager.isLoggedIn());
        assertFalse(login.requireActivity().isFinishing());
    }
}

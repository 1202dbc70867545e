/*
 * Tests the login screen end to end under Robolectric, backed by the StandInBackend rule. Each
 * test opens LoginFragment through AccountScreens, acts on its binding, and then waits on
 * LoginManager or on the activity finishing. For LINE, Google and Facebook, the test takes the
 * intent the screen started for a result and hands back the reply that provider's screen would
 * give. This way the app's own result handling and its backend call run as they do in use. The
 * @After hook closes every screen and drops the session, so each test begins as a guest.
 */
package com.midero.goodtv.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import static com.midero.goodtv.ui.login.AccountScreens.waitUntil;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookActivity;
import com.facebook.internal.FacebookInitProvider;
import com.facebook.login.LoginClient;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Date;

import com.midero.goodtv.R;
import com.midero.goodtv.dataobj.LoginRespInfo;
import com.midero.goodtv.manager.LoginManager;
import com.midero.goodtv.testing.StandInBackend;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * As a JUnit rule, the backend is set up before each test and torn down after it.
     */
    @Rule
    public StandInBackend backend = new StandInBackend();

    /**
     * JUnit builds a new test instance per test method, so each test gets its own AccountScreens.
     */
    private final AccountScreens screens = new AccountScreens();

    @After
    public void closeScreens() {
        screens.closeAll();
    }

    @Test
    public void anEmailAccountLogsInAndTheScreenCloses() throws InterruptedException {
        LoginFragment login = screens.openLogin();
        // A valid e-mail and password must produce a session that carries this e-mail, after which
        // the login activity finishes.
        login.binding.civAccount.setText("demo@example.com");
        login.binding.civPwd.setText("demo1234");
        login.binding.btnLogin.performClick();

        waitUntil(LoginManager::isLoggedIn);
        assertEquals("demo@example.com", LoginManager.getInstance().getLoginRespInfo().getEmail());
        // The finish is polled with waitUntil, since it need not happen in the same looper pass as
        // the login.
        waitUntil(() -> login.requireActivity().isFinishing());
    }

    @Test
    public void lineLoginSendsItsTokenAsLoginType2() throws InterruptedException {
        LoginFragment login = screens.openLogin();
        login.binding.ibLine.performClick();
        // Clicking ibLine started an activity for a result; the reply below is delivered against
        // that same request.
        ShadowActivity.IntentForResult line = shadowOf(login.requireActivity()).getNextStartedActivityForResult();
        // The LINE stand-in's login intent carries its own successful result.
        shadowOf(login.requireActivity()).receiveResult(line.intent, Activity.RESULT_OK, line.intent);

        waitUntil(LoginManager::isLoggedIn);
        // The stored login response's type shows which login path the app took.
        assertEquals(LoginRespInfo.LOGIN_TYPE_LINE, LoginManager.getInstance().getLoginRespInfo().getLoginType());
        waitUntil(() -> login.requireActivity().isFinishing());
    }

    @Test
    public void googleSignInSendsItsIdTokenAsLoginType3() throws Exception {
        LoginFragment login = screens.openLogin();
        login.binding.ibGoogle.performClick();
        // Google sign-in was started for a result; the intent built below answers that request.
        ShadowActivity.IntentForResult google = shadowOf(login.requireActivity()).getNextStartedActivityForResult();

        // Google's sign-in screen is not here: the test answers as it would, with an account whose
        // ID token (unsigned, with sub and email claims) the stand-in backend reads.
        String claims = Base64.encodeToString("{\"sub\":\"g-1001\",\"email\":\"g@example.com\"}".getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        // The account's fields are given as JSON. The ID token has three dot-separated parts, with
        // the URL-safe, unpadded Base64 claims from above in the middle.
        JSONObject account = new JSONObject().put("id", "g-1001").put("tokenId", "e30." + claims + ".standin")
                .put("email", "g@example.com").put("displayName", "G User").put("expirationTime", "4102444800")
                .put("obfuscatedIdentifier", "g-1001").put("grantedScopes", new JSONArray());
        // The reply carries the account and a success status as extras.
        Intent result = new Intent().putExtra("googleSignInAccount", GoogleSignInAccount.zab(account.toString()))
                .putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
        // RESULT_OK with this intent sends the reply into the activity's result handling, as if
        // Google's screen had returned it.
        shadowOf(login.requireActivity()).receiveResult(google.intent, Activity.RESULT_OK, result);

        waitUntil(LoginManager::isLoggedIn);
        assertEquals(LoginRespInfo.LOGIN_TYPE_GOOGLE, LoginManager.getInstance().getLoginRespInfo().getLoginType());
        // Checking the e-mail as well shows that the address came through from the token's claims.
        assertEquals("g@example.com", LoginManager.getInstance().getLoginRespInfo().getEmail());
    }

    @Test
    public void facebookLoginSendsItsTokenAsLoginType1() throws InterruptedException {
        // On a device the manifest's FacebookInitProvider starts the SDK; Robolectric starts no
        // providers by itself.
        Robolectric.setupContentProvider(FacebookInitProvider.class);
        // The provider must be set up before openLogin, so the SDK is ready when ibFacebook is
        // clicked.
        LoginFragment login = screens.openLogin();
        login.binding.ibFacebook.performClick();
        ShadowActivity.IntentForResult facebook = shadowOf(login.requireActivity()).getNextStartedActivityForResult();
        // The click must have started FacebookActivity, whose intent carries the SDK's login
        // request read below.
        assertEquals(FacebookActivity.class.getName(), facebook.intent.getComponent().getClassName());

        // Facebook's login screen is not here: the test answers as it would, with a token for the
        // stand-in app id.
        LoginClient.Request request = facebook.intent.getBundleExtra(com.facebook.login.LoginFragment.REQUEST_KEY)
                .getParcelable(com.facebook.login.LoginFragment.EXTRA_REQUEST);
        // The token reuses the request's application id and permissions, expires one hour
        // (3,600,000 ms) from now, and is refreshed now.
        AccessToken token = new AccessToken("fb-standin-token", request.getApplicationId(), "fb-2002",
                request.getPermissions(), null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB,
                new Date(System.currentTimeMillis() + 3_600_000L), new Date(), null);
        // The reply is a token result for the original request, placed under RESULT_KEY.
        shadowOf(login.requireActivity()).receiveResult(facebook.intent, Activity.RESULT_OK, new Intent()
                .putExtra(com.facebook.login.LoginFragment.RESULT_KEY, LoginClient.Result.createTokenResult(request, token)));

        waitUntil(LoginManager::isLoggedIn);
        assertEquals(LoginRespInfo.LOGIN_TYPE_FB, LoginManager.getInstance().getLoginRespInfo().getLoginType());
    }

    @Test
    public void theSkipLinkLeavesTheLoginScreenAsAGuest() throws InterruptedException {
        LoginFragment login = screens.openLogin();
        android.text.Spanned text = (android.text.Spanned) login.binding.tvSkip.getText();
        // The skip link is a ClickableSpan inside tvSkip's text; calling its onClick stands in for
        // a tap on it.
        android.text.style.ClickableSpan[] skip = text.getSpans(0, text.length(), android.text.style.ClickableSpan.class);
        // Exactly one span is expected, so skip[0] is the skip action.
        assertEquals(1, skip.length);
        skip[0].onClick(login.binding.tvSkip);

        waitUntil(() -> login.requireActivity().isFinishing());
        // Skipping must close the login screen without a session and leave the cached home screen
        // running.
        assertFalse(LoginManager.isLoggedIn());
        assertFalse(screens.home().isFinishing());
    }

    @Test
    public void aBadAccountOrShortPasswordShowsFieldErrorsAndAWrongPasswordADialog() throws InterruptedException {
        LoginFragment login = screens.openLogin();
        // 0812 fails the phone check and "short" fails the password-length check. A single looper
        // idle is enough before reading the resulting messages from the view model.
        login.binding.civAccount.setText("0812");
        login.binding.civPwd.setText("short");
        login.binding.btnLogin.performClick();
        ShadowLooper.idleMainLooper();

        // The expected strings are read from the view-model fields the screen puts them in.
        assertEquals(login.getString(R.string.login_invalid_phone), login.viewModel.passwordError.getValue());
        assertEquals(login.getString(R.string.login_invalid_pwd_length), login.viewModel.loginMessage.getValue());
        assertFalse(LoginManager.isLoggedIn());

        // A well-formed phone and password go on to the backend, which rejects them. The error
        // must then land on accountError, passwordError must be cleared, and the screen must stay
        // open with no session.
        login.binding.civAccount.setText("0912345678");
        login.binding.civPwd.setText("wrongpass1");
        login.binding.btnLogin.performClick();
        waitUntil(() -> "帳號或密碼錯誤".equals(login.viewModel.accountError.getValue()));
        assertNull(login.viewModel.passwordError.getValue());
        assertFalse(LoginManager.isLoggedIn());
        assertFalse(login.requireActivity().isFinishing());
    }
}

/*
 * Shows the login screen and turns each of its inputs into a call on a LoginViewModel shared at
 * activity scope. onCreateView checks that the inflated layout holds every required view and binds
 * it. It then routes clicks and the skip link to this fragment and connects the view model's
 * LiveData fields to observers that update the screen. onClick validates the account and password
 * and sends an Identity/login request, or opens the register or forgotten-password screen, or
 * starts Facebook, Google or LINE sign-in. Google and LINE results come back through
 * onActivityResult under request codes 1000 and 1001 and go to the same endpoint with their own
 * login command and callback.
 */
package com.midero.goodtv.ui.login;

import android.accounts.Account;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.goodtv.tv.R;

import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.common.api.ApiException;
import com.linecorp.linesdk.LineProfile;
import com.linecorp.linesdk.auth.LineAuthenticationConfig;
import com.linecorp.linesdk.auth.LineAuthenticationParams;
import com.linecorp.linesdk.auth.LineLoginApi;
import com.linecorp.linesdk.auth.LineLoginResult;
import com.midero.goodtv.ui.base.BaseFragment;
import com.midero.goodtv.ui.base.Toolbar;
import com.midero.goodtv.ui.common.CustomActionBtn;
import com.midero.goodtv.ui.common.CustomCancelBtn;
import com.midero.goodtv.ui.common.CustomInputView;
import com.midero.goodtv.ui.forgetpwd.step1.ForgetPwdStep1Activity;
import com.midero.goodtv.ui.register.step1.RegisterStep1Activity;

import com.midero.goodtv.util.UrlUtil;

import com.midero.goodtv.databinding.FragmentLoginBinding;

import z3.PhoneCheckCallback;

import com.linecorp.linesdk.Scope;


import loginui.AccountFieldObserver;
import loginui.FacebookLoginCallback;
import loginui.LoginStateObserver;
import loginui.PasswordFieldObserver;
import loginui.SkipClickableSpan;

import com.midero.goodtv.util.LogUtil;

import app.fragment.observer.FragmentObserver2;

import requests.LoginResponseCallback;

import app.dispatch2.ResponseCallback;


import com.midero.goodtv.util.FAUtil;

import app.common.AlertDialogs;
import app.common.Crypto;
import app.common.FormatUtils;

import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Passes itself as the click listener for every button, so onClick below decides what each one
 * does by comparing view IDs.
 */
public class LoginFragment extends BaseFragment {

    public static final int defaultValue = 0x0;
    /**
     * Stays null until onCreateView has found every required view; onClick and onActivityResult
     * read views and fields through it.
     */
    public FragmentLoginBinding binding = null;
    /**
     * Obtained with the activity as owner, so the same instance outlives this fragment's view and
     * holds the login state and request handling.
     */
    public LoginViewModel viewModel = null;
    /**
     * Null when the fragment was created without arguments or without the INTENT_RETURN_DATA key.
     */
    public String returnData = null;
    /**
     * Created anew on each Facebook tap, so only the most recent Facebook login attempt is
     * registered with LoginManager.
     */
    public CallbackManager callbackManager = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        LogUtil.logVerbose("onCreateView " + getClass().getSimpleName());
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The null default keeps returnData null when the key is absent.
            returnData = bundle.getString("INTENT_RETURN_DATA", null);
        }

        View view = inflater.inflate(R.layout.fragment_login, container, false);
        // i always holds the ID currently being checked, so the exception at the end of the method
        // can name the exact view that was missing.
        int i = R.id.btnLogin;
        CustomActionBtn customActionBtn = (CustomActionBtn) ViewBindings.findChildViewById(view, R.id.btnLogin);
        if (customActionBtn != null) {
            i = R.id.btnRegister;
            CustomCancelBtn customCancelBtn = (CustomCancelBtn) ViewBindings.findChildViewById(view, R.id.btnRegister);
            if (customCancelBtn != null) {
                i = R.id.civAccount;
                CustomInputView customInputView = (CustomInputView) ViewBindings.findChildViewById(view, R.id.civAccount);
                if (customInputView != null) {
                    i = R.id.civPwd;
                    CustomInputView customInputView2 = (CustomInputView) ViewBindings.findChildViewById(view, R.id.civPwd);
                    if (customInputView2 != null) {
                        i = R.id.ibFacebook;
                        ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.ibFacebook);
                        if (imageButton != null) {
                            i = R.id.ibGoogle;
                            ImageButton imageButton2 = (ImageButton) ViewBindings.findChildViewById(view, R.id.ibGoogle);
                            if (imageButton2 != null) {
                                i = R.id.ibLine;
                                ImageButton imageButton3 = (ImageButton) ViewBindings.findChildViewById(view, R.id.ibLine);
                                if (imageButton3 != null) {
                                    i = R.id.ivCardTop;
                                    // Views checked here but never stored are still required: if
                                    // any is absent the chain falls through to the exception.
                                    if (((ImageView) ViewBindings.findChildViewById(view, R.id.ivCardTop)) != null) {
                                        i = R.id.ivContentLogo;
                                        if (((ImageView) ViewBindings.findChildViewById(view, R.id.ivContentLogo)) != null) {
                                            i = R.id.ivContentLogo2;
                                            if (((ImageView) ViewBindings.findChildViewById(view, R.id.ivContentLogo2)) != null) {
                                                i = R.id.ivOr;
                                                if (((ImageView) ViewBindings.findChildViewById(view, R.id.ivOr)) != null) {
                                                    i = R.id.llSocialLogin;
                                                    if (((LinearLayout) ViewBindings.findChildViewById(view, R.id.llSocialLogin)) != null) {
                                                        i = R.id.rlContent;
                                                        if (((RelativeLayout) ViewBindings.findChildViewById(view, R.id.rlContent)) != null) {
                                                            i = R.id.rlHeader;
                                                            if (((RelativeLayout) ViewBindings.findChildViewById(view, R.id.rlHeader)) != null) {
                                                                i = R.id.rlSocialLogin;
                                                                RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rlSocialLogin);
                                                                if (relativeLayout != null) {
                                                                    i = R.id.rlTop;
                                                                    if (((RelativeLayout) ViewBindings.findChildViewById(view, R.id.rlTop)) != null) {
                                                                        i = R.id.svContent;
                                                                        if (((ScrollView) ViewBindings.findChildViewById(view, R.id.svContent)) != null) {
                                                                            i = R.id.toolbar;
                                                                            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                                                                            if (toolbar != null) {
                                                                                i = R.id.tvForgetPwd;
                                                                                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tvForgetPwd);
                                                                                if (textView != null) {
                                                                                    i = R.id.tvLoginAccountLabel;
                                                                                    if (((TextView) ViewBindings.findChildViewById(view, R.id.tvLoginAccountLabel)) != null) {
                                                                                        i = R.id.tvLoginPwdLabel;
                                                                                        if (((TextView) ViewBindings.findChildViewById(view, R.id.tvLoginPwdLabel)) != null) {
                                                                                            i = R.id.tvOr;
                                                                                            if (((TextView) ViewBindings.findChildViewById(view, R.id.tvOr)) != null) {
                                                                                                i = R.id.tvSkip;
                                                                                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tvSkip);
                                                                                                if (textView2 != null) {
                                                                                                    // Binding happens only after every check has passed,
                                                                                                    // so all fields of binding are non-null from here
                                                                                                    // on.
                                                                                                    binding = FragmentLoginBinding.bind(view);

                                                                                                    setupToolbar(toolbar, 2);
                                                                                                    hideToolbarBadge();

                                                                                                    binding.rlSocialLogin.setVisibility(View.VISIBLE);
                                                                                                    binding.btnLogin.setOnClickListener(this);
                                                                                                    binding.btnRegister.setOnClickListener(this);
                                                                                                    binding.tvForgetPwd.setOnClickListener(this);
                                                                                                    binding.ibFacebook.setOnClickListener(this);
                                                                                                    binding.ibGoogle.setOnClickListener(this);
                                                                                                    binding.ibLine.setOnClickListener(this);

                                                                                                    String str = getString(R.string.login_skip);
                                                                                                    SpannableString spannableString = new SpannableString(str);
                                                                                                    // Flag 18 is Spanned.SPAN_INCLUSIVE_INCLUSIVE, and
                                                                                                    // the span covers the whole string, so a tap
                                                                                                    // anywhere on the skip text reaches
                                                                                                    // SkipClickableSpan.
                                                                                                    spannableString.setSpan(new SkipClickableSpan(this), 0, str.length(), 18);
                                                                                                    binding.tvSkip.setText(spannableString);
                                                                                                    // Without LinkMovementMethod the TextView would not
                                                                                                    // deliver taps to the clickable span.
                                                                                                    binding.tvSkip.setMovementMethod(LinkMovementMethod.getInstance());

                                                                                                    // Keying the provider on the activity means a
                                                                                                    // recreated view gets the same view model and its
                                                                                                    // current LiveData values.
                                                                                                    viewModel = new ViewModelProvider(getActivity(), new ViewModelProvider.AndroidViewModelFactory(requireActivity().getApplication())).get(LoginViewModel.class);

                                                                                                    // Each observer class takes this fragment and an
                                                                                                    // index that selects its behaviour, so one class
                                                                                                    // serves two LiveData fields. All observers use the
                                                                                                    // view lifecycle owner and detach when the view is
                                                                                                    // destroyed.
                                                                                                    viewModel.passwordError.observe(getViewLifecycleOwner(), new AccountFieldObserver(this, 0));
                                                                                                    viewModel.loginMessage.observe(getViewLifecycleOwner(), new PasswordFieldObserver(this, 0));
                                                                                                    viewModel.accountError.observe(getViewLifecycleOwner(), new LoginStateObserver(this, 0));
                                                                                                    viewModel.loadingState.observe(getViewLifecycleOwner(), new FragmentObserver2(this, 27));
                                                                                                    viewModel.accountValid.observe(getViewLifecycleOwner(), new AccountFieldObserver(this, 1));
                                                                                                    viewModel.passwordValid.observe(getViewLifecycleOwner(), new PasswordFieldObserver(this, 1));
                                                                                                    viewModel.loginEnabled.observe(getViewLifecycleOwner(), new LoginStateObserver(this, 1));

                                                                                                    // The view model is itself a lifecycle observer, so
                                                                                                    // it receives the view's lifecycle events;
                                                                                                    // registering after the observers ties both to the
                                                                                                    // same owner.
                                                                                                    getViewLifecycleOwner().getLifecycle().addObserver(viewModel);

                                                                                                    return binding.getRoot();
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null. For example, if tvForgetPwd is absent, i was last
        // set to R.id.tvForgetPwd, and the message carries that resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public void onClick(View view) {
        Intent intent = null;
        boolean valid = false;
        boolean valid2 = false;
        // Both the account and the password are checked on every tap, even when the first fails,
        // so both fields can show their messages at once.
        if (view.getId() == R.id.btnLogin) {
            String account = binding.civAccount.getText();
            String pwd = binding.civPwd.getText();

            if (!TextUtils.isEmpty(account)) {
                // The presence of '@' alone picks email or phone rules, and the same test later
                // chooses the login command.
                if (!account.contains("@")) {
                    if (!viewModel.isValidPhone(account)) {
                        // passwordError carries the account-field message here; the observers at
                        // setup time decide where it appears.
                        viewModel.passwordError.setValue(viewModel.getApplication().getString(R.string.login_invalid_phone));
                    } else {
                        viewModel.passwordError.setValue(null);
                        valid = true;
                    }
                } else {
                    if (!viewModel.isValidEmail(account)) {
                        viewModel.passwordError.setValue(viewModel.getApplication().getString(R.string.login_invalid_email));
                    } else {
                        viewModel.passwordError.setValue(null);
                        valid = true;
                    }
                }
            } else {
                // An empty or null account sets the "required" message and leaves valid false.
                viewModel.passwordError.setValue(viewModel.getApplication().getString(R.string.login_account_required));
            }

            // Password messages go to loginMessage: empty gives the "required" text, a failed
            // isValidPassword gives the length text, otherwise the message is cleared.
            if (TextUtils.isEmpty(pwd)) {
                viewModel.loginMessage.setValue(viewModel.getApplication().getString(R.string.login_pwd_required));
            } else if (!viewModel.isValidPassword(pwd)) {
                viewModel.loginMessage.setValue(viewModel.getApplication().getString(R.string.login_invalid_pwd_length));
            } else {
                viewModel.loginMessage.setValue(null);
                valid2 = true;
            }

            // The general message shows unless both fields passed. For example, a valid phone with
            // an empty password gives valid true and valid2 false, so this message is set and no
            // request is sent.
            String accountError = (valid && valid2) ? null : viewModel.getApplication().getString(R.string.login_invalid_input);
            viewModel.accountError.setValue(accountError);

            boolean isOk = (valid == true && valid2 == true) ? true : false;
            if (isOk) {
                // Email accounts send command 6 and phone accounts send command 5. Google uses 3
                // and LINE uses 2 below, all to the same Identity/login endpoint.
                int loginCmd = 0;
                if (account.contains("@")) {
                    loginCmd = 6;
                } else {
                    loginCmd = 5;
                    // The phone number is converted only after it passed isValidPhone, and only
                    // the converted form is sent.
                    account = FormatUtils.toTaiwanPhone(account);
                }

                // Index 1 selects how LoginResponseCallback handles the reply for an
                // account-and-password login.
                final LoginResponseCallback viewModel2LoginCb = new LoginResponseCallback(viewModel, 1);

                // The password leaves the device only after Crypto.encryptRsa. The last two
                // parameters stay empty for this login, while Google and LINE fill them with a
                // token and an account ID.
                viewModel.request(
                    UrlUtil.createRequestType1Full(
                        viewModel.getApplication(),
                        "Identity/login",
                        UrlUtil.buildAccountLoginParams(viewModel.getApplication(),
                            loginCmd,
                            account,
                            Crypto.encryptRsa(viewModel.getApplication(), pwd),
                            "",
                            ""
                        ),
                        true,
                        null
                    ),
                    viewModel2LoginCb
                );
            }
        } else if (view.getId() == R.id.btnRegister) {
            // Started without a request code, so registration returns no result to this fragment.
            intent = new Intent(getActivity(), RegisterStep1Activity.class);
            startActivity(intent);

        } else if (view.getId() == R.id.tvForgetPwd) {
            // Like registration, the forgotten-password flow is started without expecting a
            // result.
            intent = new Intent(getActivity(), ForgetPwdStep1Activity.class);
            startActivity(intent);

        } else if (view.getId() == R.id.ibFacebook) {
            // Facebook Login with the read permissions public_profile and email; the result
            // comes back through the callback manager to FacebookLoginCallback.
            callbackManager = CallbackManager.Factory.create();
            // The callback must be registered before logInWithReadPermissions so the login outcome
            // reaches FacebookLoginCallback.
            LoginManager.getInstance().registerCallback(callbackManager, new FacebookLoginCallback(this));
            LoginManager.getInstance().logInWithReadPermissions(this, callbackManager, Arrays.asList("public_profile", "email"));

        } else if (view.getId() == R.id.ibGoogle) {
            // Google Sign-In asking for an ID token for the server client ID, because the
            // backend login sends the Google ID token.
            GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(getString(R.string.google_web_client_id)).requestEmail().build();
            // Request code 1000 is what onActivityResult matches to handle the Google result.
            startActivityForResult(GoogleSignIn.getClient(getActivity(), options).getSignInIntent(), 1000);

        } else if (view.getId() == R.id.ibLine) {
            // The channel ID comes from resources and identifies this app to LINE Login for both
            // the config and the login intent.
            FragmentActivity activity5 = getActivity();
            String channelId = getString(R.string.line_channel_id);

            LineAuthenticationParams.Builder paramsBuilder = new LineAuthenticationParams.Builder();
            Scope[] scopes2 = new Scope[] {Scope.PROFILE};
            // Only the PROFILE scope is asked for, which is enough for the profile userId sent to
            // the server below.
            paramsBuilder.scopes = Arrays.asList(scopes2);

            LineAuthenticationParams authParams = new LineAuthenticationParams(paramsBuilder);

            LineAuthenticationConfig.Builder configBuilder = new LineAuthenticationConfig.Builder(channelId, activity5);
            LineAuthenticationConfig config = new LineAuthenticationConfig(configBuilder);

            Intent lineIntent = LineLoginApi.getLoginIntent(activity5, config, authParams);

            // Request code 1001 routes the LINE result to the last branch of onActivityResult.
            startActivityForResult(lineIntent, 1001);
        }
    }

    @Override
    public String getTitleText() {
        // The same fixed string is also passed as the screen name when the screen view is logged
        // for analytics.
        return "登入";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only 1000 and 1001 are handled here; every other request code is passed to the
        // superclass.
        if (requestCode == 1000) {
            try {
                // getResult throws the sign-in error (ApiException) when sign-in failed or the
                // result intent is missing.
                GoogleSignInAccount account3 = GoogleSignIn.getSignedInAccountFromIntent(intent).getResult(ApiException.class);

                // A null account sends no request and shows no dialog.
                if (account3 != null) {
                    LogUtil.logVerbose("login google " + account3.getId() + ", " + account3.getEmail());

                    // Command 3 sends the Google ID token with the Google account ID, and
                    // PhoneCheckCallback with index 25 handles the reply.
                    viewModel.request(
                        UrlUtil.createRequestType1Full(
                            viewModel.getApplication(),
                            "Identity/login",
                            UrlUtil.buildAccountLoginParams(viewModel.getApplication(),
                                3,
                                "",
                                "",
                                account3.getIdToken(),
                                account3.getId()
                            ),
                            true,
                            null
                        ),
                        new PhoneCheckCallback(viewModel, 25)
                    );
                }
            } catch (Exception exception) {
                // Any failure, including a missing ID token field in the request build, is shown
                // to the user as a dialog with the exception's localized message.
                exception.printStackTrace();
                AlertDialogs.showMessage(getActivity(), exception.getLocalizedMessage());
            }
        } else if (requestCode != 1001) {
            // Request codes other than the two sign-in flows are left to the superclass.
            super.onActivityResult(requestCode, resultCode, intent);
        } else {
            LineLoginResult loginResult;
            if (intent == null) {
                // A missing intent is turned into an internal-error result so the switch below
                // always has a non-null result to read.
                loginResult = LineLoginResult.internalError("Callback intent is null");
            } else {
                // The LINE SDK returns its result under the authentication_result extra; a null
                // value becomes an internal-error result too.
                loginResult = (LineLoginResult) intent.getParcelableExtra("authentication_result");
                if (loginResult == null) {
                    loginResult = LineLoginResult.internalError("Authentication result is not found.");
                }
            }

            String token = "Login FAILED!";
            // In the LINE response-code enum, ordinal 0 is success and 1 is cancel. Any other
            // code, including the internal errors built above, skips both cases and logs the
            // default failure text.
            int ordinal = loginResult.responseCode.ordinal();
            switch (ordinal) {
                case 0: {
                    // On success both the credential and the profile are present; the access token
                    // and the profile userId are what the server receives.
                    String accessToken = loginResult.lineCredential.accessToken.accessToken;
                    LineProfile profile = loginResult.lineProfile;

                    // Command 2 marks a LINE login, and ResponseCallback with index 24 handles the
                    // reply.
                    viewModel.request(
                        UrlUtil.createRequestType1Full(
                            viewModel.getApplication(),
                            "Identity/login",
                            UrlUtil.buildAccountLoginParams(viewModel.getApplication(),
                                2,
                                "",
                                "",
                                accessToken,
                                profile.userId
                            ),
                            true,
                            null
                        ),
                        new ResponseCallback(viewModel, 24)
                    );

                    // Only the log text records the profile; the request above carries just the
                    // token and userId.
                    token = "line login = " + profile.toString();
                    break;
                }
                case 1: {
                    token = "LINE Login Canceled by user.";
                    break;
                }
            }

            // Logs the outcome for every LINE result, including failures, which reach no other
            // handling in this method.
            LogUtil.logVerbose(token);
        }
    }

    @Override
    public void registerRotationObserver() {
        super.registerRotationObserver();
        // Runs after the superclass registration and records a screen view under the title string
        // and this class.
        FAUtil.logScreenView("登入", getClass());
    }

}

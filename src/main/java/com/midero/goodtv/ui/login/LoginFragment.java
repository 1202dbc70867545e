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
import androidx.fragment.app.FragmentViewLifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import app.goodtv.tv.R;

import com.facebook.AccessToken;
import com.facebook.AuthenticationToken;
import com.facebook.FacebookActivity;
import com.facebook.Profile;
import com.facebook.login.CodeChallengeMethod;
import com.facebook.login.DefaultAudience;
import com.facebook.login.FacebookCallbackHolder;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginClient;
import com.facebook.login.LoginConfiguration;
import com.facebook.login.LoginLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginManagerCallback;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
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

import api.ApiClient;

import binding.FragmentLoginBinding;

import z3.PhoneCheckCallback;

import checks.Preconditions;

import collections.CollectionUtils;

import crashshield.CrashShield;

import gmsapi.SignInApi;

import googlesignin.GoogleSignInClient;
import googlesignin.SignInResult;

import line.LineScope;

import logging.SignInLogger;

import loginui.AccountFieldObserver;
import loginui.FacebookLoginCallback;
import loginui.LoginStateObserver;
import loginui.PasswordFieldObserver;
import loginui.SkipClickableSpan;

import logs.Logger2;

import app.fragment.observer.FragmentObserver2;

import requests.LoginResponseCallback;

import sdk.FacebookException;
import sdk.FacebookSdk;
import sdk.ResponseCallback;

import sdkinternal.CallbackManagerImpl;
import sdkinternal.DateUtil;

import signininternal.GoogleSignInHelper;

import tasks.TokenResult;
import tasks.TokenRetriever;

import tools.AnalyticsLogger;
import tools.ClickThrottle;

import app.common.AlertDialogs;
import utils.CryptoUtils;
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

public class LoginFragment extends BaseFragment {

    public static final int defaultValue = 0x0;
    public FragmentLoginBinding binding = null;
    public LoginViewModel viewModel = null;
    public String returnData = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        Logger2.log("onCreateView " + getClass().getSimpleName());
        Bundle bundle = getArguments();
        if (bundle != null) {
            returnData = bundle.getString("INTENT_RETURN_DATA", null);
        }

        View view = inflater.inflate(R.layout.fragment_login, container, false);
        // i is updated before each lookup so that, if that lookup fails, the exception at the end
        // reports that view's resource name.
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
                                                                                                    // The binding is built only after every required
                                                                                                    // view was found, so its fields are never null from
                                                                                                    // here on.
                                                                                                    binding = new FragmentLoginBinding((RelativeLayout) view, customActionBtn, customCancelBtn, customInputView, customInputView2, imageButton, imageButton2, imageButton3, relativeLayout, toolbar, textView, textView2);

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
                                                                                                    // Flag 18 is SPAN_EXCLUSIVE_INCLUSIVE; the span
                                                                                                    // covers the whole text from 0 to its length, so
                                                                                                    // tapping anywhere on the skip label triggers it.
                                                                                                    spannableString.setSpan(new SkipClickableSpan(this), 0, str.length(), 18);
                                                                                                    binding.tvSkip.setText(spannableString);
                                                                                                    // Without LinkMovementMethod the TextView does not
                                                                                                    // dispatch clicks to the ClickableSpan and the skip
                                                                                                    // link would do nothing.
                                                                                                    binding.tvSkip.setMovementMethod(LinkMovementMethod.getInstance());

                                                                                                    // The ViewModel is scoped to the activity, not the
                                                                                                    // fragment, so its state outlives this view and is
                                                                                                    // shared with anything else in the same activity
                                                                                                    // that asks for LoginViewModel.
                                                                                                    viewModel = new ViewModelProvider(getActivity(), new ViewModelProvider.AndroidViewModelFactory(requireActivity().getApplication())).get(LoginViewModel.class);

                                                                                                    // Each LiveData is observed with the view lifecycle
                                                                                                    // owner, so observers are removed when the view is
                                                                                                    // destroyed and are not added twice when the view is
                                                                                                    // recreated.
                                                                                                    viewModel.passwordError.observe(getViewLifecycleOwner(), new AccountFieldObserver(this, 0));
                                                                                                    viewModel.loginMessage.observe(getViewLifecycleOwner(), new PasswordFieldObserver(this, 0));
                                                                                                    viewModel.accountError.observe(getViewLifecycleOwner(), new LoginStateObserver(this, 0));
                                                                                                    viewModel.loadingState.observe(getViewLifecycleOwner(), new FragmentObserver2(this, 27));
                                                                                                    viewModel.accountValid.observe(getViewLifecycleOwner(), new AccountFieldObserver(this, 1));
                                                                                                    viewModel.passwordValid.observe(getViewLifecycleOwner(), new PasswordFieldObserver(this, 1));
                                                                                                    viewModel.loginEnabled.observe(getViewLifecycleOwner(), new LoginStateObserver(this, 1));

                                                                                                    // The view lifecycle owner is initialized before the
                                                                                                    // ViewModel is added as a lifecycle observer;
                                                                                                    // addObserver needs the registry to exist.
                                                                                                    FragmentViewLifecycleOwner lifecycleOwner = (FragmentViewLifecycleOwner) getViewLifecycleOwner();
                                                                                                    lifecycleOwner.initialize();
                                                                                                    lifecycleOwner.mLifecycleRegistry.addObserver(viewModel);

                                                                                                    return binding.rootView;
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
        // Reached only when a lookup above returned null; i still holds the ID of the first
        // missing view, so the message names exactly which layout element is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Handles every button wired up in onCreateView; views with any other ID fall through and do
     * nothing.
     */
    @Override
    public void onClick(View view) {
        Intent intent = null;
        boolean valid = false;
        boolean valid2 = false;
        if (view.getId() == R.id.btnLogin) {
            String account = binding.civAccount.getText();
            String pwd = binding.civPwd.getText();

            // The account is checked as an email when it contains "@", otherwise as a phone
            // number; an empty account gets the "required" message and is not checked further.
            if (!TextUtils.isEmpty(account)) {
                if (!account.contains("@")) {
                    if (!viewModel.isValidPhone(account)) {
                        viewModel.passwordError.setValue(viewModel.application.getString(R.string.login_invalid_phone));
                    } else {
                        viewModel.passwordError.setValue(null);
                        valid = true;
                    }
                } else {
                    if (!viewModel.isValidEmail(account)) {
                        viewModel.passwordError.setValue(viewModel.application.getString(R.string.login_invalid_email));
                    } else {
                        viewModel.passwordError.setValue(null);
                        valid = true;
                    }
                }
            } else {
                viewModel.passwordError.setValue(viewModel.application.getString(R.string.login_account_required));
            }

            // Password checks run even when the account already failed, so both field errors can
            // show at once.
            if (TextUtils.isEmpty(pwd)) {
                viewModel.loginMessage.setValue(viewModel.application.getString(R.string.login_pwd_required));
            } else if (!viewModel.isValidPassword(pwd)) {
                viewModel.loginMessage.setValue(viewModel.application.getString(R.string.login_invalid_pwd_length));
            } else {
                viewModel.loginMessage.setValue(null);
                valid2 = true;
            }

            // The combined error is cleared only when both the account and the password passed
            // their checks.
            String accountError = (valid && valid2) ? null : viewModel.application.getString(R.string.login_invalid_input);
            viewModel.accountError.setValue(accountError);

            // A request is sent only when both fields are valid; otherwise only the error messages
            // above change.
            boolean isOk = (valid == true && valid2 == true) ? true : false;
            if (isOk) {
                int loginCmd = 0;
                // Login type 6 is used for email accounts and 5 for phone accounts; the same "@"
                // test as the validation above picks it.
                if (account.contains("@")) {
                    loginCmd = 6;
                } else {
                    loginCmd = 5;
                    // Only phone numbers are normalized before sending; email addresses are sent
                    // as typed.
                    account = FormatUtils.normalizePhone(account);
                }

                final LoginResponseCallback viewModel2LoginCb = new LoginResponseCallback(viewModel, 1);

                viewModel.sendRequest(
                    ApiClient.buildRequest(
                        viewModel.application,
                        "Identity/login",
                        ApiClient.loginBody(
                            loginCmd,
                            account,
                            CryptoUtils.encrypt(viewModel.application, pwd),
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
            intent = new Intent(getActivity(), RegisterStep1Activity.class);
            startActivity(intent);

        } else if (view.getId() == R.id.tvForgetPwd) {
            intent = new Intent(getActivity(), ForgetPwdStep1Activity.class);
            startActivity(intent);

        } else if (view.getId() == R.id.ibFacebook) {
            // The Login request-code offset is used both to register this callback and as the
            // request code for the Facebook activity, so the result is routed back here.
            CallbackManagerImpl.RequestCodeOffset requestCodeOffset = CallbackManagerImpl.RequestCodeOffset.Login;
            CallbackManagerImpl callbackManager = new CallbackManagerImpl();

            LoginManager loginManager = LoginManager.getInstance();

            FacebookLoginCallback facebookCallback = new FacebookLoginCallback(this);
            callbackManager.callbacks.put(requestCodeOffset.toRequestCode(), new FacebookCallbackHolder(loginManager, facebookCallback));

            // Clear any previous session before starting a new login.
            LoginManager loginManager2 = LoginManager.getInstance();
            AccessToken.Companion.setCurrentAccessToken(null);
            AuthenticationToken.Companion.setCurrentAuthenticationToken(null);
            Profile.Companion.setCurrentProfile(null);
            SharedPreferences.Editor editor = loginManager2.sharedPreferences.edit();
            // Express login is switched off in the login manager's preferences for this attempt.
            editor.putBoolean("express_login_allowed", false);
            editor.apply();

            LoginManager loginManager3 = LoginManager.getInstance();

            Collection<String> permissions2Arr = Arrays.asList("public_profile", "email");
            FragmentActivity activity = this.getActivity();
            // A fragment detached from its activity cannot start the login activity, so the
            // attempt fails early with an exception.
            if (activity == null) {
                throw new FacebookException("Cannot obtain activity context on the fragment " + this);
            }

            // Only read permissions are allowed here; any publish or manage permission aborts the
            // login with an exception.
            for (String permission : permissions2Arr) {
                if (LoginManager.Companion.isPublishPermission(permission)) {
                    throw new FacebookException("Cannot pass a publish or manage permission (" + permission + ") to a request for read authorization");
                }
            }

            LoginConfiguration permissions = new LoginConfiguration(permissions2Arr);

            LoginLogger loginLogger;
            String codeChallenge;
            // S256 is tried first; if building the hashed challenge throws, the PKCE challenge
            // falls back to PLAIN and sends the verifier itself.
            CodeChallengeMethod codeMethod = CodeChallengeMethod.S256;
            try {
                codeChallenge = ClickThrottle.generateCodeChallenge(permissions.codeVerifier);
            } catch (FacebookException fe) {
                codeMethod = CodeChallengeMethod.PLAIN;
                codeChallenge = permissions.codeVerifier;
            }

            Set permissionSet = CollectionUtils.toSet(permissions.permissions);
            FacebookSdk sdk = FacebookSdk.INSTANCE;
            String applicationId = FacebookSdk.getApplicationId();
            // A fresh random auth ID ties the start event logged below to this single login
            // attempt.
            String authId = UUID.randomUUID().toString();

            LoginClient.Request request = new LoginClient.Request(
                permissionSet,
                applicationId,
                authId,
                permissions.nonce,
                permissions.codeVerifier,
                codeChallenge,
                codeMethod
            );
            // The request is marked as a re-request when a token is still active; the tokens were
            // cleared above, so this reflects the state after clearing.
            request.isRerequest = AccessToken.Companion.isCurrentAccessTokenActive();
            request.messengerPageId = null;
            request.resetMessengerState = false;
            request.isFamilyLogin = false;
            request.shouldSkipAccountDeduplication = false;

            LoginManager.ActivityStarter starter = new LoginManager.ActivityStarter(activity, callbackManager);
            Activity activity2 = starter.getActivityContext();

            loginLogger = LoginManager.LoginLoggerHolder.INSTANCE.getLogger(activity2);
            if (loginLogger != null) {
                String eventName = request.isFamilyLogin ? "foa_mobile_login_start" : "fb_mobile_login_start";
                // Logging is skipped for a logger already marked as crashing, and any throwable
                // while logging is handed to CrashShield so analytics never breaks the login flow.
                if (!CrashShield.isObjectCrashing(loginLogger)) {
                    try {
                        Bundle params = LoginLogger.Companion.newAuthorizationLoggingBundle(request.authId);
                        try {
                            JSONObject extras = new JSONObject();

                            extras.put("login_behavior", LoginBehavior.NATIVE_WITH_FALLBACK.toString());
                            extras.put("request_code", requestCodeOffset.toRequestCode());
                            extras.put("permissions", TextUtils.join(",", request.permissions));
                            extras.put("default_audience", DefaultAudience.FRIENDS.toString());
                            extras.put("isReauthorize", request.isRerequest);

                            String str2 = loginLogger.facebookVersion;
                            if (str2 != null) {
                                extras.put("facebookVersion", str2);
                            }
                            extras.put("target_app", "facebook");

                            params.putString("6_extras", extras.toString());

                        } catch (org.json.JSONException jsonExc) {
                            // NOP
                        }

                        loginLogger.logger.logEventImplicitly(eventName, params);
                    } catch (Throwable th) {
                        CrashShield.handleThrowable(th, loginLogger);
                    }
                }
            }

            CallbackManagerImpl.Companion registry = CallbackManagerImpl.Companion;
            int requestCode = requestCodeOffset.toRequestCode();
            LoginManagerCallback loginManagerCallback = new LoginManagerCallback(loginManager3);

            // Registration into the shared static callback map is guarded by the registry lock,
            // and an existing entry for this request code is kept rather than replaced.
            synchronized (registry) {
                HashMap staticCallbacks = CallbackManagerImpl.staticCallbacks;
                if (!staticCallbacks.containsKey(requestCode)) {
                    staticCallbacks.put(requestCode, loginManagerCallback);
                }
            }

            Intent facebookIntent = new Intent();
            FacebookSdk sdk2 = FacebookSdk.INSTANCE;
            Context tmpCtx = FacebookSdk.getApplicationContext();
            facebookIntent.setClass(tmpCtx, FacebookActivity.class);
            // The intent action is the request's login behavior name, which the Facebook activity
            // reads to choose how to log in.
            facebookIntent.setAction(request.loginBehavior.toString());

            Bundle args = new Bundle();
            args.putParcelable("request", request);
            facebookIntent.putExtra("com.facebook.LoginFragment:Request", args);

            Context cx2 = FacebookSdk.getApplicationContext();
            PackageManager packageManager = cx2.getPackageManager();
            // resolveActivity returns null when FacebookActivity is not declared in the manifest;
            // in that case no start is attempted.
            ResolveInfo fbIntentInfo = packageManager.resolveActivity(facebookIntent, 0);

            boolean suc = (fbIntentInfo != null);
            if (suc) {
                try {
                    requestCodeOffset.toRequestCode();
                    starter.startActivityForResult(facebookIntent);
                } catch (ActivityNotFoundException anfe) {
                    suc = false;
                }
            }

            // On failure the attempt is logged as completed with an ERROR code before the
            // exception is thrown, so the start event above always gets a matching end event.
            if (!suc) {
                FacebookException fe2 = new FacebookException("Log in attempt failed: FacebookActivity could not be started. Please make sure you added FacebookActivity to the AndroidManifest.");
                Activity activity3 = starter.getActivityContext();
                LoginClient.Result.Code abortCode = LoginClient.Result.Code.ERROR;
                loginManager3.logCompleteLogin(activity3, abortCode, null, fe2, false, request);
                throw fe2;
            }

        } else if (view.getId() == R.id.ibGoogle) {
            GoogleSignInOptions options = GoogleSignInOptions.DEFAULT_SIGN_IN;
            HashSet scopes = new HashSet();
            HashMap extensions = new HashMap();
            // Fails fast with "null reference" if the default options are missing.
            Objects.requireNonNull(options, "null reference");

            scopes.addAll(options.scopes);
            // The copied flags keep the default options' values; only scopes and the server client
            // ID are changed below.
            boolean idTokenRequested = options.serverAuthCodeRequested;
            boolean serverAuthRequested = options.forceCodeForRefreshToken;
            String serverClientId2 = options.serverClientId;
            Account account2 = options.account;
            String hostedDomain = options.hostedDomain;
            Map extensions2 = GoogleSignInOptions.toExtensionMap(options.extensions);
            String logSessionId = options.logSessionId;

            String serverClientId = getString(R.string.google_web_client_id);

            // The ID token scope is added and a server client ID is required, because the backend
            // login sends the Google ID token.
            scopes.add(GoogleSignInOptions.SCOPE_ID_TOKEN);
            Preconditions.checkNotEmpty(serverClientId);
            // A server client ID already present in the defaults must match the one from
            // resources; two different IDs are rejected.
            Preconditions.checkArgument(serverClientId2 == null || serverClientId2.equals(serverClientId), "two different server client ids provided");

            // The full games scope makes the lite one redundant.
            if (scopes.contains(GoogleSignInOptions.SCOPE_GAMES)) {
                Scope scope = GoogleSignInOptions.SCOPE_GAMES_LITE;
                if (scopes.contains(scope)) {
                    scopes.remove(scope);
                }
            }
            // The basic ID scope is added unless an account is preset and no scopes are requested.
            if (account2 == null || !scopes.isEmpty()) {
                scopes.add(GoogleSignInOptions.SCOPE_ID);
            }

            // The literal true requests an ID token, matching the ID token scope and server client
            // ID set above.
            GoogleSignInOptions options2 = new GoogleSignInOptions(3, new ArrayList(scopes), account2, true, idTokenRequested, serverAuthRequested, serverClientId, hostedDomain, extensions2, logSessionId);

            FragmentActivity activity4 = this.getActivity();
            GoogleSignInClient client = new GoogleSignInClient(activity4, options2);
            client.prepare();
            Context context = client.context;
            // The implementation mode decides which sign-in intent is built; a mode of 0 is not
            // accepted and the click ends in an exception.
            int state = client.getImplementationMode();
            if (state == 0) {
                throw null;
            }

            Intent googleIntent = null;
            // The switch works on mode minus one, so case 2 is mode 3 and case 3 is mode 4; every
            // other mode gets the no-implementation intent.
            switch (state - 1) {
                case 2: {
                    GoogleSignInOptions signInOpts = client.options;

                    GoogleSignInHelper.logger.debug("getFallbackSignInIntent()");
                    googleIntent = GoogleSignInHelper.createSignInIntent(context, signInOpts);
                    googleIntent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
                    break;
                } case 3: {
                    googleIntent = GoogleSignInHelper.createSignInIntent(context, client.options);
                    break;
                } default: {
                    GoogleSignInOptions signInOpts = client.options;

                    GoogleSignInHelper.logger.debug("getNoImplementationSignInIntent()");
                    googleIntent = GoogleSignInHelper.createSignInIntent(context, signInOpts);
                    googleIntent.setAction("com.google.android.gms.auth.NO_IMPL");
                    break;
                }
            }

            // Request code 1000 must match the Google branch in onActivityResult.
            startActivityForResult(googleIntent, 1000);

        } else if (view.getId() == R.id.ibLine) {
            FragmentActivity activity5 = getActivity();
            String channelId = getString(R.string.line_channel_id);

            LineAuthenticationParams.Builder paramsBuilder = new LineAuthenticationParams.Builder();
            // Only the profile scope is requested; the result handler reads the profile's user ID
            // and nothing else.
            LineScope[] scopes2 = new LineScope[] {LineScope.PROFILE};
            paramsBuilder.scopes = Arrays.asList(scopes2);

            LineAuthenticationParams authParams = new LineAuthenticationParams(paramsBuilder);

            LineAuthenticationConfig.Builder configBuilder = new LineAuthenticationConfig.Builder(channelId, activity5);
            LineAuthenticationConfig config = new LineAuthenticationConfig(configBuilder);

            Intent lineIntent = LineLoginApi.getLoginIntent(activity5, config, authParams);

            // Request code 1001 must match the LINE branch in onActivityResult.
            startActivityForResult(lineIntent, 1001);
        }
    }

    @Override
    public String getTitleText() {
        // The same title string is used as the screen name in registerRotationObserver.
        return "登入";
    }

    /**
     * Results for 1000 (Google) and 1001 (LINE) are handled here; every other request code goes to
     * the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 1000) {
            SignInLogger signInLogger = GoogleSignInHelper.logger;
            SignInResult result;
            // A missing result intent is turned into an internal-error result instead of a null,
            // so the code below always has a status.
            if (intent == null) {
                result = new SignInResult((GoogleSignInAccount)null, Status.RESULT_INTERNAL_ERROR);
            } else {
                Status status = (Status)intent.getParcelableExtra("googleSignInStatus");
                GoogleSignInAccount account = (GoogleSignInAccount)intent.getParcelableExtra("googleSignInAccount");

                // A missing account counts as failure even when a status is present; a missing
                // status then becomes an internal error.
                if (account == null) {
                    if (status == null) {
                        status = Status.RESULT_INTERNAL_ERROR;
                    }
                    result = new SignInResult(null, status);
                } else {
                    result = new SignInResult(account, Status.RESULT_SUCCESS);
                }
            }

            TokenResult tokenResult;
            GoogleSignInAccount account2 = result.account;
            // Both a failed status and a null account produce an exception result, so getResult
            // below throws and the catch shows the message.
            if (!result.status.isSuccess() || account2 == null) {
                tokenResult = TokenRetriever.forException(DateUtil.fromStatus(result.status));
            } else {
                tokenResult = TokenRetriever.forResult(account2);
            }

            try {
                // getResult throws the stored error when sign-in failed; the cast is valid only on
                // success.
                GoogleSignInAccount account3 = (GoogleSignInAccount) tokenResult.getResult(SignInApi.class);

                // Google login type 3 sends the ID token and the Google account ID; account and
                // password stay empty.
                if (account3 != null) {
                    Logger2.log("login google " + account3.id + ", " + account3.email);

                    viewModel.sendRequest(
                        ApiClient.buildRequest(
                            viewModel.application,
                            "Identity/login",
                            ApiClient.loginBody(
                                3,
                                "",
                                "",
                                account3.idToken,
                                account3.id
                            ),
                            true,
                            null
                        ),
                        new PhoneCheckCallback(viewModel, 25)
                    );
                }
            } catch (Exception exception) {
                // Any sign-in or request-building failure is shown to the user as a dialog with
                // the exception's message.
                exception.printStackTrace();
                AlertDialogs.show(getActivity(), exception.getLocalizedMessage());
            }
        } else if (requestCode != 1001) {
            super.onActivityResult(requestCode, resultCode, intent);
        } else {
            LineLoginResult loginResult;
            // A missing intent or missing result extra is turned into an internal-error result, so
            // loginResult is never null below.
            if (intent == null) {
                loginResult = LineLoginResult.internalError("Callback intent is null");
            } else {
                loginResult = (LineLoginResult) intent.getParcelableExtra("authentication_result");
                if (loginResult == null) {
                    loginResult = LineLoginResult.internalError("Authentication result is not found.");
                }
            }

            // Default log text for every response code not matched below.
            String token = "Login FAILED!";
            int ordinal = loginResult.responseCode.ordinal();
            switch (ordinal) {
                // Ordinal 0 is handled as success: the LINE access token and profile user ID are
                // sent with login type 2.
                case 0: {
                    String accessToken = loginResult.lineCredential.accessToken.accessToken;
                    LineProfile profile = loginResult.lineProfile;

                    viewModel.sendRequest(
                        ApiClient.buildRequest(
                            viewModel.application,
                            "Identity/login",
                            ApiClient.loginBody(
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

                    token = "line login = " + profile.toString();
                    break;
                }
                // Ordinal 1 is handled as a user cancel; nothing is sent and only a message is
                // logged.
                case 1: {
                    token = "LINE Login Canceled by user.";
                    break;
                }
            }

            Logger2.log(token);
        }
    }

    /**
     * The screen view is logged each time the rotation observer is registered, after the
     * superclass has done its own registration.
     */
    @Override
    public void registerRotationObserver() {
        super.registerRotationObserver();
        AnalyticsLogger.logScreen("登入", getClass());
    }

}

/*
 * Turns the Facebook SDK login result into the app's own Identity/login request. The reply is
 * handled by LoginResponseCallback case 1. A cancel is only logged, and an error is shown as a
 * message dialog.
 */
package loginui;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.midero.goodtv.dataobj.LoginRespInfo;
import com.midero.goodtv.ui.login.LoginFragment;
import com.midero.goodtv.ui.login.LoginViewModel;
import com.midero.goodtv.util.LogUtil;
import com.midero.goodtv.util.UrlUtil;

import app.common.AlertDialogs;
import requests.LoginResponseCallback;

/**
 * Result of the Facebook login: on success Identity/login with type 1, the Facebook access token
 * and the Facebook user id; an error is shown in a dialog.
 */
public final class FacebookLoginCallback implements FacebookCallback<LoginResult> {
    public final LoginFragment fragment;

    public FacebookLoginCallback(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(LoginResult result) {
        LoginViewModel viewModel = fragment.viewModel;
        // Logs the Facebook user id at verbose level before the request is built.
        LogUtil.logVerbose("login facebook " + result.getAccessToken().getUserId());
        // The two empty strings fill the parameters before the Facebook access token and user id.
        // The request is queued through the login view model.
        viewModel.request(UrlUtil.createRequestType1Full(viewModel.getApplication(), UrlUtil.identityLogin,
                UrlUtil.buildAccountLoginParams(viewModel.getApplication(), LoginRespInfo.LOGIN_TYPE_FB, "", "",
                        result.getAccessToken().getToken(), result.getAccessToken().getUserId()), true, null),
                new LoginResponseCallback(viewModel, 1));
    }

    @Override
    public final void onCancel() {
        // A cancel shows nothing; the login screen stays as it was.
        LogUtil.logVerbose("Facebook Login Canceled by user.");
    }

    @Override
    public final void onError(FacebookException error) {
        // The dialog shows the SDK exception's message over the fragment's activity.
        AlertDialogs.showMessage(fragment.getActivity(), error.getMessage());
    }
}

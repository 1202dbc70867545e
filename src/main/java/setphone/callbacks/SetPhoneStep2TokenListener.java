/*
 * Handles the ID-token request that follows a successful phone sign-in on step two, then asks the
 * server to bind the phone. On completion, a failed task shows its exception message and stops. A
 * successful one puts the token into a JSON body under "idToken" and sends it through the view
 * model to "Identity/bindPhone", with a ResponseCallback of kind 21 on the same view model
 * handling the reply. onFailure maps two known Firebase errors to localized alert strings and
 * shows any other exception's own message.
 */
package setphone.callbacks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.auth.FirebaseAuthException;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.goodtv.tv.R;

import com.midero.goodtv.ui.home.member.setting.setphone.SetPhoneStep2Fragment;
import com.midero.goodtv.ui.home.member.setting.setphone.SetPhoneStep2ViewModel;

import java.util.Objects;

import org.json.JSONObject;

import com.midero.goodtv.util.UrlUtil;
import app.dispatch2.ResponseCallback;
import app.common.AlertDialogs;
import com.midero.goodtv.util.LogUtil;

public final class SetPhoneStep2TokenListener implements OnFailureListener, OnCompleteListener {
    public final SetPhoneStep2Fragment fragment;
    public SetPhoneStep2TokenListener(SetPhoneStep2Fragment setPhoneStep2Fragment) {
        super();
        this.fragment = setPhoneStep2Fragment;
    }

    @Override // OnFailureListener
    public final void onFailure(Exception exception) {
        Fragment fragment = this.fragment;
        Objects.requireNonNull(fragment);
        FragmentActivity activity;
        int resId;
        // Invalid credentials, such as a wrong or malformed code, map to the verification-failed
        // string.
        if (exception instanceof FirebaseAuthInvalidCredentialsException) {
            activity = fragment.getActivity();
            resId = R.string.alert_dialog_firebase_err_verification_failed;
        } else if (exception instanceof FirebaseAuthException && "ERROR_SESSION_EXPIRED".equals(((FirebaseAuthException) exception).getErrorCode())) {
            // Reached only for a FirebaseAuthException whose error code is ERROR_SESSION_EXPIRED.
            activity = fragment.getActivity();
            resId = R.string.alert_dialog_firebase_err_session_expired;
        } else {
            // Any other error returns early, showing its localized message directly without a
            // string resource.
            AlertDialogs.showMessage(fragment.getActivity(), exception.getLocalizedMessage());
            return;
        }
        AlertDialogs.showMessage(activity, fragment.getString(resId));
    }

    @Override // OnCompleteListener
    public final void onComplete(Task task) {
        SetPhoneStep2Fragment step2Fragment = this.fragment;
        Objects.requireNonNull(step2Fragment);
        // Runs for both outcomes of the token task; a failure is shown and logged, and no request
        // is built.
        if (!task.isSuccessful()) {
            AlertDialogs.showMessage(step2Fragment.getActivity(), task.getException().getMessage());
            LogUtil.logVerbose("get id token failed");
            return;
        }
        SetPhoneStep2ViewModel viewModel = step2Fragment.viewModel;
        // SetPhoneStep2VerifyListener asked for getIdToken(false), so this may be a cached token
        // rather than a forced refresh.
        String idToken = ((GetTokenResult) task.getResult()).getToken();
        Application application = viewModel.getApplication();
        JSONObject object = new JSONObject();
        // A failed put is printed and not rethrown, so the request is still sent.
        try {
            object.put("idToken", idToken);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The reply goes to ResponseCallback with kind 21, bound to the same view model that
        // issues the request.
        viewModel.request(UrlUtil.createRequestType1Full(application, "Identity/bindPhone", object, true, null), new ResponseCallback(viewModel, 21));
    }
}

package setphone.callbacks;

import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.goodtv.tv.R;

import com.midero.goodtv.ui.home.member.setting.setphone.SetPhoneStep2Fragment;
import com.midero.goodtv.ui.home.member.setting.setphone.SetPhoneStep2ViewModel;

import java.util.Objects;

import org.json.JSONObject;

import api.ApiRequests;
import app.dispatch2.ResponseCallback;
import app.common.AlertDialogs;
import log.Logger2;

/**
 * Receives the ID token and binds the phone on the server; q handles a failure.
 */
public final class SetPhoneStep2TokenListener implements h8.e, h8.d_2 {
    public final SetPhoneStep2Fragment fragment;
    public SetPhoneStep2TokenListener(SetPhoneStep2Fragment setPhoneStep2Fragment) {
        super();
        this.fragment = setPhoneStep2Fragment;
    }

    @Override // h8.e
    public final void q(Exception exception) {
        Fragment fragment = this.fragment;
        int i = SetPhoneStep2Fragment.$stable;
        Objects.requireNonNull(fragment);
        FragmentActivity activity;
        int resId;
        // Two known exception types get localized messages; any other exception shows its own
        // localized text.
        if (exception instanceof y9.d_2) {
            activity = fragment.j();
            resId = R.string.alert_dialog_firebase_err_verification_failed;
        } else if (exception instanceof y9.e) {
            activity = fragment.j();
            resId = R.string.alert_dialog_firebase_err_session_expired;
        } else {
            AlertDialogs.showMessage(fragment.j(), exception.getLocalizedMessage());
            return;
        }
        AlertDialogs.showMessage(activity, fragment.z(resId));
    }

    @Override // h8.d_2
    public final void i(h8.i_2 task) {
        SetPhoneStep2Fragment step2Fragment = this.fragment;
        int i = SetPhoneStep2Fragment.$stable;
        Objects.requireNonNull(step2Fragment);
        // On failure, the task exception message is shown and no bind is sent.
        if (!task.p()) {
            AlertDialogs.showMessage(step2Fragment.j(), task.k().getMessage());
            Logger2.log("get id token failed");
            return;
        }
        SetPhoneStep2ViewModel viewModel = step2Fragment.viewModel;
        String idToken = ((y9.g_2) task.l()).a;
        Application application = viewModel.application;
        JSONObject object = new JSONObject();
        // A failure in put only prints the stack; the request still goes out, possibly without
        // idToken.
        try {
            object.put("idToken", idToken);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // ResponseCallback kind 21 handles the bindPhone response in the view model.
        viewModel.sendRequest(ApiRequests.createRequest(application, "Identity/bindPhone", object, true, null), new ResponseCallback(viewModel, 21));
    }
}

/*
 * Holds the state of the last registration step and sends the sign-up request. LiveData fields
 * carry per-field errors, the progress items, the RegisterInfo restored by the fragment and the
 * uploaded avatar entry. signUp reads regInfo and avatarInfo, picks the registration type and
 * credential from isThirdPartyLogin, and RSA-encrypts the stored password. It then posts a JSON
 * body to Register/signUp, adding a bearer header when an access token is present. regInfo must be
 * set before signUp or isThirdPartyLogin is called, since both call methods on its value.
 */
package com.midero.goodtv.ui.register.step4;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.midero.goodtv.dataobj.RequestData;
import app.api.ImageEntry;
import com.midero.goodtv.dataobj.RegisterInfo;

import app.goodtv.tv.R;

import com.facebook.login.q_2;
import com.midero.goodtv.ui.base.BaseFragmentViewModel;
import com.midero.goodtv.ui.common.stepview.Step4View;

import app.common.Crypto;

import java.util.ArrayList;
import java.util.Locale;

import com.midero.goodtv.util.UrlUtil;

import org.json.JSONObject;

public class RegisterStep4ViewModel extends BaseFragmentViewModel {
    public MutableLiveData<String> generalError = new MutableLiveData<>();
    public MutableLiveData<String> emailError = new MutableLiveData<>();
    public MutableLiveData<String> nicknameError = new MutableLiveData<>();
    public MutableLiveData<ArrayList<Step4View.StepItem>> stepItems = new MutableLiveData<>();
    public MutableLiveData<RegisterInfo> regInfo = new MutableLiveData<>();
    /**
     * Null until an avatar is set; signUp passes its title with the request, or null when it is
     * still unset.
     */
    public MutableLiveData<ImageEntry> avatarInfo = new MutableLiveData<>();

    public RegisterStep4ViewModel(Application application) {
        super(application);

        ArrayList<Step4View.StepItem> steps = new ArrayList<>();
        steps.add(new Step4View.StepItem(this.getApplication().getString(R.string.register_step1), true));
        steps.add(new Step4View.StepItem(this.getApplication().getString(R.string.register_step2), true));
        steps.add(new Step4View.StepItem(this.getApplication().getString(R.string.register_step3), true));
        // Unlike step three, all four progress items are flagged true here.
        steps.add(new Step4View.StepItem(this.getApplication().getString(R.string.register_step4), true));

        this.generalError.setValue(null);
        this.emailError.setValue(null);
        this.nicknameError.setValue(null);
        this.stepItems.setValue(steps);
        this.regInfo.setValue(null);
        this.avatarInfo.setValue(null);
    }

    /**
     * Example: when isThirdPartyLogin is true, Type is 5, IdToken comes from the Firebase auth
     * token and no Authorization header is added. Otherwise Type is 6, IdToken is "" and the OTP
     * response token becomes a bearer header.
     */
    public final void signUp(String nickname, String email) {
        RegisterInfo regInfo = this.regInfo.getValue();
        ImageEntry avatarInfo = this.avatarInfo.getValue();
        boolean isThirdParty = this.isThirdPartyLogin();
        int signUpType; // 會員註冊方式
        String idToken; // 會員註冊當第三方登入時
        String accessToken;
        if (isThirdParty) {
            signUpType = 5;
            idToken = regInfo.getFirebaseAuthToken();
            accessToken = null;
        } else {
            signUpType = 6;
            accessToken = regInfo.getOTPRespInfo().getToken();
            idToken = null;
        }
        Application context = this.getApplication();
        // A null or empty id token is sent as an empty string, so the IdToken key is always
        // present.
        if (TextUtils.isEmpty(idToken)) {
            idToken = "";
        }
        // The password stored by step three is RSA-encrypted with Crypto before it goes into the
        // body.
        String pwd = Crypto.encryptRsa(this.getApplication(), regInfo.getPwd());
        // A null email, as passed in the non-third-party case, becomes an empty string.
        email = TextUtils.isEmpty(email) ? "" : email;
        boolean converted = regInfo.isUpgradeOldMember(); // 是否為轉換紅利舊會員
        JSONObject parameters = new JSONObject();
        // If put throws, the stack trace is printed and the request is still sent with whatever
        // keys were added before the failure.
        try {
            parameters.put("Type", signUpType);
            parameters.put("IdToken", idToken);// 會員註冊當第三方登入時才填
            parameters.put("Pwd", pwd);
            parameters.put("Name", nickname);
            parameters.put("Email", email);
            parameters.put("IsTransfer", converted);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The avatar entry's title is passed alongside the field name Headshot.
        RequestData request = UrlUtil.createRequestType6(context, "Register/signUp", parameters, true,
                (avatarInfo != null) ? avatarInfo.title : null, "Headshot");
        // Only added when the access token is non-empty, which can only happen on the
        // non-third-party path.
        if (!TextUtils.isEmpty(accessToken)) {
            request.addHeader("Authorization", String.format(Locale.getDefault(), "bearer %s", accessToken));
        }

        q_2 listener = new q_2(this, regInfo, 15);
        // Hands the request and listener to the base class request method; the listener is built
        // with this view model, the RegisterInfo and the value 15.
        request(request, listener);
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
        super.onPause(owner);
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
        super.onResume(owner);
    }

    /**
     * Returns the RegisterInfo's isRegByPhone value, or true if the LiveData reference itself is
     * null. The result picks Type 5 or 6 in signUp and decides whether the fragment requires an
     * email.
     */
    public final boolean isThirdPartyLogin() {
        LiveData<RegisterInfo> ld = this.regInfo;
        return (ld == null) ? true : ld.getValue().isRegByPhone();
    }
}

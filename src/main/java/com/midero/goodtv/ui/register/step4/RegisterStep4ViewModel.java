package com.midero.goodtv.ui.register.step4;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.r_2;

import app.api.ApiRequest;
import app.api.ImageEntry;
import app.api.MemberAccount;

import app.goodtv.tv.R;

import com.facebook.login.q_2;
import com.midero.goodtv.ui.base.BaseFragmentViewModel;
import com.midero.goodtv.ui.common.stepview.Step4View;

import app.common.Crypto;

import java.util.ArrayList;
import java.util.Locale;

import network.ApiClient;

import org.json.JSONObject;

/**
 * Holds the step 4 form and sends sign-up; all four steps are marked true here.
 */
public class RegisterStep4ViewModel extends BaseFragmentViewModel {
    public r_2<String> generalError = new r_2<>();
    public r_2<String> emailError = new r_2<>();
    public r_2<String> nicknameError = new r_2<>();
    public r_2<ArrayList<Step4View.StepItem>> stepItems = new r_2<>();
    public r_2<MemberAccount> regInfo = new r_2<>();
    public r_2<ImageEntry> avatarInfo = new r_2<>();

    public RegisterStep4ViewModel(Application application) {
        super(application);

        ArrayList<Step4View.StepItem> steps = new ArrayList<>();
        steps.add(new Step4View.StepItem(this.application.getString(R.string.register_step1), true));
        steps.add(new Step4View.StepItem(this.application.getString(R.string.register_step2), true));
        steps.add(new Step4View.StepItem(this.application.getString(R.string.register_step3), true));
        steps.add(new Step4View.StepItem(this.application.getString(R.string.register_step4), true));

        this.generalError.k(null);
        this.emailError.k(null);
        this.nicknameError.k(null);
        this.stepItems.k(steps);
        this.regInfo.k(null);
        this.avatarInfo.k(null);
    }

    /**
     * Requires regInfo to be set, since it is read without a null check.
     */
    public final void signUp(String nickname, String email) {
        MemberAccount regInfo = this.regInfo.d();
        ImageEntry avatarInfo = this.avatarInfo.d();
        boolean isThirdParty = this.isThirdPartyLogin();
        int signUpType; // 會員註冊方式
        String idToken; // 會員註冊當第三方登入時
        String accessToken;
        // Type 5 sends the stored idToken with no bearer token; type 6 sends an empty idToken and
        // authorises with the OTP access token.
        if (isThirdParty) {
            signUpType = 5;
            JSONObject json = regInfo.json;
            if (json != null && !json.isNull("idToken")) {
                idToken = regInfo.json.optString("idToken");
            } else {
                idToken = null;
            }
            accessToken = null;
        } else {
            signUpType = 6;
            accessToken = regInfo.getOtpRespInfo().getAccessToken();
            idToken = null;
        }
        Application context = this.application;
        // A missing idToken is sent as an empty string, never null, so the key is always present.
        if (TextUtils.isEmpty(idToken)) {
            idToken = "";
        }
        JSONObject json = regInfo.json;
        // The password saved in step 3 is encrypted before sending; if none is stored, null is
        // passed to encrypt.
        String pwd = Crypto.encrypt(this.application,
                json != null && !json.isNull("pwd") ? regInfo.json.optString("pwd") : null);
        email = TextUtils.isEmpty(email) ? "" : email;
        boolean converted = regInfo.isUpgradeOldMember(); // 是否為轉換紅利舊會員
        JSONObject parameters = new JSONObject();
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

        // Without avatarInfo, null is passed as the upload file value.
        ApiRequest request = ApiClient.buildUploadRequest(context, "Register/signUp", parameters,
                (avatarInfo != null) ? avatarInfo.title : null, "Headshot");
        // The Authorization header is added only on the type 6 path, where the access token is
        // non-empty.
        if (!TextUtils.isEmpty(accessToken)) {
            request.setAuthorization(String.format(Locale.getDefault(), "bearer %s", accessToken));
        }

        q_2 listener = new q_2(this, regInfo, 15);
        sendRequest(request, listener);
    }

    @Override
    public final void d(LifecycleOwner owner) {
        super.d(owner);
    }

    @Override
    public final void f(LifecycleOwner owner) {
        super.f(owner);
    }

    /**
     * The LiveData itself is never null here, but its value can be, so this throws if regInfo has
     * not been set.
     */
    public final boolean isThirdPartyLogin() {
        LiveData<MemberAccount> ld = this.regInfo;
        return (ld == null) ? true : ld.d().isNotEmailAccount();
    }
}

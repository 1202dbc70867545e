package com.midero.goodtv.ui.forgetpwd.step1;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.goodtv.tv.R;

import com.midero.goodtv.dataobj.ForgetPwdInfo;
import com.midero.goodtv.dataobj.MemberRespInfo;
import com.midero.goodtv.dataobj.OTPRespInfo;
import com.midero.goodtv.ui.base.BaseFragmentViewModel;
import com.midero.goodtv.util.UrlUtil;

import org.json.JSONObject;

/**
 * State for the email page: the field error, the message and the account that goes on to step 2.
 */
public class ForgetPwdStep1EmailViewModel extends BaseFragmentViewModel {

    public MutableLiveData<String> errorHint = new MutableLiveData<>();
    public MutableLiveData<String> message = new MutableLiveData<>();
    public MutableLiveData<ForgetPwdInfo> forgetPwdInfo = new MutableLiveData<>();

    public ForgetPwdStep1EmailViewModel(Application application) {
        super(application);
        errorHint.setValue(null);
        message.setValue(null);
        forgetPwdInfo.setValue(null);
    }

    /**
     * Register/isMember with action 6: only a member may reset the password; the reply also
     * carries the OTP token and expiry for the code step.
     */
    public final void checkMember(final String email) {
        Application context = getApplication();
        request(UrlUtil.createRequestType1Full(context, UrlUtil.registerIsMember,
                UrlUtil.buildMemberActionParams(context, 6, email), true, null), response -> {
            if (response.isSuccess()) {
                JSONObject object = response.getRespBody();
                if (object == null) {
                    return;
                }
                if (object.optBoolean("isMember")) {
                    ForgetPwdInfo info = new ForgetPwdInfo();
                    info.setAccount(email);
                    info.setMemberRespInfo(new MemberRespInfo(object));
                    info.setOTPRespInfo(new OTPRespInfo(object));
                    forgetPwdInfo.postValue(info);
                    return;
                }
                message.postValue(getApplication().getString(R.string.forget_pwd_step1_account_not_exist));
            } else {
                message.postValue(response.getApiMsg());
            }
        });
    }
}

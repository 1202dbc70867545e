/*
 * Holds the phone page's state and runs the member check that decides whether a password reset may
 * go on. checkMember posts one of three results: a ForgetPwdInfo for a member, a not-exist message
 * for a non-member, or the API's message on failure. A successful response without a body posts
 * nothing.
 */
package com.midero.goodtv.ui.forgetpwd.step1;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.goodtv.tv.R;

import app.common.FormatUtils;

import com.midero.goodtv.dataobj.ForgetPwdInfo;
import com.midero.goodtv.dataobj.MemberRespInfo;
import com.midero.goodtv.ui.base.BaseFragmentViewModel;
import com.midero.goodtv.util.UrlUtil;

import org.json.JSONObject;

/**
 * State for the phone page: the field error, the message and the account whose code is sent.
 */
public class ForgetPwdStep1PhoneViewModel extends BaseFragmentViewModel {

    public MutableLiveData<String> errorHint = new MutableLiveData<>();
    public MutableLiveData<String> message = new MutableLiveData<>();
    public MutableLiveData<ForgetPwdInfo> forgetPwdInfo = new MutableLiveData<>();

    /**
     * Each field is set to null up front so it holds a value from the start; an observer attached
     * later first receives null.
     */
    public ForgetPwdStep1PhoneViewModel(Application application) {
        super(application);
        errorHint.setValue(null);
        message.setValue(null);
        forgetPwdInfo.setValue(null);
    }

    /**
     * Register/isMember with action 5 and the number as +886...: only a member may reset the
     * password; the account keeps the number as typed.
     */
    public final void checkMember(final String phone) {
        Application context = getApplication();
        request(UrlUtil.createRequestType1Full(context, UrlUtil.registerIsMember,
                UrlUtil.buildMemberActionParams(context, 5, FormatUtils.toTaiwanPhone(phone)), true, null), response -> {
            // Results are published with postValue, which LiveData accepts from any thread and
            // delivers on the main thread.
            if (response.isSuccess()) {
                JSONObject object = response.getRespBody();
                // A success without a body ends here with nothing posted, so the page gets neither
                // an account nor a message.
                if (object == null) {
                    return;
                }
                if (object.optBoolean("isMember")) {
                    ForgetPwdInfo info = new ForgetPwdInfo();
                    // The account keeps the digits as typed, while the request carried the
                    // converted form. MemberRespInfo is read from the same response body.
                    info.setAccount(phone);
                    info.setMemberRespInfo(new MemberRespInfo(object));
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

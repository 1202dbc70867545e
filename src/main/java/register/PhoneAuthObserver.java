/*
 * Handles the results of the phone step's account check. A failure message appears in an alert
 * dialog. An accepted account starts SMS verification: a loading dialog is shown, the account is
 * converted with FormatUtils.toTaiwanPhone and logged, and it is handed to
 * PhoneAuthUtil.sendVerificationCode. A PhoneVerificationCallback then closes the dialog and
 * either moves on to step 2 or reports the failure.
 */
package register;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.midero.goodtv.ui.register.step1.RegisterStep1PhoneFragment;

import com.midero.goodtv.dataobj.RegisterInfo;
import app.common.AlertDialogs;
import app.common.FormatUtils;
import com.midero.goodtv.util.LogUtil;
import com.midero.goodtv.util.PhoneAuthUtil;

import java.util.Objects;

/**
 * Observer for the phone step's request results; kind 0 receives an error String, any other kind a
 * RegisterInfo.
 */
public final class PhoneAuthObserver implements Observer {
    public final int kind;
    public final RegisterStep1PhoneFragment fragment;

    public PhoneAuthObserver(RegisterStep1PhoneFragment registerStep1PhoneFragment, int i) {
        this.kind = i;
        this.fragment = registerStep1PhoneFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // kind 0: error message, otherwise: account accepted, send the SMS code
        switch (this.kind) {
            case 0:
                Fragment fragment = this.fragment;
                String str = (String) obj;
                int i = RegisterStep1PhoneFragment.DEFAULT_STEP;
                Objects.requireNonNull(fragment);
                // A null or empty string shows no dialog.
                if (!TextUtils.isEmpty(str)) {
                    AlertDialogs.showMessage(fragment.getActivity(), str);
                    return;
                }
                return;
            default:
                RegisterStep1PhoneFragment registerStep1PhoneFragment = this.fragment;
                RegisterInfo memberAccount = (RegisterInfo) obj;
                int i2 = RegisterStep1PhoneFragment.DEFAULT_STEP;
                Objects.requireNonNull(registerStep1PhoneFragment);
                // A null value skips the send entirely, so no loading dialog is opened.
                if (memberAccount != null) {
                    // PhoneVerificationCallback closes this dialog when the code is sent, when
                    // verification completes or when it fails. It is not closed on the
                    // auto-retrieval timeout.
                    registerStep1PhoneFragment.showLoadingDialog();
                    String taiwanPhone = FormatUtils.toTaiwanPhone(memberAccount.getAccount());
                    StringBuilder message = new StringBuilder("sendFirebaseAuth ");
                    message.append(memberAccount.toString());
                    LogUtil.logVerbose(message.toString());
                    // The callback keeps the same fragment. Its onCodeSent builds the step 2
                    // intent from the view model's memberCheckResult, not from this memberAccount.
                    PhoneAuthUtil.sendVerificationCode(registerStep1PhoneFragment.getActivity(), taiwanPhone, new PhoneVerificationCallback(registerStep1PhoneFragment));
                    return;
                }
                return;
        }
    }
}

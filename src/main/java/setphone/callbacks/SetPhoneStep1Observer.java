/*
 * Routes LiveData updates to the first phone-setting screen. One class serves two kinds of
 * observer, chosen by an integer. Kind 0 treats the value as a message and shows it in the
 * fragment's alert dialog with its resetDialog listener. Any other kind treats the value as a
 * Boolean; on true it shows a loading dialog, formats the entered phone number and asks
 * PhoneAuthUtil to send a verification code, whose outcome goes to
 * SetPhoneStep1VerificationCallbacks.
 */
package setphone.callbacks;

import androidx.lifecycle.Observer;

import com.midero.goodtv.ui.home.member.setting.setphone.SetPhoneStep1Fragment;

import java.util.Objects;

import app.common.FormatUtils;
import com.midero.goodtv.util.LogUtil;
import com.midero.goodtv.util.PhoneAuthUtil;

public final class SetPhoneStep1Observer implements Observer {
    /**
     * Picks the branch in onChanged: 0 for message values, any other number for Boolean send
     * triggers.
     */
    public final int kind;
    public final SetPhoneStep1Fragment fragment;
    public SetPhoneStep1Observer(SetPhoneStep1Fragment setPhoneStep1Fragment, int kind) {
        super();
        this.kind = kind;
        this.fragment = setPhoneStep1Fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object o) {
        switch (this.kind) {
            case 0:
                SetPhoneStep1Fragment step1Fragment = this.fragment;
                String msg = (String) o;
                step1Fragment.showAlertDialog(msg, step1Fragment.resetDialog);
                break;
            case 1:
            default:
                SetPhoneStep1Fragment fragment = this.fragment;
                Boolean result = (Boolean) o;
                Objects.requireNonNull(fragment);
                // A false value does nothing, so only a true emission starts a code send; a null
                // value would throw on unboxing.
                if (result) {
                    fragment.showLoadingDialog();

                    // The raw text from the phone input goes through FormatUtils.toTaiwanPhone
                    // before it is logged and sent.
                    String phone = FormatUtils.toTaiwanPhone(fragment.binding.civPhone.getText());

                    LogUtil.logVerbose("sendFirebaseAuth " + phone);

                    PhoneAuthUtil.sendVerificationCode(fragment.getActivity(), phone, new SetPhoneStep1VerificationCallbacks(fragment));
                    break;
                }
                break;
        }
    }
}

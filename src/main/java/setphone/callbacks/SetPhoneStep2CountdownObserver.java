/*
 * Drives two step-two displays from LiveData, with an integer choosing the branch for each
 * instance. Kind 0 shows a non-empty String as an alert message and ignores empty or null ones.
 * Any other kind takes a Long of remaining time and rewrites the resend button. While time
 * remains, the button is disabled and shows a formatted countdown; once the value reaches zero or
 * below, it is re-enabled with the resend label.
 */
package setphone.callbacks;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.goodtv.tv.R;

import com.midero.goodtv.ui.common.CustomActionBtn;
import com.midero.goodtv.ui.home.member.setting.setphone.SetPhoneStep2Fragment;

import java.util.Objects;

import app.common.AlertDialogs;
import app.common.FormatUtils;

public final class SetPhoneStep2CountdownObserver implements Observer {
    public final int kind;
    public final SetPhoneStep2Fragment fragment;

    public SetPhoneStep2CountdownObserver(SetPhoneStep2Fragment setPhoneStep2Fragment, int kind) {
        super();
        this.kind = kind;
        this.fragment = setPhoneStep2Fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object o) {
        switch (this.kind) {
            case 0:
                Fragment messageFragment = this.fragment;
                String msg = (String) o;
                Objects.requireNonNull(messageFragment);
                // TextUtils.isEmpty covers both null and "", so clearing the message value shows
                // no dialog.
                if (!TextUtils.isEmpty(msg)) {
                    AlertDialogs.showMessage(messageFragment.getActivity(), msg);
                }
                break;
            default:
                SetPhoneStep2Fragment step2Fragment = this.fragment;
                Long remaining = (Long) o;
                Objects.requireNonNull(step2Fragment);
                long remainingValue = remaining;
                // Every value at or below zero ends the countdown, so a jump to a negative number
                // still re-enables the button.
                if (remainingValue <= 0) {
                    CustomActionBtn resendBtn = (CustomActionBtn) step2Fragment.binding.btnResend;
                    resendBtn.setEnabled(true);
                    resendBtn.setText(step2Fragment.getString(R.string.set_phone_resend));
                    break;
                } else {
                    // The number goes to FormatUtils.formatDuration unchanged, in whatever unit
                    // the countdown source emits.
                    String formattedTime = FormatUtils.formatDuration(remainingValue);
                    CustomActionBtn resendButton = (CustomActionBtn) step2Fragment.binding.btnResend;
                    resendButton.setEnabled(false);
                    resendButton.setText(formattedTime);
                    break;
                }
        }
    }
}

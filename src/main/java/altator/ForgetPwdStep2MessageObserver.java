/*
 * Observer whose index picks between two jobs. With index 0 it shows non-empty strings as an alert
 * on the fragment's activity. With any other index it drives the resend control from a
 * remaining-time count. While the count is positive, the resend control is disabled and the timer
 * shows the formatted duration. At zero or below, the control is re-enabled and the timer hidden.
 */
package altator;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.midero.goodtv.ui.forgetpwd.step2.ForgetPwdStep2Fragment;

import app.common.AlertDialogs;
import app.common.FormatUtils;

public final class ForgetPwdStep2MessageObserver implements Observer {
  // 0: message to show, otherwise: remaining resend countdown
  public final int index;
  public final ForgetPwdStep2Fragment fragment;

  public ForgetPwdStep2MessageObserver(ForgetPwdStep2Fragment forgetPwdStep2Fragment, int i) {
    this.index = i;
    this.fragment = forgetPwdStep2Fragment;
  }

  @Override
  public final void onChanged(Object obj) {
    switch (this.index) {
      case 0:
        Fragment fragment = this.fragment;
        String str = (String) obj;
        int i = ForgetPwdStep2Fragment.DEFAULT_INDEX;
        // Null and empty strings are skipped, so clearing the message does not open an empty
        // alert.
        if (!TextUtils.isEmpty(str)) {
          AlertDialogs.showMessage(fragment.getActivity(), str);
          return;
        }
        return;
      default:
        ForgetPwdStep2Fragment forgetPwdStep2Fragment = this.fragment;
        Long l = (Long) obj;
        int defaultIndex = ForgetPwdStep2Fragment.DEFAULT_INDEX;
        long longValue = l.longValue();
        // For example a value of 0 re-enables resending; visibility 4 is View.INVISIBLE, which
        // keeps the timer's layout space.
        if (longValue <= 0) {
          forgetPwdStep2Fragment.binding.tvResend.setEnabled(true);
          forgetPwdStep2Fragment.binding.tvResendTimer.setVisibility(4);
          return;
        }
        // Each positive emission refreshes the text; visibility 0 below is View.VISIBLE.
        String formatDuration = FormatUtils.formatDuration(longValue);
        forgetPwdStep2Fragment.binding.tvResend.setEnabled(false);
        forgetPwdStep2Fragment.binding.tvResendTimer.setText(formatDuration);
        forgetPwdStep2Fragment.binding.tvResendTimer.setVisibility(0);
        return;
    }
  }
}

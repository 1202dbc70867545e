/*
 * Feeds register step 2 LiveData into the fragment's views by the kind passed in: kind 0 takes a
 * String and any other kind a Long count of seconds.
 */
package register;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.midero.goodtv.ui.register.step2.RegisterStep2Fragment;

import app.common.AlertDialogs;
import app.common.FormatUtils;

/**
 * Register step 2 observer; kind 0 shows a message dialog, kind 1 shows the resend countdown and
 * enables resend when it reaches zero.
 */
public final class MessageTimerObserver implements Observer<Object> {
    public final RegisterStep2Fragment fragment;
    public final int kind;

    public MessageTimerObserver(RegisterStep2Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0:
                // Null or empty messages are ignored, so resetting the message opens no blank
                // dialog.
                if (!TextUtils.isEmpty((String) value)) {
                    AlertDialogs.showMessage(fragment.getActivity(), (String) value);
                }
                return;
            default:
                // Unboxing fails on null, so the countdown LiveData must always hold a number.
                long seconds = (Long) value;
                // Zero or less ends the countdown: resend becomes clickable and the timer hides
                // but keeps its space. For example, 45 disables resend and shows
                // FormatUtils.formatDuration(45), while 0 enables resend.
                if (seconds <= 0) {
                    fragment.binding.tvResend.setEnabled(true);
                    fragment.binding.tvResendTimer.setVisibility(View.INVISIBLE);
                    return;
                }
                fragment.binding.tvResend.setEnabled(false);
                fragment.binding.tvResendTimer.setText(FormatUtils.formatDuration(seconds));
                fragment.binding.tvResendTimer.setVisibility(View.VISIBLE);
                return;
        }
    }
}

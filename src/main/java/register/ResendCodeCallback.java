/*
 * Receives Firebase phone-auth events for a code resent from register step 2 and reports them
 * through the fragment and its view model. Every event except the auto-retrieval timeout dismisses
 * the loading dialog. Only onCodeSent saves the new verification state, posts the "resent" text
 * and restarts the countdown; a failure shows the exception message instead.
 */
package register;

import com.google.firebase.FirebaseException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.midero.goodtv.ui.register.step2.RegisterStep2Fragment;
import com.midero.goodtv.ui.register.step2.RegisterStep2ViewModel;
import com.midero.goodtv.util.LogUtil;
import com.midero.goodtv.util.PhoneAuthUtil;

import app.common.AlertDialogs;
import app.goodtv.tv.R;

/**
 * Verification events of the SMS code resent from register step 2: a sent code is kept for
 * verifying, "resent" is shown and the countdown restarts.
 */
public final class ResendCodeCallback extends PhoneAuthProvider.OnVerificationStateChangedCallbacks {
    public final RegisterStep2Fragment fragment;

    public ResendCodeCallback(RegisterStep2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCodeAutoRetrievalTimeOut(String verificationId) {
        // Only logged; the loading dialog is left as it is.
        LogUtil.logVerbose("onCodeAutoRetrievalTimeOut " + verificationId);
    }

    @Override
    public final void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken token) {
        fragment.dismissLoadingDialog();
        // Saves the new verification id and resend token so that later verify or resend calls use
        // them rather than the earlier code's.
        PhoneAuthUtil.saveVerificationState(verificationId, token);
        RegisterStep2ViewModel viewModel = fragment.viewModel;
        // Uses setValue on the message LiveData, so this must run on the main thread; the step 2
        // message observer then shows it in a dialog.
        viewModel.message.setValue(viewModel.getApplication().getString(R.string.register_step2_email_resend_done));
        viewModel.startCountdown();
    }

    @Override
    public final void onVerificationCompleted(PhoneAuthCredential credential) {
        LogUtil.logVerbose("onVerificationCompleted");
        // Auto-verification only closes the dialog here; the credential is not used.
        fragment.dismissLoadingDialog();
    }

    @Override
    public final void onVerificationFailed(FirebaseException exception) {
        LogUtil.logVerbose("onVerificationFailed " + exception.getMessage());
        fragment.dismissLoadingDialog();
        AlertDialogs.showMessage(fragment.getActivity(), exception.getMessage());
    }
}

/*
 * Handles the results of the email step's account check. A failure message appears in an alert
 * dialog. An accepted result starts the second registration activity. Both branches use the one
 * fragment stored at construction, and only non-empty messages and non-null results cause any
 * action.
 */
package register;

import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.midero.goodtv.ui.register.step1.RegisterStep1EmailFragment;
import com.midero.goodtv.ui.register.step2.RegisterStep2Activity;

import com.midero.goodtv.dataobj.RegisterInfo;
import app.common.AlertDialogs;

import java.util.Objects;

/**
 * Observer for the email step's request results; kind 0 receives an error String, any other kind a
 * RegisterInfo.
 */
public final class EmailResultObserver implements Observer {
    public final int kind;
    public final RegisterStep1EmailFragment fragment;

    public EmailResultObserver(RegisterStep1EmailFragment registerStep1EmailFragment, int i) {
        this.kind = i;
        this.fragment = registerStep1EmailFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        RegisterStep1EmailFragment registerStep1EmailFragment;
        // kind 0: error message, otherwise: account accepted, go to step 2
        switch (this.kind) {
            case 0:
                Fragment fragment = this.fragment;
                String str = (String) obj;
                int i = RegisterStep1EmailFragment.DEFAULT_STEP;
                Objects.requireNonNull(fragment);
                // A null or empty string shows no dialog.
                if (!TextUtils.isEmpty(str)) {
                    AlertDialogs.showMessage(fragment.getActivity(), str);
                    return;
                }
                return;
            default:
                registerStep1EmailFragment = this.fragment;
                RegisterInfo memberAccount = (RegisterInfo) obj;
                int i2 = RegisterStep1EmailFragment.DEFAULT_STEP;
                Objects.requireNonNull(registerStep1EmailFragment);
                // A null value leaves the screen as it is.
                if (memberAccount != null) {
                    Intent intent = new Intent(registerStep1EmailFragment.getActivity(), RegisterStep2Activity.class);
                    // The account is passed as its toString text under the key
                    // BUNDLE_KEY_REG_INFO. Whatever reads the step 2 intent needs this same key
                    // and text form.
                    intent.putExtra("BUNDLE_KEY_REG_INFO", memberAccount.toString());
                    registerStep1EmailFragment.startActivity(intent);
                    return;
                }
                return;
        }
    }
}

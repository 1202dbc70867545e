/*
 * Routes register step 3 LiveData to its fragment by kind: kind 0 reads the value as a String
 * message, and any other kind hands it straight to the step bar as a list.
 */
package register;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.midero.goodtv.ui.register.step3.RegisterStep3Fragment;

import java.util.ArrayList;

import app.common.AlertDialogs;

/**
 * Register step 3 observer; kind 0 shows the form message in a dialog, kind 1 fills the step bar.
 */
public final class RegisterStep3Observer implements Observer<Object> {
    public final RegisterStep3Fragment fragment;
    public final int kind;

    public RegisterStep3Observer(RegisterStep3Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0:
                // Skipped when null or empty, so a cleared message opens no dialog.
                if (!TextUtils.isEmpty((String) value)) {
                    AlertDialogs.showMessage(fragment.getActivity(), (String) value);
                }
                return;
            default:
                // Cast to a raw ArrayList, so the element type is not checked here.
                fragment.binding.stepView.setStepInfo((ArrayList) value);
                return;
        }
    }
}

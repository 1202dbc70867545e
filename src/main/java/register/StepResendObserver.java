package register;

import androidx.lifecycle.Observer;

import com.midero.goodtv.ui.register.step2.RegisterStep2Fragment;

import java.util.ArrayList;

/**
 * Register step 2 observer; kind 0 fills the step bar, kind 1 shows the old-member upgrade dialog
 * once the code of an old member was verified.
 */
public final class StepResendObserver implements Observer<Object> {
    public final RegisterStep2Fragment fragment;
    public final int kind;

    public StepResendObserver(RegisterStep2Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0:
                fragment.binding.stepView.setStepInfo((ArrayList) value);
                return;
            default:
                if ((Boolean) value) {
                    fragment.showMemberInfoUpgradeDialog();
                }
                return;
        }
    }
}

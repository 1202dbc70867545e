package register;

import androidx.lifecycle.Observer;

import com.midero.goodtv.ui.register.step2.RegisterStep2Fragment;

/**
 * Register step 2 observer; kind 0 shows or hides the loading dialog, kind 1 goes to step 3 once
 * the code was verified.
 */
public final class LoadingObserver implements Observer<Object> {
    public final RegisterStep2Fragment fragment;
    public final int kind;

    public LoadingObserver(RegisterStep2Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0:
                if ((Boolean) value) {
                    fragment.showLoadingDialog();
                } else {
                    fragment.dismissLoadingDialog();
                }
                return;
            default:
                if ((Boolean) value) {
                    fragment.goToStep3();
                }
                return;
        }
    }
}

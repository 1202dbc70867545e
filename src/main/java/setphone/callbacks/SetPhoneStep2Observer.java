/*
 * Connects step-two LiveData to dialogs, with the constructor's integer fixing how each value is
 * read. Kind 0 shows a String in the fragment's alert dialog together with its resetDialog
 * listener. Any other kind reads a Boolean loading flag: true shows the loading dialog, false
 * dismisses it.
 */
package setphone.callbacks;

import androidx.lifecycle.Observer;

import com.midero.goodtv.ui.home.member.setting.setphone.SetPhoneStep2Fragment;

import java.util.Objects;

public final class SetPhoneStep2Observer implements Observer {
    public final int kind;
    public final SetPhoneStep2Fragment fragment;
    public SetPhoneStep2Observer(SetPhoneStep2Fragment setPhoneStep2Fragment, int kind) {
        super();
        this.kind = kind;
        this.fragment = setPhoneStep2Fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object o) {
        switch (this.kind) {
            case 0:
                SetPhoneStep2Fragment step2Fragment = this.fragment;
                String msg = (String) o;
                step2Fragment.showAlertDialog(msg, step2Fragment.resetDialog);
                break;
            default:
                SetPhoneStep2Fragment step2Fragment2 = this.fragment;
                Boolean loading = (Boolean) o;
                Objects.requireNonNull(step2Fragment2);
                // Unboxing means a null value throws here rather than counting as false.
                if (loading) {
                    step2Fragment2.showLoadingDialog();
                } else {
                    step2Fragment2.dismissLoadingDialog();
                }
                break;
        }
    }
}

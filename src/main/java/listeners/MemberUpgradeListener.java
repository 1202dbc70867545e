package listeners;

import android.content.DialogInterface;

import com.midero.goodtv.dataobj.RegisterInfo;
import com.midero.goodtv.ui.register.step2.RegisterStep2Fragment;

import app.common.DialogClickListener;

/**
 * The app's own merged dialog callback, built with (target, extra, case). Case 12: "keep the old
 * member's data" in the upgrade dialog of register step 2 marks the registration as an upgrade and
 * goes to step 3.
 */
public final class MemberUpgradeListener implements DialogClickListener.ClickCallback {
    public final Object target;
    public final Object extra;
    public final int kind;

    public MemberUpgradeListener(Object target, Object extra, int kind) {
        this.target = target;
        this.extra = extra;
        this.kind = kind;
    }

    @Override
    public final void onButtonClick(DialogInterface dialog, Object tag) {
        switch (kind) {
            case 12: {
                RegisterStep2Fragment fragment = (RegisterStep2Fragment) target;
                RegisterInfo regInfo = (RegisterInfo) extra;
                dialog.dismiss();
                regInfo.setUpgradeOldMember(true);
                fragment.viewModel.regInfo.setValue(regInfo);
                fragment.goToStep3();
                return;
            }
        }
    }
}

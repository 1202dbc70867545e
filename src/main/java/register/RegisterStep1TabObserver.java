/*
 * Observes LiveData for the registration step-one host fragment. Kind 0 shows non-empty error
 * strings in an alert dialog. Any other kind applies an Integer tab index to the fragment's
 * TabLayout. TabSelectedListener works the other way, writing the position of each tab tapped on
 * the TabLayout into the view model's selectedTab.
 */
package register;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.midero.goodtv.ui.register.step1.RegisterStep1Fragment;

import app.common.AlertDialogs;

import java.util.ArrayList;
import java.util.Objects;

public final class RegisterStep1TabObserver implements Observer {
    public final int kind;
    public final RegisterStep1Fragment fragment;

    public RegisterStep1TabObserver(RegisterStep1Fragment registerStep1Fragment, int i) {
        this.kind = i;
        this.fragment = registerStep1Fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // kind 0: error message, otherwise: selected tab index
        switch (this.kind) {
            case 0:
                Fragment fragment = this.fragment;
                String str = (String) obj;
                int i = RegisterStep1Fragment.DEFAULT_STEP;
                Objects.requireNonNull(fragment);
                // A null or empty string shows no dialog.
                if (!TextUtils.isEmpty(str)) {
                    AlertDialogs.showMessage(fragment.getActivity(), str);
                    return;
                }
                return;
            default:
                RegisterStep1Fragment registerStep1Fragment = this.fragment;
                Integer num = (Integer) obj;
                int i2 = RegisterStep1Fragment.DEFAULT_STEP;
                // Skips the update when isAdded() is false, so the binding is not touched outside that
                // state.
                if (registerStep1Fragment.isAdded()) {
                    // A missing tabs LiveData, a null list or an empty list each skip the
                    // selection, so no tab is looked up before tabs exist.
                    LiveData liveData = registerStep1Fragment.viewModel.tabs;
                    if (liveData != null) {
                        ArrayList arrayList = (ArrayList) liveData.getValue();
                        // The comparison with the current tab matters because select() fires the
                        // TabLayout's selection listeners. An index that already matches the shown
                        // tab therefore triggers nothing more. The num value must be non-null and
                        // a valid tab position.
                        if (arrayList != null && arrayList.size() > 0 && num.intValue() != registerStep1Fragment.binding.tabLayout.getSelectedTabPosition()) {
                            registerStep1Fragment.binding.tabLayout.getTabAt(num).select();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}

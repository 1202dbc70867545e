/*
 * Observes two values for one fragment, chosen by kind. Kind 0 shows a non-null, non-empty error
 * string as an alert. Any other kind treats the value as a tab position and selects that tab in
 * tabLayout when it differs from the tab currently selected.
 */
package app.fragment.observer;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.google.android.material.tabs.TabLayout;
import com.midero.goodtv.ui.forgetpwd.step1.ForgetPwdStep1Fragment;

import app.common.AlertDialogs;

import java.util.ArrayList;

public final class TabObserver implements Observer {

    public final ForgetPwdStep1Fragment fragment;
    public final int kind;

    public TabObserver(ForgetPwdStep1Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object object) {
        switch (kind) {
            case 0: {
                ForgetPwdStep1Fragment fragment = this.fragment;
                String error = (String) object;
                int defaultValue = ForgetPwdStep1Fragment.INITIAL_INDEX;
                {
                    if (!TextUtils.isEmpty(error)) {
                        AlertDialogs.showMessage(fragment.getActivity(), error);
                    }
                }
                break;
            }
            default: {
                ForgetPwdStep1Fragment fragment = this.fragment;
                Integer position = (Integer) object;
                int defaultValue = ForgetPwdStep1Fragment.INITIAL_INDEX;
                {
                    // Emissions are ignored while the fragment is not added, since its binding and
                    // view model are read.
                    if (fragment.isAdded()) {
                        LiveData tabs = fragment.viewModel.tabs;
                        if (tabs != null) {
                            ArrayList tabList = (ArrayList) tabs.getValue();
                            // A null or empty tab list means there are no tabs to select yet.
                            // Selecting only when the position differs avoids a redundant select
                            // call on the current tab.
                            if (tabList != null && tabList.size() > 0 &&
                                    position != ((TabLayout) fragment.binding.tabLayout).getSelectedTabPosition()) {
                                ((TabLayout) fragment.binding.tabLayout).getTabAt(position).select();
                            }
                        }
                    }
                }
            }
        }
    }
}

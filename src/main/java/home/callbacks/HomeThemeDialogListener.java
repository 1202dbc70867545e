/*
 * Tag-setting dialog listener: submitted tags are sent through the view model, and skipping sends
 * nothing.
 */
package home.callbacks;

import com.midero.goodtv.ui.home.home.HomeFragment;

import com.midero.goodtv.dataobj.IDName;
import com.midero.goodtv.ui.home.home.subview.UserTagSettingDialog;

import java.util.ArrayList;

public final class HomeThemeDialogListener
implements UserTagSettingDialog.UserTagSettingListener {
    public final HomeFragment fragment;

    public HomeThemeDialogListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    /** The chosen tags are sent as the member's tags (Home/userTags). */
    @Override
    public final void onSubmit(ArrayList<IDName> selectedTags) {
        fragment.viewModel.sendUserTags(selectedTags);
    }

    /**
     * Skipping leaves the member's tags unchanged.
     */
    @Override
    public final void onSkip() {
    }
}

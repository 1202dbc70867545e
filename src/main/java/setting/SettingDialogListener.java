/*
 * Dispatches settings-screen LiveData values and dialog clicks by kind. As an observer, kind 0
 * shows a String in an alert tied to the fragment's resetDialog, kind 1 sets it as the e-mail
 * field error, and any other kind toggles toolbar button 9 with the save label. As a button
 * callback, kind 0 logs out and returns to home tab 0, and every other kind closes the dialog and
 * finishes the activity. SettingProfileObserver uses kind 1 as its dialog callback, so that
 * dialog's button ends the activity.
 */
package setting;

import android.content.DialogInterface;

import androidx.lifecycle.Observer;

import app.common.DialogClickListener;
import com.midero.goodtv.manager.LoginManager;
import app.goodtv.tv.R;

import com.midero.goodtv.ui.base.BaseActivity;
import com.midero.goodtv.ui.home.member.setting.SettingFragment;
import com.midero.goodtv.ui.home.member.setting.SettingViewModel;

import com.midero.goodtv.util.UrlUtil;

import org.json.JSONObject;

import callbacks.LogoutResultCallback;

public final class SettingDialogListener implements Observer, DialogClickListener.ClickCallback
{
    public final int kind;

    public final SettingFragment fragment;

    public SettingDialogListener(SettingFragment fragment, int kind)
    {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object val)
    {
        switch (kind)
        {
            case 0:
            {
                String message = (String) val;
                fragment.showAlertDialog(message, fragment.resetDialog);
                return;
            }
            case 1:
            {
                String message = (String) val;
                fragment.binding.civEmail.showError(message);
                return;
            }
            default:
            {
                // Unboxed by setToolbarButton's argument, so a null value is not expected.
                Boolean enabled = (Boolean) val;
                fragment.setToolbarButton(9, fragment.getString(R.string.setting_save_data), enabled);
                return;
            }
        }
    }

    @Override
    public void onButtonClick(DialogInterface dialog, Object which)
    {
        switch (kind)
        {
            case 0:
            {
                dialog.dismiss();
                SettingViewModel viewModel = fragment.viewModel;
                // The logout request is sent first, then local login state is cleared, then the
                // home tab opens.
                viewModel.request(UrlUtil.createRequestType1Full(viewModel.getApplication(), "Identity/logout", new JSONObject(), false, null), LogoutResultCallback.INSTANCE);
                // Local logout is skipped when no LoginManager instance exists yet.
                if (LoginManager.hasInstance())
                {
                    LoginManager.getInstance().logout();
                }
                // A detached fragment returns null here, so navigation is skipped.
                BaseActivity activity = (BaseActivity) fragment.getActivity();
                if (activity != null)
                {
                    activity.openHomeTab(0, false, false);
                }
                return;
            }
            default:
            {
                dialog.dismiss();
                fragment.finishActivity();
                return;
            }
        }
    }
}

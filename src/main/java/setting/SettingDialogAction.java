/*
 * Serves as a LiveData observer and a dialog button callback for the settings fragment, with kind
 * choosing the behaviour. As an observer, kind 0 shows a String as the nickname field error, and
 * any other kind opens home tab 0 when it receives true. As a button callback, kind 0 dismisses
 * the dialog and finishes the activity, while other kinds dismiss it and send an Identity/member
 * request handled by PhoneCheckCallback.
 */
package setting;

import android.content.DialogInterface;

import androidx.lifecycle.Observer;

import app.common.DialogClickListener;

import com.midero.goodtv.ui.base.BaseActivity;
import com.midero.goodtv.ui.home.member.setting.SettingFragment;
import com.midero.goodtv.ui.home.member.setting.SettingViewModel;

import com.midero.goodtv.util.UrlUtil;

import org.json.JSONObject;

import z3.PhoneCheckCallback;

public final class SettingDialogAction implements Observer, DialogClickListener.ClickCallback
{
    public final int kind;

    public final SettingFragment fragment;

    public SettingDialogAction(SettingFragment fragment, int kind)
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
                fragment.binding.civNickname.showError(message);
                return;
            }
            default:
            {
                // The value must be non-null here, since it is unboxed by the if below.
                Boolean done = (Boolean) val;
                if (done)
                {
                    BaseActivity activity = (BaseActivity) fragment.getActivity();
                    // getActivity returns null once the fragment is detached, and then nothing is
                    // opened.
                    if (activity != null)
                    {
                        activity.openHomeTab(0, false, false);
                    }
                }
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
                fragment.finishActivity();
                return;
            }
            default:
            {
                dialog.dismiss();
                SettingViewModel viewModel = fragment.viewModel;
                // The request body is an empty JSON object; 19 is passed through to
                // PhoneCheckCallback as given.
                viewModel.request(UrlUtil.createRequestType3(viewModel.getApplication(), "Identity/member", new JSONObject(), true), new PhoneCheckCallback(viewModel, 19));
                return;
            }
        }
    }
}

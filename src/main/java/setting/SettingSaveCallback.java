/*
 * Handles the reply to a save of the skip-intro flag and seconds value. On success it writes both
 * into the profile JSON held in the view model's memberInfo and posts the profile back, so
 * memberInfo observers redraw the screen. It also copies both into LoginManager's login info when
 * an instance exists. On failure it posts the API message to inputError.
 */
package setting;

import com.midero.goodtv.ui.base.BaseFragmentViewModel;
import com.midero.goodtv.ui.home.member.setting.SettingViewModel;

import com.midero.goodtv.dataobj.LoginRespInfo;
import com.midero.goodtv.dataobj.ResponseData;
import app.api.UserProfile;
import com.midero.goodtv.manager.LoginManager;

public final class SettingSaveCallback implements BaseFragmentViewModel.ResultCallback
{
    public final SettingViewModel model;

    public final boolean skipEnabled;

    public final int seconds;

    public SettingSaveCallback(SettingViewModel model, boolean skipEnabled, int seconds)
    {
        this.model = model;
        this.skipEnabled = skipEnabled;
        this.seconds = seconds;
    }

    @Override
    public void onResult(ResponseData response)
    {
        if (response.isSuccess())
        {
            // The current profile is assumed non-null here; it is edited in place before being
            // posted again.
            UserProfile profile = model.memberInfo.getValue();

            // Each put has its own try, so if the first one fails the second still runs.
            try
            {
                profile.json.put("skip", skipEnabled);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            try
            {
                profile.json.put("second", seconds);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            // postValue hands the update to the main thread, so this works from a background
            // callback.
            model.memberInfo.postValue(profile);

            if (LoginManager.hasInstance())
            {
                LoginRespInfo info = LoginManager.getInstance().getLoginRespInfo();
                info.setSkipIntro(skipEnabled);
                info.setNavigateInterval(seconds);
                LoginManager.getInstance().setLoginRespInfo(info);
            }
        }
        else
        {
            // The API message goes to inputError for its observers to show.
            model.inputError.postValue(response.getApiMsg());
        }
    }
}

package setting;

import com.midero.goodtv.ui.base.BaseFragmentViewModel;
import com.midero.goodtv.ui.home.member.setting.SettingViewModel;

import app.api.ApiResponse;
import app.api.UserProfile;
import app.data.UserSession;

/**
 * On success, the saved skip and seconds are written into the cached profile's JSON. This keeps
 * the screen and session in line with the save without refetching.
 */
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
    public void onResult(ApiResponse response)
    {
        if (response.isSuccess())
        {
            UserProfile profile = model.memberInfo.d();

            // Each field is written in its own try block, so a failure on one still lets the other
            // be written.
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

            // The same edited profile object is passed back to memberInfo and to the session.
            model.memberInfo.l(profile);

            if (UserSession.hasInstance())
            {
                UserSession.getInstance().updateProfile(profile);
            }
        }
        else
        {
            // On failure the profile is left unchanged and the response message goes to
            // inputError.
            model.inputError.l(response.message);
        }
    }
}

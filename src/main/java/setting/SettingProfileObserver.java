/*
 * Fills the settings screen from LiveData, where kind 0 takes an error message and any other kind
 * takes a UserProfile. A non-empty message opens a dialog whose button goes to
 * SettingDialogListener kind 1, which dismisses it and finishes the activity. A non-null profile
 * fills the nickname, e-mail and normalized phone fields, the formatted seconds text, the avatar
 * and the skip-intro icon, and it shows or hides the phone-verify label and password row. A null
 * profile changes nothing.
 */
package setting;

import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.api.UserProfile;
import app.common.AlertDialogs;
import app.common.DialogClickListener;
import app.common.FormatUtils;
import app.common.ImageLoader;
import app.goodtv.tv.R;

import com.midero.goodtv.ui.home.member.setting.SettingFragment;

import com.midero.goodtv.util.UrlUtil;

import java.util.Locale;

public final class SettingProfileObserver implements Observer
{
    public final int kind;

    public final SettingFragment fragment;

    public SettingProfileObserver(SettingFragment fragment, int kind)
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
                if (!TextUtils.isEmpty(message))
                {
                    AlertDialogs.showDialog(fragment.getActivity(), message, new DialogClickListener(new SettingDialogListener(fragment, 1), null));
                }
                return;
            }
            default:
            {
                UserProfile profile = (UserProfile) val;
                if (profile != null)
                {
                    String name = profile.getName();
                    String email = profile.getEmail();
                    // The phone is normalized first, so the emptiness check below uses the
                    // normalized value.
                    String phone = FormatUtils.normalizeTaiwanPhone(profile.getPhone());
                    String avatar = profile.getHeadshot();
                    int second = profile.getSecond();
                    fragment.binding.civNickname.setText(name);
                    fragment.binding.civEmail.setText(email);
                    fragment.binding.civPhone.setText(phone);
                    TextView navigateView = fragment.binding.tvNavigateValue;
                    // The string resource is formatted with the profile's seconds in the default
                    // locale.
                    navigateView.setText(String.format(Locale.getDefault(), fragment.getString(R.string.setting_navigate_value), second));
                    // The headshot path is turned into an absolute URL before loading into the
                    // avatar view.
                    ImageLoader.loadImage(fragment.getActivity(), UrlUtil.toAbsoluteUrl(avatar), fragment.binding.rivAvatar, 2131231635);
                    // With a phone present, the verify label is hidden (8 is View.GONE) and the
                    // phone field's right margin is set to padding_16dp; without one the label
                    // shows (0 is View.VISIBLE) and the margin is untouched.
                    if (!TextUtils.isEmpty(phone))
                    {
                        fragment.binding.tvPhoneVerify.setVisibility(8);
                        ((RelativeLayout.LayoutParams) fragment.binding.civPhone.getLayoutParams()).rightMargin = fragment.getResources()
                                .getDimensionPixelSize(R.dimen.padding_16dp);
                    }
                    else
                    {
                        fragment.binding.tvPhoneVerify.setVisibility(0);
                    }
                    int loginType = profile.getType();
                    // Only login types 5 and 6 show the password row; all other types hide it.
                    if (loginType != 5 && loginType != 6)
                    {
                        fragment.binding.rlPwd.setVisibility(8);
                    }
                    else
                    {
                        fragment.binding.rlPwd.setVisibility(0);
                    }
                    // The e-mail can't be edited for login type 6
                    fragment.binding.civEmail.setEnable(loginType != 6);
                    // The skip flag picks one of two drawable ids for the button.
                    fragment.binding.ibSkipIntro.setImageResource(profile.isSkip() ? 2131231014 : 2131231013);
                }
                return;
            }
        }
    }
}

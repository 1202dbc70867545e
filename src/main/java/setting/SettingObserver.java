/*
 * Applies settings LiveData values to the fragment's UI, with kind choosing how each value is
 * read. Kind 0 shows a non-empty String message, kind 1 shows or hides the loading dialog from a
 * Boolean, and any other kind puts a non-null ImageEntry's bitmap into the avatar view.
 */
package setting;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import app.api.ImageEntry;
import app.common.AlertDialogs;

import com.midero.goodtv.util.LogUtil;

import com.midero.goodtv.ui.home.member.setting.SettingFragment;

public final class SettingObserver implements Observer
{
    public final int kind;

    public final SettingFragment fragment;

    public SettingObserver(SettingFragment fragment, int kind)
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
                // Empty or null messages are ignored, so posting an empty string shows nothing.
                if (!TextUtils.isEmpty(message))
                {
                    AlertDialogs.showMessage(fragment.getActivity(), message);
                }
                return;
            }
            case 1:
            {
                // Must be non-null, since it is unboxed in the if below.
                Boolean loading = (Boolean) val;
                if (loading)
                {
                    fragment.showLoadingDialog();
                }
                else
                {
                    fragment.dismissLoadingDialog();
                }
                return;
            }
            default:
            {
                ImageEntry entry = (ImageEntry) val;
                // A null entry leaves the current avatar in place.
                if (entry != null)
                {
                    fragment.binding.rivAvatar.setImageBitmap(entry.image);
                    LogUtil.logVerbose("update avatar image");
                }
                return;
            }
        }
    }
}

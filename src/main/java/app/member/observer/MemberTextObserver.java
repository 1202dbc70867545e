/*
 * Shows messages from LiveData on the member page: kind 0 opens the fragment's alert dialog with
 * resetDialog attached, and any other kind shows a plain message.
 */
package app.member.observer;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import app.common.AlertDialogs;

import com.midero.goodtv.ui.home.member.MemberFragment;

public final class MemberTextObserver implements Observer
{
    public final MemberFragment fragment;
    public final int kind;
    public MemberTextObserver(MemberFragment fragment, int kind)
    {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o)
    {
        switch(this.kind)
        {
            case 0:
                // The string goes to showAlertDialog even when null or empty; only the other kind
                // filters those out.
                fragment.showAlertDialog((String)o, fragment.resetDialog);
                break;
            default:
                String message = (String)o;
                // Null or empty messages are ignored and no dialog appears.
                if(!TextUtils.isEmpty(message))
                    AlertDialogs.showMessage(fragment.getActivity(), message);
                break;
        }
    }
}

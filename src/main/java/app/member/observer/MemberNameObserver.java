/*
 * Applies LiveData values to the member page: kind 0 shows the string as the version text, and any
 * other kind shows or dismisses the loading dialog.
 */
package app.member.observer;

import androidx.lifecycle.Observer;

import com.midero.goodtv.ui.home.member.MemberFragment;

public final class MemberNameObserver implements Observer
{
    public final MemberFragment fragment;
    public final int kind;
    public MemberNameObserver(MemberFragment fragment, int kind)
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
                fragment.binding.tvVersion.setText((String)o);
                break;
            default:
                // The value is unboxed, so it must be a non-null Boolean or this throws
                // NullPointerException.
                if((Boolean)o)
                    fragment.showLoadingDialog();
                else
                    fragment.dismissLoadingDialog();
                break;
        }
    }
}

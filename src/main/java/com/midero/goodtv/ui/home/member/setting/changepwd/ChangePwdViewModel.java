package com.midero.goodtv.ui.home.member.setting.changepwd;

import android.app.Application;

import androidx.lifecycle.l_2;
import androidx.lifecycle.r_2;

import com.midero.goodtv.ui.base.BaseFragmentViewModel;

/**
 * Holds the change-password error messages; a null value means no error is shown.
 */
public class ChangePwdViewModel extends BaseFragmentViewModel {

    //region Members

    public r_2<String> formError = new r_2<>();
    public r_2<String> oldPwdError = new r_2<>();
    public r_2<String> newPwdError = new r_2<>();
    public r_2<String> confirmPwdError = new r_2<>();
    public r_2<String> dialogMessage = new r_2<>();
    //endregion

    //region Constructors

    public ChangePwdViewModel(Application application) {
        super(application);

        // Every message starts at null, so observers start with no error shown.
        formError.k(null);
        oldPwdError.k(null);
        newPwdError.k(null);
        confirmPwdError.k(null);
        dialogMessage.k(null);

    }
    //endregion

    //region Public Callback Mehods

    @Override
    public final void d(l_2 owner) {
        super.d(owner);

    }

    @Override
    public final void f(l_2 owner) {
        super.f(owner);
    }

    //endregion

}

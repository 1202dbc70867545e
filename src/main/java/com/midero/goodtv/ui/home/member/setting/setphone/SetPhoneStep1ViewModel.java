package com.midero.goodtv.ui.home.member.setting.setphone;

import android.app.Application;

import androidx.lifecycle.l_2;
import androidx.lifecycle.r_2;

import com.midero.goodtv.ui.base.BaseFragmentViewModel;

/**
 * 設定手機號碼 - 第一步
 */
public class SetPhoneStep1ViewModel extends BaseFragmentViewModel {

    //region Members

    public r_2<String> generalError = new r_2<>();
    /**
     * Null means the phone field shows no error.
     */
    public r_2<String> phoneError = new r_2<>();

    /**
     * Starts FALSE so Next is disabled until a number has been entered.
     */
    public r_2<Boolean> nextEnabled = new r_2<>();
    //endregion

    //region Constructors

    public SetPhoneStep1ViewModel(Application application) {
        super(application);

        generalError.k(null);
        phoneError.k(null);
        nextEnabled.k(Boolean.FALSE);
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

/*
 * Holds the phone-entry step's LiveData: a general error, a phone-field error, and whether the
 * next button is enabled. The fragment writes the two errors in onPageSelected and observes all
 * three.
 */
package com.midero.goodtv.ui.home.member.setting.setphone;

import android.app.Application;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.midero.goodtv.ui.base.BaseFragmentViewModel;

/**
 * 設定手機號碼 - 第一步
 */
public class SetPhoneStep1ViewModel extends BaseFragmentViewModel {

    //region Members

    public MutableLiveData<String> generalError = new MutableLiveData<>();
    public MutableLiveData<String> phoneError = new MutableLiveData<>();

    public MutableLiveData<Boolean> nextEnabled = new MutableLiveData<>();
    //endregion

    //region Constructors

    public SetPhoneStep1ViewModel(Application application) {
        super(application);

        // Giving each LiveData an initial value, null for the errors and false for nextEnabled,
        // makes LiveData deliver that value to observers as soon as they register.
        generalError.setValue(null);
        phoneError.setValue(null);
        nextEnabled.setValue(Boolean.FALSE);
    }
    //endregion

    //region Public Callback Mehods

    @Override
    public final void onPause(LifecycleOwner owner) {
        super.onPause(owner);

    }

    @Override
    public final void onResume(LifecycleOwner owner) {
        // Both lifecycle hooks only forward to the base class.
        super.onResume(owner);
    }

    //endregion


}

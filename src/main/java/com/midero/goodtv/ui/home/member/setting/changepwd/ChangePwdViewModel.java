/*
 * Holds the password-change form's state as LiveData: an overall form error, one error per
 * password field, and a dialog message. The fragment writes these values and observes them. The
 * lifecycle hooks only defer to the base class.
 */
package com.midero.goodtv.ui.home.member.setting.changepwd;

import android.app.Application;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.midero.goodtv.ui.base.BaseFragmentViewModel;

public class ChangePwdViewModel extends BaseFragmentViewModel {

    //region Members

    public MutableLiveData<String> formError = new MutableLiveData<>();
    public MutableLiveData<String> oldPwdError = new MutableLiveData<>();
    public MutableLiveData<String> newPwdError = new MutableLiveData<>();
    public MutableLiveData<String> confirmPwdError = new MutableLiveData<>();
    public MutableLiveData<String> dialogMessage = new MutableLiveData<>();
    //endregion

    //region Constructors

    public ChangePwdViewModel(Application application) {
        super(application);

        // Seeding each LiveData with null gives it a value, so an observer registered later
        // receives an initial null callback at once. setValue must run on the main thread.
        formError.setValue(null);
        oldPwdError.setValue(null);
        newPwdError.setValue(null);
        confirmPwdError.setValue(null);
        dialogMessage.setValue(null);

    }
    //endregion

    //region Public Callback Mehods

    @Override
    public final void onPause(LifecycleOwner owner) {
        super.onPause(owner);

    }

    @Override
    public final void onResume(LifecycleOwner owner) {
        super.onResume(owner);
    }

    //endregion

}

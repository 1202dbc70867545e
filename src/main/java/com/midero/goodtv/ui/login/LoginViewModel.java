/*
 * Holds the login screen's form state as LiveData: error texts for the account field, the password
 * field and the overall message, validity flags for both fields, and whether login is enabled.
 * Every field starts as null or false, and each resume turns loginEnabled on when LoginManager
 * reports a logged-in session.
 */
package com.midero.goodtv.ui.login;

import android.app.Application;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.midero.goodtv.ui.base.BaseFragmentViewModel;

import com.midero.goodtv.manager.LoginManager;

public class LoginViewModel extends BaseFragmentViewModel {
    public MutableLiveData<String> accountError = new MutableLiveData<>();
    public MutableLiveData<String> passwordError = new MutableLiveData<>();
    public MutableLiveData<String> loginMessage = new MutableLiveData<>();
    public MutableLiveData<Boolean> accountValid = new MutableLiveData<>();
    public MutableLiveData<Boolean> passwordValid = new MutableLiveData<>();
    public MutableLiveData<Boolean> loginEnabled = new MutableLiveData<>();

    public LoginViewModel(Application application) {
        super(application);
        this.accountError.setValue(null);
        this.passwordError.setValue(null);
        this.loginMessage.setValue(null);
        this.accountValid.setValue(false);
        this.passwordValid.setValue(false);
        // All three flags begin false, so anything that reads them before the first update sees a
        // disabled, invalid form rather than an unset value.
        this.loginEnabled.setValue(false);
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
        super.onPause(owner);
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
        super.onResume(owner);
        // This branch only turns loginEnabled on; nothing in this method sets it back to false
        // when there is no session.
        if(LoginManager.isLoggedIn()) {
            this.loginEnabled.setValue(true);
        }
    }
}

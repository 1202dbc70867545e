package com.midero.goodtv.ui.login;

import android.app.Application;

import androidx.lifecycle.l_2;
import androidx.lifecycle.r_2;

import com.midero.goodtv.ui.base.BaseFragmentViewModel;

import app.data.UserSession;

/**
 * Holds the login screen's error texts, message and validity flags; the constructor gives every
 * field a starting value so the first reading is defined.
 */
public class LoginViewModel extends BaseFragmentViewModel {
    public r_2<String> accountError = new r_2<>();
    public r_2<String> passwordError = new r_2<>();
    public r_2<String> loginMessage = new r_2<>();
    public r_2<Boolean> accountValid = new r_2<>();
    public r_2<Boolean> passwordValid = new r_2<>();
    public r_2<Boolean> loginEnabled = new r_2<>();

    public LoginViewModel(Application application) {
        super(application);
        // The texts start as null and the flags as false, so no error shows and login starts
        // disabled until something else changes them.
        this.accountError.k(null);
        this.passwordError.k(null);
        this.loginMessage.k(null);
        this.accountValid.k(false);
        this.passwordValid.k(false);
        this.loginEnabled.k(false);
    }

    @Override
    public final void d(l_2 owner) {
        super.d(owner);
    }

    @Override
    public final void f(l_2 owner) {
        super.f(owner);
        if(UserSession.getInstance().isLoggedIn()) {
            this.loginEnabled.k(true);
        }
    }
}

package com.midero.goodtv.ui.register.step1;

import android.app.Application;

import androidx.lifecycle.l_2;
import androidx.lifecycle.r_2;

import app.api.MemberAccount;

import com.midero.goodtv.ui.base.BaseFragmentViewModel;

/**
 * State for the email page: error texts, the two agreement flags and the result of the member
 * check.
 */
public class RegisterStep1EmailViewModel extends BaseFragmentViewModel {

    public r_2<String> errorMessage4 = new r_2<>();
    public r_2<String> errorHint = new r_2<>();

    public r_2<Boolean> serviceAgreed = new r_2<>();
    public r_2<Boolean> privacyAgreed = new r_2<>();

    public r_2<MemberAccount> memberCheckResult = new r_2<>();

    public RegisterStep1EmailViewModel(Application application) {
        super(application);
        // Both agreement flags start false, so Next starts disabled and the toggle logic never
        // unboxes a null.
        this.errorMessage4.k(null);
        this.serviceAgreed.k(false);
        this.privacyAgreed.k(false);
        this.memberCheckResult.k(null);
    }

    @Override
    public final void d(l_2 owner) {
        super.d(owner);
    }

    @Override
    public final void f(l_2 owner) {
        super.f(owner);
    }
}

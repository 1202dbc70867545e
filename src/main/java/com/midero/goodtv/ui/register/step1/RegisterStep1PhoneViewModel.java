/*
 * Holds the phone form's state for registration step one: a general error message, a field hint,
 * the two agreement flags and the latest member-check result. The constructor seeds both agreement
 * flags false. RegisterStep1PhoneFragment unboxes those flags when toggling them in onClick and in
 * updateNextButton. The lifecycle overrides only call the base class.
 */
package com.midero.goodtv.ui.register.step1;

import android.app.Application;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.midero.goodtv.dataobj.RegisterInfo;

import com.midero.goodtv.ui.base.BaseFragmentViewModel;

public class RegisterStep1PhoneViewModel extends BaseFragmentViewModel {

    public MutableLiveData<String> errorMessage5 = new MutableLiveData<>();
    public MutableLiveData<String> errorHint = new MutableLiveData<>();

    public MutableLiveData<Boolean> serviceAgreed = new MutableLiveData<>();
    public MutableLiveData<Boolean> privacyAgreed = new MutableLiveData<>();

    public MutableLiveData<RegisterInfo> memberCheckResult = new MutableLiveData<>();

    public RegisterStep1PhoneViewModel(Application application) {
        super(application);
        this.errorMessage5.setValue(null);
        this.serviceAgreed.setValue(false);
        this.privacyAgreed.setValue(false);
        this.memberCheckResult.setValue(null);
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
        super.onPause(owner);
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
        super.onResume(owner);
    }
}

/*
 * Holds the email form's state for registration step one: a general error message, a field hint,
 * the two agreement flags and the latest member-check result. The constructor seeds both agreement
 * flags false. RegisterStep1EmailFragment unboxes those flags in onClick and updateNextButton. The
 * lifecycle overrides only delegate to the base class.
 */
package com.midero.goodtv.ui.register.step1;

import android.app.Application;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.midero.goodtv.dataobj.RegisterInfo;

import com.midero.goodtv.ui.base.BaseFragmentViewModel;

public class RegisterStep1EmailViewModel extends BaseFragmentViewModel {

    public MutableLiveData<String> errorMessage4 = new MutableLiveData<>();
    public MutableLiveData<String> errorHint = new MutableLiveData<>();

    public MutableLiveData<Boolean> serviceAgreed = new MutableLiveData<>();
    public MutableLiveData<Boolean> privacyAgreed = new MutableLiveData<>();

    public MutableLiveData<RegisterInfo> memberCheckResult = new MutableLiveData<>();

    public RegisterStep1EmailViewModel(Application application) {
        super(application);
        this.errorMessage4.setValue(null);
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

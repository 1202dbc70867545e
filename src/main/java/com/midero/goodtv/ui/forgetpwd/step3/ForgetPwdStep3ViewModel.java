/*
 * Holds the step-three screen state as LiveData that the fragment observes: the field and dialog
 * messages, the step-indicator items and the apply info from the previous step. The constructor
 * fills every value up front, so a new observer receives a value right away.
 */
package com.midero.goodtv.ui.forgetpwd.step3;

import android.app.Application;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import app.goodtv.tv.R;

import com.midero.goodtv.ui.base.BaseFragmentViewModel;
import com.midero.goodtv.ui.common.stepview.Step3View;

import com.midero.goodtv.dataobj.ForgetPwdInfo;

import java.util.ArrayList;

public class ForgetPwdStep3ViewModel extends BaseFragmentViewModel {
    public MutableLiveData<String> inputError = new MutableLiveData<>();
    public MutableLiveData<String> pwdLengthError = new MutableLiveData<>();
    public MutableLiveData<String> pwdMismatchError = new MutableLiveData<>();
    public MutableLiveData<String> extraError = new MutableLiveData<>();
    public MutableLiveData<ArrayList<Step3View.StepInfo>> stepItems = new MutableLiveData<>();
    public MutableLiveData<ForgetPwdInfo> applyInfo = new MutableLiveData<>();

    public ForgetPwdStep3ViewModel(Application application) {
        super(application);

        // All three step labels carry true, so the indicator is built with every step flagged.
        ArrayList<Step3View.StepInfo> dataList = new ArrayList<>();
        dataList.add(new Step3View.StepInfo(this.getApplication().getString(R.string.forget_pwd_step1), true));
        dataList.add(new Step3View.StepInfo(this.getApplication().getString(R.string.forget_pwd_step2), true));
        dataList.add(new Step3View.StepInfo(this.getApplication().getString(R.string.forget_pwd_step3), true));
        // Messages start as null, which the fragment's observers treat as nothing to show.
        inputError.setValue(null);
        pwdLengthError.setValue(null);
        pwdMismatchError.setValue(null);
        extraError.setValue(null);
        stepItems.setValue(dataList);
        applyInfo.setValue(null);
    }

    /**
     * These overrides only delegate to the base class.
     */
    @Override
    public final void onPause(LifecycleOwner owner) {
        super.onPause(owner);
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
        super.onResume(owner);
    }
}

package com.midero.goodtv.ui.forgetpwd.step3;

import android.app.Application;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import app.goodtv.tv.R;

import com.midero.goodtv.ui.base.BaseFragmentViewModel;
import com.midero.goodtv.ui.common.stepview.Step3View;

import app.api.LoginAccount;

import java.util.ArrayList;

/**
 * Holds the screen's error messages, step indicator items and the reset-target account. All values
 * start as null except the step list.
 */
public class ForgetPwdStep3ViewModel extends BaseFragmentViewModel {
    public MutableLiveData<String> inputError = new MutableLiveData<>();
    public MutableLiveData<String> pwdLengthError = new MutableLiveData<>();
    public MutableLiveData<String> pwdMismatchError = new MutableLiveData<>();
    public MutableLiveData<String> extraError = new MutableLiveData<>();
    public MutableLiveData<ArrayList<Step3View.StepItem>> stepItems = new MutableLiveData<>();
    public MutableLiveData<LoginAccount> applyInfo = new MutableLiveData<>();

    public ForgetPwdStep3ViewModel(Application application) {
        super(application);

        // All three steps are marked true, because this screen is the last step of the flow.
        ArrayList<Step3View.StepItem> dataList = new ArrayList<>();
        dataList.add(new Step3View.StepItem(this.application.getString(R.string.forget_pwd_step1), true));
        dataList.add(new Step3View.StepItem(this.application.getString(R.string.forget_pwd_step2), true));
        dataList.add(new Step3View.StepItem(this.application.getString(R.string.forget_pwd_step3), true));
        // Errors start as null so that observers show nothing until validation runs.
        inputError.k(null);
        pwdLengthError.k(null);
        pwdMismatchError.k(null);
        extraError.k(null);
        stepItems.k(dataList);
        // This remains null until the fragment supplies non-empty apply info from its arguments.
        applyInfo.k(null);
    }

    @Override
    public final void d(LifecycleOwner owner) {
        super.d(owner);
    }

    @Override
    public final void f(LifecycleOwner owner) {
        super.f(owner);
    }
}

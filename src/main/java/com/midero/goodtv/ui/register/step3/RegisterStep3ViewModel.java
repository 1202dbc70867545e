/*
 * Holds the LiveData state for the password step: three error messages, the progress items shown
 * by the step view, and the RegisterInfo loaded by the fragment. The fragment writes the error
 * fields from onClick and reads regInfo when moving on. The constructor seeds every field, so
 * observers receive an initial value as soon as they attach.
 */
package com.midero.goodtv.ui.register.step3;

import android.app.Application;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.midero.goodtv.dataobj.RegisterInfo;

import app.goodtv.tv.R;

import com.midero.goodtv.ui.base.BaseFragmentViewModel;
import com.midero.goodtv.ui.common.stepview.Step4View;

import java.util.ArrayList;

public class RegisterStep3ViewModel extends BaseFragmentViewModel {
    public MutableLiveData<String> generalError = new MutableLiveData<>();
    public MutableLiveData<String> pwdError = new MutableLiveData<>();
    public MutableLiveData<String> pwdConfirmError = new MutableLiveData<>();
    public MutableLiveData<ArrayList<Step4View.StepItem>> stepItems = new MutableLiveData<>();
    public MutableLiveData<RegisterInfo> regInfo = new MutableLiveData<>();

    public RegisterStep3ViewModel(Application application) {
        super(application);

        // Four progress items are built; the first three are flagged true and the fourth false,
        // matching this being step three of four.
        ArrayList<Step4View.StepItem> steps = new ArrayList<>();
        steps.add(new Step4View.StepItem(this.getApplication().getString(R.string.register_step1), true));
        steps.add(new Step4View.StepItem(this.getApplication().getString(R.string.register_step2), true));
        steps.add(new Step4View.StepItem(this.getApplication().getString(R.string.register_step3), true));
        steps.add(new Step4View.StepItem(this.getApplication().getString(R.string.register_step4), false));

        this.generalError.setValue(null);
        this.pwdError.setValue(null);
        this.pwdConfirmError.setValue(null);
        this.stepItems.setValue(steps);
        // Stays null until the fragment copies in the RegisterInfo passed through its arguments.
        this.regInfo.setValue(null);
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

package com.midero.goodtv.ui.register.step3;

import android.app.Application;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.r_2;

import app.api.MemberAccount;

import app.goodtv.tv.R;

import com.midero.goodtv.ui.base.BaseFragmentViewModel;
import com.midero.goodtv.ui.common.stepview.Step4View;

import java.util.ArrayList;

/**
 * Holds the step 3 form state; step 4 is the only step item marked false, since this screen
 * precedes it.
 */
public class RegisterStep3ViewModel extends BaseFragmentViewModel {
    public r_2<String> generalError = new r_2<>();
    public r_2<String> pwdError = new r_2<>();
    public r_2<String> pwdConfirmError = new r_2<>();
    public r_2<ArrayList<Step4View.StepItem>> stepItems = new r_2<>();
    public r_2<MemberAccount> regInfo = new r_2<>();

    /**
     * Every error starts as null so that observers see no error before the first click.
     */
    public RegisterStep3ViewModel(Application application) {
        super(application);

        ArrayList<Step4View.StepItem> steps = new ArrayList<>();
        steps.add(new Step4View.StepItem(this.application.getString(R.string.register_step1), true));
        steps.add(new Step4View.StepItem(this.application.getString(R.string.register_step2), true));
        steps.add(new Step4View.StepItem(this.application.getString(R.string.register_step3), true));
        steps.add(new Step4View.StepItem(this.application.getString(R.string.register_step4), false));

        this.generalError.k(null);
        this.pwdError.k(null);
        this.pwdConfirmError.k(null);
        this.stepItems.k(steps);
        // Filled in by the fragment from its arguments; until then this value is null.
        this.regInfo.k(null);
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

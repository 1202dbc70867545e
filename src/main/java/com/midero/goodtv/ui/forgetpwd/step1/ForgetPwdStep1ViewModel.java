package com.midero.goodtv.ui.forgetpwd.step1;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.goodtv.tv.R;

import com.midero.goodtv.ui.base.BaseFragmentViewModel;
import com.midero.goodtv.ui.common.stepview.Step3View;

import java.util.ArrayList;

/**
 * State for the first forgotten-password step: the selected tab, the email and phone tabs, and the
 * three-step progress bar with only the first step marked.
 */
public class ForgetPwdStep1ViewModel extends BaseFragmentViewModel {
    public MutableLiveData<String> message = new MutableLiveData<>();
    public MutableLiveData<Integer> selectedTab = new MutableLiveData<>();
    public MutableLiveData<ArrayList<Tab>> tabs = new MutableLiveData<>();
    public MutableLiveData<ArrayList<Step3View.StepInfo>> steps = new MutableLiveData<>();

    public ForgetPwdStep1ViewModel(Application application) {
        super(application);

        ArrayList<Step3View.StepInfo> stepInfos = new ArrayList<>();
        stepInfos.add(new Step3View.StepInfo(application.getString(R.string.forget_pwd_step1), true));
        stepInfos.add(new Step3View.StepInfo(application.getString(R.string.forget_pwd_step2), false));
        stepInfos.add(new Step3View.StepInfo(application.getString(R.string.forget_pwd_step3), false));

        // Email first, as in registration; the type code (2 email, 1 phone) picks the page.
        ArrayList<Tab> tabs = new ArrayList<>();
        tabs.add(new Tab(application.getString(R.string.register_step1_tab_email), 2));
        tabs.add(new Tab(application.getString(R.string.register_step1_tab_phone), 1));

        message.setValue(null);
        selectedTab.setValue(0);
        this.tabs.setValue(tabs);
        this.steps.setValue(stepInfos);
    }

    public static final class Tab {
        public String title;
        public int type;

        public Tab(String title, int type) {
            this.title = title;
            this.type = type;
        }
    }
}

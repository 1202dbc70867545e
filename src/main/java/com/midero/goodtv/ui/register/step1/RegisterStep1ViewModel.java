/*
 * Supplies the first registration screen with its starting state as LiveData: a four-entry step
 * indicator, two sign-up tabs, the selected tab index and an empty message. Everything is built
 * once in the constructor from string resources, and the pause and resume hooks only defer to the
 * base class.
 */
package com.midero.goodtv.ui.register.step1;

import android.app.Application;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import app.goodtv.tv.R;

import com.midero.goodtv.ui.base.BaseFragmentViewModel;
import com.midero.goodtv.ui.common.stepview.Step4View;

import java.util.ArrayList;

public class RegisterStep1ViewModel extends BaseFragmentViewModel {
    public MutableLiveData<String> message = new MutableLiveData<>();
    public MutableLiveData<Integer> selectedTab = new MutableLiveData<>();
    public MutableLiveData<ArrayList<Tab>> tabs = new MutableLiveData<>();
    public MutableLiveData<ArrayList<Step4View.StepItem>> steps = new MutableLiveData<>();

    public RegisterStep1ViewModel(Application application) {
        super(application);

        // Only the first of the four entries gets true here; step 2's view model builds the same
        // list with the first two set to true.
        ArrayList<Step4View.StepItem> stepItems = new ArrayList<>();
        stepItems.add(new Step4View.StepItem(getApplication().getString(R.string.register_step1), true));
        stepItems.add(new Step4View.StepItem(getApplication().getString(R.string.register_step2), false));
        stepItems.add(new Step4View.StepItem(getApplication().getString(R.string.register_step3), false));
        stepItems.add(new Step4View.StepItem(getApplication().getString(R.string.register_step4), false));

        // The order of this list fixes each tab's position, which TabConfigurator uses as an index
        // to find a tab's title.
        ArrayList<Tab> tabs = new ArrayList<>();
        tabs.add(new Tab(getApplication().getString(R.string.register_step1_tab_email), 2));
        tabs.add(new Tab(getApplication().getString(R.string.register_step1_tab_phone), 1));

        message.setValue(null);
        // Index 0 points at the email tab, because it is added to the list first.
        selectedTab.setValue(0);
        this.tabs.setValue(tabs);
        this.steps.setValue(stepItems);
    }

    /**
     * A non-static inner class, so each Tab keeps a reference to the view model that created it.
     */
    public final class Tab {
        public String title;
        public int type;
        public Tab(String title, int type) {
            this.title = title;
            this.type = type;
        }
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

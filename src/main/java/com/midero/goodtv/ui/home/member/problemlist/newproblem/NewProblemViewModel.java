/*
 * Holds the state of the new-problem form as LiveData the fragment observes: the selected
 * category, per-field and form-wide errors, status messages, the chosen image and prefill values.
 * The constructor sets every value to null, or -1 for the category, then copies name, email and
 * normalized phone from the current login info when there is one.
 */
package com.midero.goodtv.ui.home.member.problemlist.newproblem;

import android.app.Application;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.midero.goodtv.ui.base.BaseFragmentViewModel;

import app.common.FormatUtils;

import app.api.ImageEntry;
import com.midero.goodtv.dataobj.LoginRespInfo;

import com.midero.goodtv.manager.LoginManager;

import org.json.JSONObject;

public class NewProblemViewModel extends BaseFragmentViewModel
{
    public MutableLiveData<String> formError = new MutableLiveData<>();

    public MutableLiveData<String> photoStatus = new MutableLiveData<>();

    public MutableLiveData<String> categoryError = new MutableLiveData<>();

    public MutableLiveData<String> nameError = new MutableLiveData<>();

    public MutableLiveData<String> emailError = new MutableLiveData<>();

    public MutableLiveData<String> phoneError = new MutableLiveData<>();

    public MutableLiveData<String> messageError = new MutableLiveData<>();

    /**
     * Holds 1 to 8 once a label is tapped; -1 until then, which the fragment's submit check treats
     * as missing.
     */
    public MutableLiveData<Integer> selectedCategory = new MutableLiveData<>();

    public MutableLiveData<String> prefillName = new MutableLiveData<>();

    public MutableLiveData<String> prefillEmail = new MutableLiveData<>();

    public MutableLiveData<String> prefillPhone = new MutableLiveData<>();

    public MutableLiveData<String> imageStatus = new MutableLiveData<>();

    public MutableLiveData<ImageEntry> imageEntry = new MutableLiveData<>();

    public NewProblemViewModel(Application application)
    {
        super(application);

        formError.setValue(null);
        photoStatus.setValue(null);

        categoryError.setValue(null);
        nameError.setValue(null);
        emailError.setValue(null);
        phoneError.setValue(null);
        messageError.setValue(null);

        selectedCategory.setValue(-1); // -1: not yet selected

        prefillName.setValue(null);
        prefillEmail.setValue(null);
        prefillPhone.setValue(null);

        imageStatus.setValue(null);
        imageEntry.setValue(null);

        // With no login info the prefill values stay null and the fragment's form fields stay
        // empty.
        LoginRespInfo prefill = LoginManager.getInstance().getLoginRespInfo();
        if (prefill != null) {
            prefillName.setValue(prefill.getName());
            prefillEmail.setValue(prefill.getEmail());
            // The phone value is passed through FormatUtils.normalizeTaiwanPhone even when it is null.
            prefillPhone.setValue(FormatUtils.normalizeTaiwanPhone(prefill.getPhone()));
        }
    }

    /**
     * Takes the value as given with no range check; the fragment only passes 1 to 8.
     */
    public final void selectCategory(int categoryId)
    {
        selectedCategory.setValue(categoryId);
    }

    /**
     * Delegates to the base class; it is called because the fragment adds this view model as an
     * observer of its view lifecycle.
     */
    @Override
    public final void onPause(LifecycleOwner owner)
    {
        super.onPause(owner);
    }

    @Override
    public final void onResume(LifecycleOwner owner)
    {
        super.onResume(owner);
    }

}

package com.midero.goodtv.ui.home.member.problemlist.newproblem;

import android.app.Application;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.midero.goodtv.ui.base.BaseFragmentViewModel;

import app.common.FormatUtils;

import app.api.ImageEntry;
import app.api.NamedPayload;

import app.data.UserSession;

import org.json.JSONObject;

/**
 * Holds the form state for NewProblemFragment. Error fields hold null when there is no error to
 * show.
 */
public class NewProblemViewModel extends BaseFragmentViewModel
{
    public MutableLiveData<String> formError = new MutableLiveData<>();

    public MutableLiveData<String> photoStatus = new MutableLiveData<>();

    public MutableLiveData<String> categoryError = new MutableLiveData<>();

    public MutableLiveData<String> nameError = new MutableLiveData<>();

    public MutableLiveData<String> emailError = new MutableLiveData<>();

    public MutableLiveData<String> phoneError = new MutableLiveData<>();

    public MutableLiveData<String> messageError = new MutableLiveData<>();

    public MutableLiveData<Integer> selectedCategory = new MutableLiveData<>();

    public MutableLiveData<String> prefillName = new MutableLiveData<>();

    public MutableLiveData<String> prefillEmail = new MutableLiveData<>();

    public MutableLiveData<String> prefillPhone = new MutableLiveData<>();

    public MutableLiveData<String> imageStatus = new MutableLiveData<>();

    public MutableLiveData<ImageEntry> imageEntry = new MutableLiveData<>();

    public NewProblemViewModel(Application application)
    {
        super(application);

        formError.k(null);
        photoStatus.k(null);

        categoryError.k(null);
        nameError.k(null);
        emailError.k(null);
        phoneError.k(null);
        messageError.k(null);

        // Any value of 0 or below counts as no category when the form is submitted.
        selectedCategory.k(-1); // -1: not yet selected

        prefillName.k(null);
        prefillEmail.k(null);
        prefillPhone.k(null);

        imageStatus.k(null);
        imageEntry.k(null);

        // Prefills the contact fields from the logged-in member when there is one; with no member
        // the prefill values stay null.
        NamedPayload prefill = UserSession.getInstance().memberInfo;
        if (prefill != null) {
            prefillName.k(prefill.getName());
            JSONObject emailSource = prefill.json;
            // A missing or JSON-null "email" gives null rather than the string "null" that
            // optString could return.
            prefillEmail.k(emailSource != null && !emailSource.isNull("email") ? prefill.json.optString("email") : null);
            JSONObject phoneSource = prefill.json;
            // The phone value is passed through FormatUtils.formatPhone even when it is null.
            prefillPhone.k(FormatUtils.formatPhone(phoneSource != null && !phoneSource.isNull("phone") ? prefill.json.optString("phone") : null));
        }
    }

    /**
     * Takes the 1-based category id that the fragment maps to tvCategory1 through tvCategory8.
     */
    public final void selectCategory(int categoryId)
    {
        selectedCategory.k(categoryId);
    }

    @Override
    public final void d(LifecycleOwner owner)
    {
        super.d(owner);
    }

    @Override
    public final void f(LifecycleOwner owner)
    {
        super.f(owner);
    }

}

/*
 * Holds the problem list screen's data: problemList for the fetched MessageList and errorMessage3
 * for an error text. Each onResume clears errorMessage3 and then sends a request to
 * Member/memberMessages with an empty JSON body through the base class's request. The response
 * goes to a ResponseCallback bound to this view model.
 */
package com.midero.goodtv.ui.home.member.problemlist;

import android.app.Application;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.midero.goodtv.util.UrlUtil;

import com.midero.goodtv.ui.base.BaseFragmentViewModel;

import app.dispatch2.ResponseCallback;

import app.api.MessageList;

import org.json.JSONObject;

public class ProblemListViewModel extends BaseFragmentViewModel {

    public MutableLiveData<String> errorMessage3 = new MutableLiveData<>();
    public MutableLiveData<MessageList> problemList = new MutableLiveData<>();

    public ProblemListViewModel(Application application) {
        super(application);
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
        super.onResume(owner);
        errorMessage3.setValue(null);
        request(UrlUtil.createRequestType1(getApplication(), "Member/memberMessages",
                        new JSONObject(),
                        true),
                new ResponseCallback(this, 16));
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
        super.onPause(owner);
    }
}

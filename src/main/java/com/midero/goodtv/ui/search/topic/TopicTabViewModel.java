/*
 * View model for the topic tab that holds no fields; its pause and resume callbacks only pass
 * through to BaseFragmentViewModel and add no behavior of their own.
 */
package com.midero.goodtv.ui.search.topic;

import android.app.Application;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.midero.goodtv.ui.base.BaseFragmentViewModel;

public class TopicTabViewModel extends BaseFragmentViewModel {
    public TopicTabViewModel(Application application) {
        super(application);
        new MutableLiveData<>();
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

package com.midero.goodtv.ui.search.topic;

import android.app.Application;

import androidx.lifecycle.l_2;
import androidx.lifecycle.r_2;

import com.midero.goodtv.ui.base.BaseFragmentViewModel;

/**
 * Lifecycle callbacks only forward to the base class.
 */
public class TopicTabViewModel extends BaseFragmentViewModel {
    public TopicTabViewModel(Application application) {
        super(application);
        // The created r_2 is not kept.
        new r_2<>();
    }

    @Override
    public final void d(l_2 owner) {
        super.d(owner);

    }

    @Override
    public final void f(l_2 owner) {
        super.f(owner);

    }
}

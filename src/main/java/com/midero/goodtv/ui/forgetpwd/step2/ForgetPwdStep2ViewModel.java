/*
 * Holds the step-two screen state in LiveData fields and runs the code-expiry countdown on a
 * background thread. The constructor builds the three-entry progress list, flagging the first two
 * true and the third false, and seeds the other fields. startCountdown stops any running
 * CountdownRunnable and starts a new one whose length depends on the reset method. The runnable
 * posts the remaining seconds about once a second until it reaches zero or is stopped, and
 * onCleared stops it when the view model is discarded.
 */
package com.midero.goodtv.ui.forgetpwd.step2;

import android.app.Application;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import app.goodtv.tv.R;

import com.midero.goodtv.ui.base.BaseFragmentViewModel;
import com.midero.goodtv.ui.common.stepview.Step3View;

import com.midero.goodtv.dataobj.ForgetPwdInfo;
import com.midero.goodtv.util.LogUtil;

import java.util.ArrayList;

public class ForgetPwdStep2ViewModel extends BaseFragmentViewModel {

    /**
     * At most one task is referenced; an old one is stopped by clearing its running flag, and its
     * thread exits after its current sleep.
     */
    public CountdownRunnable countdownTask = null;

    public MutableLiveData<String>                        messageLiveData       = new MutableLiveData<>();
    public MutableLiveData<ArrayList<Step3View.StepInfo>> stepsLiveData         = new MutableLiveData<>();
    public MutableLiveData<ForgetPwdInfo>                 applyInfoLiveData     = new MutableLiveData<>();
    public MutableLiveData<Long>                          countdownLiveData     = new MutableLiveData<>();
    public MutableLiveData<Boolean>                       loadingLiveData       = new MutableLiveData<>();

    public ForgetPwdStep2ViewModel(Application application) {
        super(application);

        ArrayList<Step3View.StepInfo> lstSteps = new ArrayList<>();
        lstSteps.add(new Step3View.StepInfo(this.getApplication().getString(R.string.forget_pwd_step1), true));
        lstSteps.add(new Step3View.StepInfo(this.getApplication().getString(R.string.forget_pwd_step2), true));
        lstSteps.add(new Step3View.StepInfo(this.getApplication().getString(R.string.forget_pwd_step3), false));

        messageLiveData.setValue(null);
        stepsLiveData.setValue(lstSteps);
        applyInfoLiveData.setValue(null);
        // The countdown starts at 0 and loading at false until the fragment supplies info and
        // starts a countdown.
        countdownLiveData.setValue(0L);
        loadingLiveData.setValue(Boolean.FALSE);

    }

    @Override
    public final void onCleared() {
        if (countdownTask != null) {
            // Clearing the flag lets the worker leave its loop at the next check, at most about a
            // second later.
            countdownTask.running = false;
            countdownTask = null;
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

    public final void startCountdown() {

        if (countdownTask != null) {
            countdownTask.running = false;
            countdownTask = null;
        }

        ForgetPwdInfo loginAccount = applyInfoLiveData.getValue();
        // Without info nothing is started and the countdown keeps its last value.
        if (loginAccount != null) {
            // Phone resets get a fixed 180 seconds; otherwise the OTP expiry is taken as minutes,
            // e.g. an expiry of 5 gives 300 seconds.
            int durationSeconds = loginAccount.isApplyByPhone() ? 180 : loginAccount.getOTPRespInfo().getExpiredTime() * 60;
            countdownTask = new CountdownRunnable(durationSeconds);
            new Thread(countdownTask).start();

        }

    }

    public final class CountdownRunnable implements Runnable {

        /**
         * running is written from the main thread and read by the worker; it is volatile so the
         * stop is seen promptly.
         */
        public volatile boolean running      = true;
        public long    durationMillis;
        public long    startTime        = 0;

        public CountdownRunnable(int durationSeconds) {
            // For example, 180 seconds becomes 180000 milliseconds.
            durationMillis    = durationSeconds * 1000;
        }

        @Override
        public final void run() {

            // The start is taken when the thread begins, not when the runnable is constructed.
            startTime    = System.currentTimeMillis();

            LogUtil.logVerbose("countdown timer started");

            while (running) {
                try {

                    long currentTime = System.currentTimeMillis();
                    // Remaining time comes from elapsed wall-clock time rather than counted ticks,
                    // so sleep drift does not add up; division truncates, e.g. 179999 ms left
                    // gives 179 seconds.
                    long remainingMillis = durationMillis - (currentTime - startTime);
                    long remainingSeconds = remainingMillis / 1000;
                    // The value is still posted after the flag is cleared, so observers get a
                    // final value of zero or less.
                    if (remainingSeconds <= 0) { running = false; }
                    // postValue is needed because this runs off the main thread.
                    countdownLiveData.postValue(remainingSeconds);

                    // The thread also sleeps after the final post, so it ends about a second after
                    // reaching zero.
                    Thread.sleep(1000);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            LogUtil.logVerbose("countdown timer ended");

        }

    }



}

/*
 * Keeps the state of the verification-code screen as LiveData and runs the resend countdown.
 * startCountdown needs regInfo to be set first: it picks a duration from it and starts a
 * background thread whose CountdownTimer posts the remaining seconds to countdownSeconds. A new
 * startCountdown call or onCleared stops the previous timer by clearing its running flag. The
 * constructor seeds every LiveData, so observers start from defined values: no message, no
 * registration info, not loading, zero seconds and resend disabled.
 */
package com.midero.goodtv.ui.register.step2;

import android.app.Application;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import app.goodtv.tv.R;

import com.midero.goodtv.ui.base.BaseFragmentViewModel;
import com.midero.goodtv.ui.common.stepview.Step4View;

import com.midero.goodtv.dataobj.RegisterInfo;

import java.util.ArrayList;

import com.midero.goodtv.util.LogUtil;

public class RegisterStep2ViewModel extends BaseFragmentViewModel {
    public MutableLiveData<String> message = new MutableLiveData<>();
    public MutableLiveData<ArrayList<Step4View.StepItem>> steps = new MutableLiveData<>();
    public MutableLiveData<RegisterInfo> regInfo = new MutableLiveData<>();
    public MutableLiveData<Boolean> loading = new MutableLiveData<>();

    public MutableLiveData<Long> countdownSeconds = new MutableLiveData<>();
    public MutableLiveData<Boolean> resendEnabled = new MutableLiveData<>();
    /**
     * The timer whose thread is current; it is replaced on each startCountdown and set to null
     * when stopped.
     */
    public CountdownTimer countdownTimer = null;

    // Posts the remaining seconds once per second until they reach zero.
    public final class CountdownTimer implements Runnable {
        // Set before the thread starts, so a cancel made before run begins is not overwritten.
        public volatile boolean running = true;
        public long durationMillis;
        public long startTime = 0;
        @Override
        public final void run() {
            startTime = System.currentTimeMillis();

            LogUtil.logVerbose("countdown timer started " + durationMillis);

            while (running) {
                try {
                    long currentTime = System.currentTimeMillis();
                    // Remaining whole seconds are (duration minus elapsed) divided by 1000 and
                    // truncated, so 180000 ms with 1500 ms elapsed gives 178.
                    long elapsedTime = (currentTime - startTime);
                    elapsedTime = durationMillis - elapsedTime;
                    elapsedTime /= 1000;
                    // Once the count reaches zero or below, the flag ends the loop after this
                    // pass, so that final value is still posted and one more sleep runs first.
                    if (elapsedTime <= 0) {
                        running = false;
                    }

                    // postValue is used because this runs on the timer thread, not the main
                    // thread.
                    RegisterStep2ViewModel.this.countdownSeconds.postValue(elapsedTime);

                    Thread.sleep(1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            LogUtil.logVerbose("countdown timer ended");
        }
        public CountdownTimer(long durationSeconds) {
            this.durationMillis = durationSeconds * 1000;
        }
    }
    public RegisterStep2ViewModel(Application application) {
        super(application);

        ArrayList<Step4View.StepItem> stepItems = new ArrayList<>();
        stepItems.add(new Step4View.StepItem(getApplication().getString(R.string.register_step1), true));
        stepItems.add(new Step4View.StepItem(getApplication().getString(R.string.register_step2), true));
        stepItems.add(new Step4View.StepItem(getApplication().getString(R.string.register_step3), false));
        stepItems.add(new Step4View.StepItem(getApplication().getString(R.string.register_step4), false));

        this.message.setValue(null);
        this.steps.setValue(stepItems);
        this.regInfo.setValue(null);
        this.loading.setValue(false);
        this.countdownSeconds.setValue(0L);
        this.resendEnabled.setValue(false);
    }

    public final void startCountdown() {
        // Clearing the flag lets the old thread leave at its next loop check instead of counting
        // alongside the new one.
        if (countdownTimer != null) {
            countdownTimer.running = false;
            countdownTimer = null;
        }
        RegisterInfo regInfo = this.regInfo.getValue();
        long durationSeconds = 0;
        // Phone sign-ups count down a fixed 180 seconds; otherwise the OTP response's expiry is
        // multiplied by 60, so an expiry of 5 gives 300 seconds.
        if (regInfo.isRegByPhone()) {
            durationSeconds = 180;
        } else {
            durationSeconds = regInfo.getOTPRespInfo().getExpiredTime() * 60;
        }
        countdownTimer = new CountdownTimer(durationSeconds);
        new Thread(countdownTimer).start();
    }

    @Override
    public final void onCleared() {
        // Stops the timer thread when the view model is discarded; without this it would keep
        // posting until the count ran out.
        if (countdownTimer != null) {
            countdownTimer.running = false;
            countdownTimer = null;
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

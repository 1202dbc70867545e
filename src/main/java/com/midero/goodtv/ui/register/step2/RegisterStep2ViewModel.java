package com.midero.goodtv.ui.register.step2;

import android.app.Application;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import app.goodtv.tv.R;

import com.midero.goodtv.ui.base.BaseFragmentViewModel;
import com.midero.goodtv.ui.common.stepview.Step4View;

import app.api.MemberAccount;

import java.util.ArrayList;

import logging.Logger2;

/**
 * State for the code-entry step: registration info, loading flags, the progress bar with two steps
 * marked, and the resend countdown.
 */
public class RegisterStep2ViewModel extends BaseFragmentViewModel {
    public MutableLiveData<String> message = new MutableLiveData<>();
    public MutableLiveData<ArrayList<Step4View.StepItem>> steps = new MutableLiveData<>();
    public MutableLiveData<MemberAccount> regInfo = new MutableLiveData<>();
    public MutableLiveData<Boolean> loading = new MutableLiveData<>();

    public MutableLiveData<Long> countdownSeconds = new MutableLiveData<>();
    public MutableLiveData<Boolean> resendEnabled = new MutableLiveData<>();
    public CountdownTimer countdownTimer = null;

    // Posts the remaining seconds once per second until they reach zero.
    public final class CountdownTimer implements Runnable {
        public boolean running = false;
        public long durationMillis;
        public long startTime = 0;
        @Override
        public final void run() {
            running = true;

            startTime = System.currentTimeMillis();

            Logger2.log("countdown timer started " + durationMillis);

            while (running) {
                try {
                    long currentTime = System.currentTimeMillis();
                    // Remaining whole seconds: with 180 seconds and 2500 ms elapsed, (180000 -
                    // 2500) / 1000 = 177.
                    long elapsedTime = (currentTime - startTime);
                    elapsedTime = durationMillis - elapsedTime;
                    elapsedTime /= 1000;
                    // The zero or negative value is still posted once before the loop ends, so
                    // observers see the end.
                    if (elapsedTime <= 0) {
                        running = false;
                    }

                    RegisterStep2ViewModel.this.countdownSeconds.l(elapsedTime);

                    Thread.sleep(1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            Logger2.log("countdown timer ended");
        }
        /**
         * Seconds are turned to milliseconds here; 180 gives 180000.
         */
        public CountdownTimer(long durationSeconds) {
            this.durationMillis = durationSeconds * 1000;
        }
    }
    public RegisterStep2ViewModel(Application application) {
        super(application);

        ArrayList<Step4View.StepItem> stepItems = new ArrayList<>();
        stepItems.add(new Step4View.StepItem(V.getString(R.string.register_step1), true));
        stepItems.add(new Step4View.StepItem(V.getString(R.string.register_step2), true));
        stepItems.add(new Step4View.StepItem(V.getString(R.string.register_step3), false));
        stepItems.add(new Step4View.StepItem(V.getString(R.string.register_step4), false));

        this.message.k(null);
        this.steps.k(stepItems);
        this.regInfo.k(null);
        this.loading.k(false);
        this.countdownSeconds.k(0L);
        this.resendEnabled.k(false);
    }

    /**
     * Stops any earlier timer before starting one, so only the newest posts values; regInfo must
     * not be null.
     */
    public final void startCountdown() {
        if (countdownTimer != null) {
            countdownTimer.running = false;
            countdownTimer = null;
        }
        MemberAccount regInfo = this.regInfo.d();
        long durationSeconds = 0;
        if (regInfo.isPhone()) {
            // Phone codes always count down 180 seconds; other accounts use the expiry minutes, so
            // 10 minutes gives 600.
            durationSeconds = 180;
        } else {
            durationSeconds = regInfo.getInfo().getExpireMinutes() * 60;
        }
        countdownTimer = new CountdownTimer(durationSeconds);
        new Thread(countdownTimer).start();
    }

    @Override
    public final void b() {
        if (countdownTimer != null) {
            countdownTimer.running = false;
            countdownTimer = null;
        }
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

/*
 * Keeps the screen state for a step with a code countdown, held as LiveData fields for two hints,
 * a status text and the seconds left. startCountdown stops any earlier timer by clearing its
 * running flag, then runs a new 180-second CountdownTimer on a fresh thread. That thread posts the
 * whole seconds left about once a second until it reaches zero. onCleared clears the same flag, so
 * the loop exits after its current sleep.
 */
package com.midero.goodtv.ui.home.member.setting.setphone;

import android.app.Application;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.midero.goodtv.util.LogUtil;

import com.midero.goodtv.ui.base.BaseFragmentViewModel;

public class SetPhoneStep2ViewModel extends BaseFragmentViewModel {
    public final class CountdownTimer implements Runnable {
        public long durationMillis;
        public long startTime;
        /**
         * Volatile so that a false written on the main thread by startCountdown or onCleared is
         * seen by the loop on the timer thread.
         */
        public volatile boolean running = false;

        public CountdownTimer(long durationS) {
            running = true;
            startTime = 0;
            durationMillis = durationS * 1000;
        }
        @Override
        public final void run() {
            startTime = System.currentTimeMillis();
            LogUtil.logVerbose("countdown timer started " + durationMillis);

            while (running) {
                try {
                    // Integer division drops the fraction: with 180000 ms and 1500 ms elapsed,
                    // (180000 - 1500) / 1000 gives 178.
                    long leftSecond = (durationMillis - (System.currentTimeMillis() - startTime)) / 1000;

                    // The value that reaches zero or below is still posted below; only then does
                    // the loop stop.
                    if (leftSecond <= 0) {
                        running = false;
                    }

                    // postValue, not setValue, because this runs off the main thread.
                    countdownSeconds.postValue(leftSecond);

                    // The flag is read once per pass, so a stop can take up to about a second to
                    // end the loop.
                    Thread.sleep(1000);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            LogUtil.logVerbose("countdown timer ended");
        }
    }
    public CountdownTimer countdownTimer = null;


    // Stops a running countdown.
    @Override
    public final void onCleared() {
        if (countdownTimer != null) {
            countdownTimer.running = false;
            countdownTimer = null;
        }
    }
    public final void startCountdown() {
        if (countdownTimer != null) {
            countdownTimer.running = false;
            countdownTimer = null;
        }
        // 180 seconds becomes 180000 ms in the constructor; startTime is set only when run begins.
        countdownTimer = new CountdownTimer(180);

        new Thread(countdownTimer).start();
    }

    public String phone = null;
    public MutableLiveData<String> codeHint = new MutableLiveData<>();
    public MutableLiveData<String> phoneHint = new MutableLiveData<>();
    public MutableLiveData<String> statusText = new MutableLiveData<>();
    public MutableLiveData<Long> countdownSeconds = new MutableLiveData<>();

    public SetPhoneStep2ViewModel(Application application) {
        super(application);

        codeHint.setValue(null);
        phoneHint.setValue(null);
        statusText.setValue(null);

        // Starts at 0 so observers see no time left before any countdown runs.
        countdownSeconds.setValue(0L);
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

/*
 * Runs one CountDownTimer at a time, reporting whole seconds left to an observer each second, and
 * stops the timer when the ViewModel is cleared.
 */
package com.draneren.aiface;

import android.os.CountDownTimer;
import android.util.Log;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

public class CountingViewModel extends ViewModel {
    private static final String TAG = "CountingViewModel";
    private CountDownTimer countDownTimer;

    /**
     * Volatile so that readers on other threads see changes made by start, finish and stop.
     */
    private volatile boolean isRunning = false;

    public boolean isRunning() {
        return isRunning;
    }

    @Override
    public void onCleared() {
        stopCounting();
    }

    /**
     * A second call while a timer exists is logged and ignored.
     */
    public void startCounting(int seconds, Observer<Long> observer) {
        if (countDownTimer != null) {
            Log.e(TAG, "countDownTimer != null");
            return;
        }

        countDownTimer = new CountDownTimer(1000L * seconds, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the remainder, so 4999 ms left is reported as 4.
                observer.onChanged(millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                observer.onChanged(0L);
                countDownTimer = null;
                isRunning = false;
            }
        };

        isRunning = true;
        countDownTimer.start();
    }

    /**
     * Unlike finishing, cancelling sends no final 0.
     */
    public void stopCounting() {
        if (countDownTimer != null) {
            isRunning = false;
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}

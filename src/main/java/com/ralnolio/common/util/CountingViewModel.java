/*
 * Runs a once-per-second countdown and publishes the remaining whole seconds through a LiveData;
 * only one timer runs at a time, and clearing the ViewModel cancels it.
 */
package com.ralnolio.common.util;

import android.os.CountDownTimer;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class CountingViewModel extends ViewModel {
    private static final String TAG = "CountingViewModel";
    private final MutableLiveData<Long> counting = new MutableLiveData<>();

    public MutableLiveData<Long> getCounting() {
        return counting;
    }

    /**
     * True from start until the timer finishes or is stopped; volatile so other threads see the
     * latest value.
     */
    private volatile boolean isWork = false;

    private CountDownTimer countDownTimer;

    public boolean isWork() {
        return isWork;
    }

    @Override
    public void onCleared() {
        stopCounting();
    }

    /**
     * Ignored while a timer exists. LiveData.setValue in the callbacks needs the main thread, so
     * call this from it. Integer division truncates, so 4999 ms remaining reports 4, and onFinish
     * then posts 0.
     */
    public void startCounting(long second) {
        if (countDownTimer != null) {
            Log.e(TAG, "countDownTimer != null");
            return;
        }
        countDownTimer = new CountDownTimer(second * 1000, 1000) {
            @Override
            public void onFinish() {
                counting.setValue(0L);
                CountingViewModel.this.countDownTimer = null;
                isWork = false;
            }

            @Override
            public void onTick(long millisUntilFinished) {
                long second = millisUntilFinished / 1000;
                counting.setValue(second);
            }
        };
        isWork = true;
        countDownTimer.start();
    }

    public void stopCounting() {
        if (countDownTimer != null) {
            isWork = false;
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

}

/*
 * Reacts to any broadcast it is registered for by logging the action and asking StepCountDevice to
 * keep step counting alive; a failure there is printed and swallowed.
 */
package com.draneren.step_counter.guard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.draneren.step_counter.StepCountDevice;
import com.ralnolio.common.util.IotLog;

public class StepCounterReceiver extends BroadcastReceiver {
    public static final String TAG = "StepCounterReceiver";
    @Override
    public void onReceive(Context context, Intent intent) {
        IotLog.d(TAG, "onReceive: " + intent.getAction());
        try {
            StepCountDevice.keepAlive(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

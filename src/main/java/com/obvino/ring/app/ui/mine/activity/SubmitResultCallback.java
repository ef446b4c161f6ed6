/*
 * Passes each submit-result LiveData emission to CancelAccountActivity.handelSubmitReasonResult,
 * which logs the user out and returns home. The activity is held so the callback can reach it.
 */
package com.obvino.ring.app.ui.mine.activity;

import androidx.lifecycle.Observer;

import com.obvino.ring.app.net.bean.JsonResponse;

final class SubmitResultCallback implements Observer<JsonResponse> {
    private final CancelAccountActivity activity;

    SubmitResultCallback(CancelAccountActivity cancelAccountActivity) {
        this.activity = cancelAccountActivity;
    }

    @Override
    public void onChanged(JsonResponse jsonResponse) {
        activity.handelSubmitReasonResult(jsonResponse);
    }
}

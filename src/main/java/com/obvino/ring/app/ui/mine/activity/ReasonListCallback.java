/*
 * Passes each reason-list LiveData emission to CancelAccountActivity.handelReasonListResult, which
 * refills the list. The activity is held so the callback can reach it.
 */
package com.obvino.ring.app.ui.mine.activity;

import androidx.lifecycle.Observer;

import com.obvino.ring.app.net.bean.JsonResponse;

final class ReasonListCallback implements Observer<JsonResponse> {
    private final CancelAccountActivity activity;

    ReasonListCallback(CancelAccountActivity cancelAccountActivity) {
        this.activity = cancelAccountActivity;
    }

    @Override
    public void onChanged(JsonResponse jsonResponse) {
        activity.handelReasonListResult(jsonResponse);
    }
}

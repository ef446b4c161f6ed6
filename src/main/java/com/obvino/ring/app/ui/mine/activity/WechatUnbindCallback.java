/*
 * Listener for the unbind confirmation dialog. Confirming sends the WeChat unbind request, with an
 * UnbindResultCallback to handle the result; cancelling does nothing.
 */
package com.obvino.ring.app.ui.mine.activity;

import ring.api.AppApi;
import app.dialog.TipsDialog;

public final class WechatUnbindCallback implements TipsDialog.TipsListener {
    public final AccountManageActivity activity;

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        // The activity is passed on so a successful unbind can refresh its view model.
        AppApi.getInstance().unbindWechat(new UnbindResultCallback(activity));
    }

    public WechatUnbindCallback(AccountManageActivity activity) {
        this.activity = activity;
    }
}

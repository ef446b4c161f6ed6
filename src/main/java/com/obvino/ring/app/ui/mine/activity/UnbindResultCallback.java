/*
 * Handles the server's reply to a WeChat unbind request from AccountManageActivity. On error it
 * shows the message as a toast; on success it refreshes the activity's view model, which reloads
 * the user info and redraws the binding state.
 */
package com.obvino.ring.app.ui.mine.activity;

import com.obvino.ring.app.net.bean.JsonResponse;

import mine.MineViewModel;
import net.ResultCallback;
import app.util.LogUtils;
import app.util.ToastUtils;

public final class UnbindResultCallback implements ResultCallback<String> {
    public final AccountManageActivity activity;

    @Override
    public void onError(JsonResponse response, String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void onSuccess(JsonResponse response) {
        MineViewModel currentViewModel = AccountManageActivity.getViewModel(activity);
        // Reload makes handleUserInfoResult see an empty openId and show the unbound state.
        currentViewModel.refresh();
        LogUtils.logInfo("nora", "------appWechatUnbind" + response);
    }

    public UnbindResultCallback(AccountManageActivity activity) {
        this.activity = activity;
    }
}

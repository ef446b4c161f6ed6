/*
 * Function object the activity's user info observer calls. Each call casts its argument to
 * UserInfo and hands it to AccountManageActivity.handleUserInfoResult on the activity given as
 * target.
 */
package com.obvino.ring.app.ui.mine.activity;

import com.obvino.ring.app.mode.UserInfo;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.Unit;

// 指向 AccountManageActivity.handleUserInfoResult 的函数引用
public final class UserInfoResultFunction extends FunctionReferenceImpl implements Function1 {
    public UserInfoResultFunction(Object target) {
        // Arity 1 with the activity as receiver; the name and signature strings identify
        // handleUserInfoResult.
        super(1, target, AccountManageActivity.class, "handleUserInfoResult", "handleUserInfoResult(Lcom/obvino/ring/app/mode/UserInfo;)V", 0);
    }

    @Override
    public Object invoke(Object value) {
        invoke((UserInfo) value);
        return Unit.INSTANCE;
    }

    public final void invoke(UserInfo userInfo) {
        // The receiver must be an AccountManageActivity, as passed to the constructor.
        AccountManageActivity.onUserInfoResult((AccountManageActivity) this.receiver, userInfo);
    }
}

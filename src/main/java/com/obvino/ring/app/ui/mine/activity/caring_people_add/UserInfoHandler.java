/*
 * Function object that routes a loaded UserInfo to handleOtherUserInfo on the SolsaTorAddActivity
 * receiver. The untyped invoke casts its argument and returns Unit, and the typed overload throws
 * if the LiveData delivers null instead of a profile.
 */
package com.obvino.ring.app.ui.mine.activity.caring_people_add;

import com.obvino.ring.app.mode.UserInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class UserInfoHandler extends FunctionReferenceImpl implements Function1 {
    public UserInfoHandler(Object obj) {
        super(1, obj, SolsaTorAddActivity.class, "handleOtherUserInfo", "handleOtherUserInfo(Lcom/obvino/ring/app/mode/UserInfo;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((UserInfo) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(UserInfo userInfo) {
        Intrinsics.checkNotNullParameter(userInfo, "p0");
        SolsaTorAddActivity.access$handleOtherUserInfo((SolsaTorAddActivity) this.receiver, userInfo);
    }
}

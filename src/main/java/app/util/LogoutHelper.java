/*
 * Ends the user's session in two ways. logout clears the stored token, user id and user info at
 * once. logoutIfSessionInvalid first asks the server to log out and clears local data only when
 * that request succeeds. After clearing, logout broadcasts a logged-out LoginEvent on EventBus and
 * opens MainActivity.
 */
package app.util;

import android.content.Context;
import android.content.Intent;

import ring.api.AppApi;
import com.obvino.ring.app.mode.event.LoginEvent;
import net.ResultCallback;
import com.obvino.ring.app.net.bean.JsonResponse;
import com.obvino.ring.app.ui.main.MainActivity;

import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.EventBus;

public final class LogoutHelper {

    /**
     * 注销，清除本地登录信息
     */
    public final void logout(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        SpHelper prefs = SpHelper.getInstance();
        boolean hasLogin = UserManager.getInstance().isLogin();
        // Returns early when no user id is stored, so a second call posts no event and starts no
        // activity.
        if (!hasLogin) return;
        // With userId removed, getLong returns -1 and isLogin reports false from here on.
        prefs.remove2("token");
        prefs.remove2("userId");
        // The null value is serialized as a Java null and written asynchronously, so getUserInfo
        // then reads back null.
        SpHelper.getInstance().putObject("user_info", null);
        EventBus.getDefault().post(new LoginEvent(false));
        // NEW_TASK: the context may be the application's (ApiCallback logs out with it).
        context.startActivity(new Intent(context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));


    }

    public final void logoutIfSessionInvalid(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        AppApi.getInstance().logout(new ResultCallback<String>() {
            @Override
            public void onError(JsonResponse jsonResponse, String errorMsg) {
                // jsonResponse is null when the request failed (ApiCallback's postFailure(null, ...)).
                Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
                // A failed server logout leaves the local login data in place and only shows the
                // message.
                ToastUtils.show(errorMsg);
            }

            @Override
            public void onSuccess(JsonResponse jsonResponse) {
                Intrinsics.checkNotNullParameter(jsonResponse, "jsonResponse");
                LogoutHelper.this.logout(context);
            }
        });
    }
}

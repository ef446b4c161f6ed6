package com.ralnolio.library_http.auth;

import android.text.TextUtils;

import com.obvino.ring.app.mode.RefreshToken;
import com.obvino.ring.app.net.bean.JsonResponse;
import com.ralnolio.common.exception.IotException;

import app.util.SpHelper;
import constant.ErrorCode;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;
import net.ResultCallback;
import ring.api.AppApi;

/**
 * The device services send the signed-in user's token (SpHelper "token") in the "token" header
 * (RetrofitManager adds it). Used with retryWhen: when the server answers 401/603 (session
 * ended) the token is refreshed once through /app/token and the call repeated; any other error
 * passes on.
 */
public class TokenHandler implements Function<Observable<Throwable>, ObservableSource<?>> {

    public static final String HEADER = "token";

    private static final int MAX_REFRESH = 1;

    private int refreshes;

    public static String getToken() {
        SpHelper prefs = SpHelper.getInstance();
        return prefs == null ? null : prefs.getString("token");
    }

    /**
     * Emits whether a token is stored for the requests that follow.
     */
    public static Observable<Boolean> setToken() {
        return Observable.fromCallable(() -> !TextUtils.isEmpty(getToken()));
    }

    @Override
    public ObservableSource<?> apply(Observable<Throwable> errors) {
        return errors.flatMap(e -> {
            if (isAuthError(e) && refreshes++ < MAX_REFRESH && !TextUtils.isEmpty(getToken())) {
                return refresh();
            }
            return Observable.error(e);
        });
    }

    private static boolean isAuthError(Throwable e) {
        if (!(e instanceof IotException)) {
            return false;
        }
        int code = ((IotException) e).getCode();
        return code == ErrorCode.C401.getCode() || code == ErrorCode.C603.getCode();
    }

    private static Observable<String> refresh() {
        return Observable.create(emitter -> AppApi.getInstance().refreshToken(getToken(), new ResultCallback<String>() {
            @Override
            public void onError(JsonResponse response, String msg) {
                emitter.onError(new IotException(response == null ? 1009 : response.getCode(), msg));
            }

            @Override
            public void onSuccess(JsonResponse response) {
                RefreshToken vo = response.getData(RefreshToken.class);
                if (vo == null || TextUtils.isEmpty(vo.getToken())) {
                    emitter.onError(new IotException(1009, "token refresh failed"));
                    return;
                }
                SpHelper.getInstance().putString2("token", vo.getToken());
                emitter.onNext(vo.getToken());
                emitter.onComplete();
            }
        }));
    }
}

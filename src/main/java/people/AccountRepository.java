/*
 * Wraps two sharing calls on AppApi, deleting a sharing and updating its remark, as cold RxJava
 * Observables. Each subscription starts a new request. On success, the ResultCallback emits the
 * response data converted to BooleanResultInfo and then completes. On failure, it signals an error
 * whose RuntimeException carries the server or network message.
 */
package people;

import io.reactivex.rxjava3.core.Observable;

import com.obvino.ring.app.mode.BooleanResultInfo;
import com.obvino.ring.app.net.bean.JsonResponse;

import ring.api.AppApi;

import kotlin.jvm.internal.Intrinsics;

import net.ResultCallback;

import com.google.gson.reflect.TypeToken;

import app.ui.base.BaseViewModel;

/**
 * 关爱人仓库
 */
public final class AccountRepository extends BaseViewModel {

    public Observable<BooleanResultInfo> shareStatusObservable(final boolean isOther, final long shareId) {
        return Observable.create(it -> {
            AppApi.getInstance().deleteSharing(isOther, shareId, new ResultCallback<String>() {
                @Override
                public void onError(JsonResponse response, String msg) {
                    // onComplete after onError has no effect, because an emitter already
                    // terminated by the error emits nothing more.
                    it.onError(new RuntimeException(msg));
                    it.onComplete();
                }

                @Override
                public void onSuccess(JsonResponse response) {
                    // The anonymous TypeToken subclass captures BooleanResultInfo as the target
                    // type for getData; the String type argument of ResultCallback plays no part
                    // in this conversion.
                    BooleanResultInfo info = response.getData(new TypeToken<BooleanResultInfo>() {
                    });
                    it.onNext(info);
                    it.onComplete();
                }
            });
        });
    }

    public Observable<BooleanResultInfo> remarkObservable(final boolean isOther, final long shareId, final String remarkName) {
        // A null remarkName throws here, when the Observable is built, before any subscription or
        // request happens.
        Intrinsics.checkNotNullParameter(remarkName, "remarkName");
        return Observable.create(it -> {
            AppApi.getInstance().updateSharingRemark(isOther, shareId, remarkName, new ResultCallback<String>() {
                @Override
                public void onError(JsonResponse response, String msg) {
                    it.onError(new RuntimeException(msg));
                    it.onComplete();
                }

                @Override
                public void onSuccess(JsonResponse response) {
                    BooleanResultInfo info = response.getData(new TypeToken<BooleanResultInfo>() {
                    });
                    it.onNext(info);
                    it.onComplete();
                }
            });
        });
    }
}

/*
 * Reports errors from the stream of a finished game. It prints the throwable's stack trace and
 * shows its message in a toast after a fixed prefix. startGame in GameManager passes the shared
 * instance.
 */
package app.jalmebex.ui;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import app.util.ToastUtils;

public final class EndErrorConsumer<T> implements Consumer {
    public static final EndErrorConsumer instance = new EndErrorConsumer();

    @Override
    public void accept(Object o) {
        logError((Throwable) o);
    }

    public void logError(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
        error.printStackTrace();
        ToastUtils.show("游戏："+error.getMessage());
    }


}

/*
 * Ties RxJava subscriptions to an Android lifecycle: bindLifecycle registers a new instance as an
 * observer of the owner's lifecycle, apply records the Disposable of every subscription made
 * through it in one shared CompositeDisposable, and the ON_DESTROY callback disposes them all
 * together.
 */
package com.ralnolio.common.rx;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.ObservableTransformer;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

/**
 * 简化RxJava与Lifecycle的绑定
 */
public class RxLifecycle<T> implements LifecycleObserver, ObservableTransformer<T, T> {
    /**
     * 一次性容器
     */
    private final CompositeDisposable disposable = new CompositeDisposable();


    /**
     * 在组件的onCreate中调用，rxlifecycle内部将会在onDestroy中取消持有的事件
     *
     * @param lifecycleOwner 用于绑定的组件
     * @return 绑定后的实例
     */
    public static <T> RxLifecycle<T> bindLifecycle(LifecycleOwner lifecycleOwner) {
        RxLifecycle<T> RxLifecycle = new RxLifecycle<>();
        lifecycleOwner.getLifecycle().addObserver(RxLifecycle);
        return RxLifecycle;
    }


    /**
     * 将在onDestroy时取消持有的事件，不用手动调用此销毁动作
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void onDestroy() {
        if (!disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        // doOnSubscribe adds each Disposable as soon as its subscription starts; once the
        // composite is disposed, RxJava disposes anything later added to it at once.
        return upstream.doOnSubscribe(disposable::add);
    }
}

/*
 * Routes incoming byte frames to RxJava subscribers by integer command code. A producer calls
 * dispatch for each frame. Dispatch hands the frame first to the one catch-all callback set by
 * receiveAll, then to the callback stored under the frame's code. The receive methods register
 * their callback on subscribe and remove it when the sequence ends or is disposed. Each code holds
 * one callback, so a later subscription for the same code replaces an earlier one.
 */
package com.draneren.library_bt.helper;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableEmitter;

import com.draneren.library_bt.conn.ReceiveCallback;
import com.ralnolio.common.util.HexUtil;
import com.ralnolio.common.util.IotLog;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 数据接收管理器
 */
public class RxReceiveManager {
    public static final String TAG = "RxReceiveManager";

    public final Map<Integer, ReceiveCallback> receiveMap = new ConcurrentHashMap<>();
    // Receive回调
    public ReceiveCallback receiveAllCallback;

    private void bindReceiveAllCallback(FlowableEmitter<byte[]> emitter) {
        // Only one catch-all subscriber is held; a second receiveAll subscription overwrites the
        // first one's callback.
        receiveAllCallback = emitter::onNext;
    }

    public void dispatch(int command, byte[] value) {
        // The field is read once so that the null check and the call use the same callback, even
        // if a cancel clears the field in between.
        ReceiveCallback receiveAllCallback = this.receiveAllCallback;
        if (receiveAllCallback != null) {
            receiveAllCallback.onReceive(value);
        }

        ReceiveCallback callback = receiveMap.get(command);
        if (callback != null) {
            callback.onReceive(value);
        }
    }

    public int getReceiverCount() {
        return receiveMap.size() + (receiveAllCallback == null ? 0 : 1);
    }

    /**
     * 监听结果
     *
     * @param command 返回码
     * @return Observable
     */
    public Observable<byte[]> receive(int command) {
        IotLog.d(TAG, "receive : " + HexUtil.toHex(command));
        // Registration happens on subscribe, not when this method is called; the stream never
        // completes by itself and ends only on dispose.
        return Observable.<byte[]>create(emitter -> receiveMap.put(command, emitter::onNext))
                .doOnDispose(() -> removeReceiver(command));
    }

    /**
     * 监听结果
     *
     * @return Observable
     */
    public Flowable<byte[]> receiveAll() {
        return Flowable.create(this::bindReceiveAllCallback, BackpressureStrategy.BUFFER)
                .doOnCancel(() -> {
                    receiveAllCallback = null;
                });
    }

    /**
     * 监听结果（单次）
     *
     * @param responseCode 返回码
     * @return Observable
     */
    public Observable<byte[]> receiveOnce(int responseCode) {
        IotLog.d(TAG, "receiveOnce : " + HexUtil.toHex(responseCode));
        // The first matching frame is emitted, then the code is unregistered and the stream
        // completes, so later frames with this code are not delivered here.
        return Observable.<byte[]>create(emitter -> receiveMap.put(responseCode, bytes -> {
            emitter.onNext(bytes);
            removeReceiver(responseCode);
            emitter.onComplete();
        })).doOnDispose(() -> receiveMap.remove(responseCode));
    }

    /**
     * 监听带结束符的结果
     *
     * @param responseCode    返回码
     * @param endResponseCode 结束代码
     * @return Observable
     */
    public Observable<byte[]> receiveWithEnd(int responseCode, int endResponseCode) {
        IotLog.d(TAG, "receiveWithEnd : " + HexUtil.toHex(responseCode) + ", " + HexUtil.toHex(endResponseCode));
        // Example: with codes 0x10 and 0x11, frames 0x10 a, 0x10 b, 0x11 c yield a, b, c and then
        // completion. If both codes are equal, the second put replaces the first, so the first
        // frame ends the stream.
        return Observable.<byte[]>create(emitter -> {
            receiveMap.put(responseCode, emitter::onNext);
            receiveMap.put(endResponseCode, bytes -> {
                emitter.onNext(bytes);
                removeReceiver(responseCode, endResponseCode);
                emitter.onComplete();
            });
        }).doOnDispose(() -> removeReceiver(responseCode, endResponseCode));
    }

    /**
     * 移除接收的内容
     *
     * @param responseCodes 返回码
     */
    public void removeReceiver(int... responseCodes) {
        IotLog.d(TAG, "removeReceiver : " + Arrays.toString(HexUtil.toHexArray(responseCodes)));
        for (int responseCode : responseCodes) {
            receiveMap.remove(responseCode);
        }
    }

}

/*
 * Ring event listener: connect with mac and uuid, results keyed by func, warm-up progress, and
 * errors via OnError.
 */
package com.draneren.smart_ring;

import com.ralnolio.common.callback.OnError;

public interface SmartRingCallback extends OnError {
    /**
     * 连接成功
     */
    void onConnected(String mac, String uuid);

    void onResult(int func, double value);

    /**
     * 预热进度
     */
    void onWarmupProgress(int progress);
}

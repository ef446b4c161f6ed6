/*
 * Turns DFU library progress callbacks into an RxJava stream of percentages. Progress values pass
 * straight through, and completion emits 100 then completes. Aborts and errors end the stream with
 * an IotException carrying a numeric code, while firmware validation is only logged.
 */
package com.draneren.smart_ring.ota;

import io.reactivex.rxjava3.core.ObservableEmitter;

import com.ralnolio.common.exception.IotException;
import com.ralnolio.common.util.IotLog;

import no.nordicsemi.android.dfu.DfuProgressListenerAdapter;

public class DfuListener extends DfuProgressListenerAdapter {
  private static final String TAG = "DfuListener";
  private final ObservableEmitter<Integer> emitter;

  public DfuListener(ObservableEmitter<Integer> emitter) {
    this.emitter = emitter;
  }

  @Override
  public void onProgressChanged(String deviceAddress, int percent,
                                float speed, float avgSpeed,
                                int currentPart, int partsTotal) {
    emitter.onNext(percent);
  }

  @Override
  public void onFirmwareValidating(String deviceAddress) {
    IotLog.d(TAG, "onFirmwareValidating: " + deviceAddress);
  }

  @Override
  public void onDfuCompleted(String deviceAddress) {
    IotLog.d(TAG, "onDfuCompleted: " + deviceAddress);
    emitter.onNext(100);
    emitter.onComplete();
  }

  @Override
  public void onDfuAborted(String deviceAddress) {
    IotLog.d(TAG, "onDfuAborted: " + deviceAddress);
    emitter.onError(new IotException(7003));
    // The emitter is already terminated by onError, so the following onComplete is ignored.
    emitter.onComplete();
  }

  @Override
  public void onError(String deviceAddress, int error, int errorType,
                      String message) {
    IotLog.e(TAG, "onError: " + message);
    emitter.onError(new IotException(7002, message));
    emitter.onComplete();
  }
}

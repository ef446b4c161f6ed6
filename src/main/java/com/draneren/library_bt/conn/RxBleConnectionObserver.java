/*
 * Ends an RxJava device stream when the link drops. A disconnect with reason 5, 0 or -7 completes
 * the stream normally; any other reason errors it with an IotException from the reason table, and
 * each emit is skipped once the emitter is disposed. Failure and disconnect events are logged and
 * the other callbacks do nothing.
 */
package com.draneren.library_bt.conn;

import io.reactivex.rxjava3.core.ObservableEmitter;

import android.bluetooth.BluetoothDevice;
import android.util.Log;

import androidx.annotation.NonNull;

import com.ralnolio.common.exception.IotException;
import com.ralnolio.common.util.IotLog;

import java.util.HashMap;
import java.util.Map;

import no.nordicsemi.android.ble.observer.ConnectionObserver;

public class RxBleConnectionObserver implements ConnectionObserver {
  public static final String TAG = RxBleConnectionObserver.class.getSimpleName();
  private final ObservableEmitter<BluetoothDevice> emitter;

  public RxBleConnectionObserver(ObservableEmitter<BluetoothDevice> emitter) {
    this.emitter = emitter;
  }
  @Override
  public void onDeviceConnecting(@NonNull BluetoothDevice device) {
  }

  @Override
  public void onDeviceConnected(@NonNull BluetoothDevice device) {
  }

  @Override
  public void onDeviceFailedToConnect(@NonNull BluetoothDevice device, int reason) {
    Log.e(TAG, "onDeviceFailedToConnect: " + device  + ", reason: " + reason);
  }

  @Override
  public void onDeviceReady(@NonNull BluetoothDevice device) {
  }

  @Override
  public void onDeviceDisconnecting(@NonNull BluetoothDevice device) {
  }

  @Override
  public void onDeviceDisconnected(@NonNull BluetoothDevice device, int reason) {
    Log.e(TAG, "onDeviceDisconnected: " + device  + ", reason: " + reason + ", " + emitter.isDisposed());

    // Example: reason 5 completes quietly, reason 2 becomes an error with code 1005, and reason 8,
    // which is not in the table, becomes one with code 1009.
    if (reason == 5 || reason == 0 || reason == -7) {
      if (!emitter.isDisposed()) {
        emitter.onComplete();
      }
    } else {
      if (!emitter.isDisposed()) {
        emitter.onError(convertConnectException(reason, true));
        emitter.onComplete();
      }
    }
  }

  /**
   * Completes the stream from outside, unless it is already disposed.
   */
  public void stopConnect() {
    if (!emitter.isDisposed()) {
      emitter.onComplete();
    }
  }

  public static IotException convertConnectException(int reason, boolean afterConnected) {
    IotLog.e(TAG, "convertConnectException: reason=" + reason);
    Map<Integer, Integer> codeErrorMap = new HashMap<>();
    codeErrorMap.put(-1, 1009);
    codeErrorMap.put(0,  1009);
    codeErrorMap.put(1, 1005);
    codeErrorMap.put(2, 1005);
    codeErrorMap.put(3, 1005);
    codeErrorMap.put(4, 1009);
    codeErrorMap.put(5, 1009);
    // Reason 10 depends on timing: 1004 when the failure comes before a connection and 1005 after;
    // this observer always passes true.
    codeErrorMap.put(10, !afterConnected ? 1004 : 1005);
    Integer errcode = codeErrorMap.get(reason);
    return new IotException(errcode == null ? 1009 : errcode);
  }
}

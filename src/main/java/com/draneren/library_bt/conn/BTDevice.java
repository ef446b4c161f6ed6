/*
 * Base for a device type whose connection yields a stream of T. The constructor checks both
 * configs and builds a BTHelper. connect waits 500 ms, connects through that helper, then hands
 * the ready BluetoothDevice to the subclass's getTargetDevice, which turns it into T values. Work
 * runs on the IO scheduler, results arrive on the Android main thread, and any error is converted
 * to an IotException.
 */
package com.draneren.library_bt.conn;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ralnolio.common.exception.ErrorManager;
import com.ralnolio.common.exception.IotException;
import com.ralnolio.common.util.LogFile;

import io.reactivex.rxjava3.functions.Function;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public abstract class BTDevice<T> {
  public static final String TAG = "BTDevice";

  private final BTHelper helper;
  public final MutableLiveData<IotException> errorLiveData = new MutableLiveData<>();

  public BTDevice(Context context,
                  BleUUIDConfig uuidConfig,
                  BleConnectConfig config){
    LogFile.init(context);
    Objects.requireNonNull(uuidConfig, "uuidConfig is null!");
    Objects.requireNonNull(config, "connectConfig is null!");
    helper = new BTHelper(context, uuidConfig, config);
  }

  public boolean isConnected() {
    return helper.isConnected();
  }

  public LiveData<IotException> getErrorLiveData() {
    return errorLiveData;
  }

  /**
   * Subclasses return the step that maps a ready device to T values; they receive the shared
   * helper for GATT calls and errorLiveData for posting errors outside the stream.
   */
  public abstract Function<BluetoothDevice, ObservableSource<T>> getTargetDevice(BTHelper helper, MutableLiveData<IotException> errorLiveData) ;

  public String getDeviceName() {
    return helper == null ? "" : helper.getDeviceName();
  }

  @SuppressLint("CheckResult")
  public Observable<T> connect(String address) {
    // The already-connected check only logs; the connection chain is still built and returned.
    if (isConnected()) {
      Log.e(TAG, "Already connected!");
    }
    return Observable.just(true).delay(500, TimeUnit.MILLISECONDS)
        .flatMap(v -> helper.connect(address))
        .flatMap(getTargetDevice(helper, errorLiveData))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .onErrorResumeNext(e -> Observable.error(ErrorManager.toIotException(e)));
  }

  public void disconnect() {
    helper.disconnect();
  }
}

package com.draneren.library_bt.conn;

import ad.j_2;
import ad.m;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.t_2;

import com.ralnolio.common.exception.ErrorManager;
import com.ralnolio.common.exception.IotException;
import com.ralnolio.common.util.LogFile;

import dd.f_2;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import rd.a_2;

import zc.b_2;

/**
 * Wraps one BTHelper; subclasses supply the step that turns the connected device into a T.
 */
public abstract class BTDevice<T> {
  public static final String TAG = "BTDevice";

  private final BTHelper helper;
  public final t_2<IotException> errorLiveData = new t_2<>();

  public BTDevice(Context context,
                  BleUUIDConfig uuidConfig,
                  BleConnectConfig config){
    LogFile.init(context);
    // Checked here because BTHelper reads connectConfig.mut with no null check of its own.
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
   * Receives this instance's helper and errorLiveData.
   */
  public abstract f_2<BluetoothDevice, m<T>> getTargetDevice(BTHelper helper, t_2<IotException> errorLiveData) ;

  public String getDeviceName() {
    // Empty until connect(), which may also set it to null when the device reports no name.
    return helper == null ? "" : helper.getDeviceName();
  }

  @SuppressLint("CheckResult")
  public j_2<T> connect(String address) {
    // This only logs; the connect chain below is still built and returned.
    if (isConnected()) {
      Log.e(TAG, "Already connected!");
    }
    // Starts from a single true value; helper.connect runs first, then the subclass step, and the
    // error lambda rewraps any failure through ErrorManager.toIotException.
    return j_2.B(true).f(500, TimeUnit.MILLISECONDS)
        .s(v -> helper.connect(address))
        .s(getTargetDevice(helper, errorLiveData))
        .O(a_2.b())
        .E(b_2.c())
        .G(e -> j_2.q(ErrorManager.toIotException(e)));
  }

  public void disconnect() {
    helper.disconnect();
  }
}

/*
 * Implements every ConnectionObserver callback as a no-op, so a subclass overrides only the events
 * it needs; BTHelper's connect extends it for the ready, failed-to-connect and disconnected
 * events.
 */
package com.draneren.library_bt.conn;

import android.bluetooth.BluetoothDevice;

import androidx.annotation.NonNull;

import no.nordicsemi.android.ble.observer.ConnectionObserver;

public class BTConnectionObserver implements ConnectionObserver {
  @Override
  public void onDeviceConnecting(@NonNull BluetoothDevice device) {
  }

  @Override
  public void onDeviceConnected(@NonNull BluetoothDevice device) {
  }

  @Override
  public void onDeviceFailedToConnect(@NonNull BluetoothDevice device, int reason) {
  }

  @Override
  public void onDeviceReady(@NonNull BluetoothDevice device) {
  }

  @Override
  public void onDeviceDisconnecting(@NonNull BluetoothDevice device) {
  }

  @Override
  public void onDeviceDisconnected(@NonNull BluetoothDevice device, int reason) {
  }
}

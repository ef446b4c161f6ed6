/*
 * Nordic BleManager subclass bound to one GATT service. When a device connects, the library calls
 * isRequiredServiceSupported, which caches the service by UUID, and initialize, which requests the
 * configured MTU. The read, write and notify methods look up characteristics in that cached
 * service and return library requests for the caller to configure and enqueue.
 */
package com.draneren.library_bt.conn;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import java.util.UUID;

import no.nordicsemi.android.ble.BleManager;
import no.nordicsemi.android.ble.ReadRequest;
import no.nordicsemi.android.ble.WriteRequest;

import no.nordicsemi.android.ble.callback.DataReceivedCallback;

@SuppressLint("MissingPermission")
class BTManager extends BleManager {
  public static final String TAG = BTManager.class.getSimpleName();

  private final UUID serviceUUID;
  private final int mtu;

  private BluetoothGattService gattService;

  public BTManager(@NonNull Context context, String serviceUUID, int mtu) {
    super(context);
    this.mtu = mtu;
    this.serviceUUID = UUID.fromString(serviceUUID);
  }

  @Override
  public void close() {
    super.close();
  }

  @Override
  public void initialize() {
    super.initialize();
    // 23 is the default BLE ATT MTU, so a request is sent only when a different size is
    // configured.
    if (mtu != 23) {
      requestMtu(mtu).with((device, mtu1) -> {
                Log.i(TAG, "initialize: mut: " + mtu1);
              }
          ).fail((device, reason) ->
              {
                throw new RuntimeException("Config MTU failed: " + reason);
              }
          )
          .enqueue();
    }
  }

  @Override
  public boolean isRequiredServiceSupported(@NonNull BluetoothGatt gatt) {
    // Returning false when the service is absent makes the library reject the device as
    // unsupported.
    gattService = gatt.getService(serviceUUID);
    return gattService != null;
  }

  /**
   * gattService is null before service discovery and after onServicesInvalidated, so these lookups
   * need a ready connection, which BTHelper checks through isConnected; a malformed uuid makes
   * UUID.fromString throw IllegalArgumentException.
   */
  public WriteRequest notifyGatt(String uuid, DataReceivedCallback callback) {
    BluetoothGattCharacteristic notifyCharacteristic = gattService.getCharacteristic(UUID.fromString(uuid));
    // The callback is attached before notifications are enabled, so it is in place when data
    // starts arriving.
    super.setNotificationCallback(notifyCharacteristic).with(callback);
    return enableNotifications(notifyCharacteristic);
  }

  public ReadRequest readGatt(String readUUID) {
    BluetoothGattCharacteristic readCharacteristic = gattService.getCharacteristic(UUID.fromString(readUUID));
    return super.readCharacteristic(readCharacteristic);
  }

  public WriteRequest writeGatt(String writeUUID, byte[] data, int writeType) {
    BluetoothGattCharacteristic writeCharacteristic = gattService.getCharacteristic(UUID.fromString(writeUUID));
    return super.writeCharacteristic(writeCharacteristic, data, writeType);
  }

  @Override
  public void onServicesInvalidated() {
    gattService = null;
  }
}

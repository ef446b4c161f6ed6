/*
 * Receives the raw bytes of each notification delivered through BTHelper.notifyGatt.
 */
package com.draneren.library_bt.conn;

public interface ReceiveCallback {
  void onReceive(byte[] receiveData);
}

/*
 * Firmware-update service built on the DFU library's base service.
 */
package com.draneren.smart_ring.ota;

import android.app.Activity;

import no.nordicsemi.android.dfu.DfuBaseService;

import androidx.core.app.NotificationCompat;

public class DfuService extends DfuBaseService {

  @Override
  public Class<? extends Activity> getNotificationTarget() {
    // Looks up the notification target activity by name at runtime, printing the trace and
    // returning null if the class is absent.
    try {
      return (Class<? extends Activity>)
          Class.forName("com.ralnolio.smiot.smart_ring.SmartRingActivity");
    } catch (ClassNotFoundException e) {
      e.printStackTrace();
    }
    return null;
  }

  @Override
  public boolean isDebug() {
    return true;
  }

  /**
   * Applies no changes to the foreground notification builder.
   */
  @Override
  public void updateForegroundNotification(NotificationCompat.Builder builder) {
    // do nothing
  }
}

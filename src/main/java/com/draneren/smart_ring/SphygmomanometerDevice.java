package com.draneren.smart_ring;

import ad.j_2;
import ad.m;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import androidx.lifecycle.t_2;

import com.draneren.library_bt.conn.BTDevice;
import com.draneren.library_bt.conn.BTHelper;
import com.draneren.library_bt.conn.BleConnectConfig;
import com.draneren.library_bt.conn.BleUUIDConfig;
import com.ralnolio.common.exception.IotException;

import dd.f_2;

/**
 * Device bound to the ring protocol's FFF0 service and its notify and write characteristics.
 */
public class SphygmomanometerDevice extends BTDevice<Boolean> {

    /**
     * One config shared by every instance.
     */
    private static final BleUUIDConfig uuidConfig = new BleUUIDConfig(
            SmartRingProtocol.SERVICE_UUID,
            SmartRingProtocol.NOTIFY_UUID,
            SmartRingProtocol.WRITE_UUID);

    public SphygmomanometerDevice(Context context, BleConnectConfig config) {
        super(context, uuidConfig, config);
    }

    @Override
    public f_2<BluetoothDevice, m<Boolean>> getTargetDevice(BTHelper bt, t_2<IotException> errorHandler) {
        // The returned function ignores bluetoothDevice and always passes true, whatever device is
        // offered.
        return bluetoothDevice -> j_2.B(true);
    }

}

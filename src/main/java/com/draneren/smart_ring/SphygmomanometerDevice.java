/*
 * Describes the ring as a BTDevice that connects through the service, notify and write UUIDs from
 * SmartRingProtocol; its device-selection step lets every device through.
 */
package com.draneren.smart_ring;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.draneren.library_bt.conn.BTDevice;
import com.draneren.library_bt.conn.BTHelper;
import com.draneren.library_bt.conn.BleConnectConfig;
import com.draneren.library_bt.conn.BleUUIDConfig;
import com.ralnolio.common.exception.IotException;

import io.reactivex.rxjava3.functions.Function;

public class SphygmomanometerDevice extends BTDevice<Boolean> {

    /**
     * Shared by all instances, because the UUIDs are constants.
     */
    private static final BleUUIDConfig uuidConfig = new BleUUIDConfig(
            SmartRingProtocol.SERVICE_UUID,
            SmartRingProtocol.NOTIFY_UUID,
            SmartRingProtocol.WRITE_UUID);

    public SphygmomanometerDevice(Context context, BleConnectConfig config) {
        super(context, uuidConfig, config);
    }

    @Override
    public Function<BluetoothDevice, ObservableSource<Boolean>> getTargetDevice(BTHelper bt, MutableLiveData<IotException> errorHandler) {
        // Ignores the device, BTHelper and error handler, and emits a single true for every
        // BluetoothDevice.
        return bluetoothDevice -> Observable.just(true);
    }

}

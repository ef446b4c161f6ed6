/*
 * Parses a device status reply into battery, version, charge-count, MAC and boot-time fields. The
 * reads run in a fixed order after a 4-byte header and need 26 bytes in all, or ByteBuffer throws
 * BufferUnderflowException.
 */
package com.draneren.smart_ring.bean;

import com.draneren.library_bt.util.BleUtil;
import com.ralnolio.common.util.TimeUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class DeviceInfoBean {

    public static final String TAG = "DeviceInfoBean";
    public long count; //数据条数
    public int battery; //电量
    public int protocolVersion; //通信协议版本
    public int softwareVersion; //软件版本
    public int hardwareVersion; //硬件版本
    public long numberOfCharges; //充电次数
    public String macAddress; //设备mac地址
    public long bootTime; //开机时间

    public static DeviceInfoBean fromArray(byte[] bytes) {
        DeviceInfoBean result = new DeviceInfoBean();
        ByteBuffer buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
        ((Buffer) buffer).position(4);
        result.count = buffer.getInt();
        // Single-byte fields are read signed, so byte values above 127 come out negative.
        result.battery = buffer.get();
        result.protocolVersion = buffer.get();
        result.softwareVersion = buffer.get();
        result.hardwareVersion = buffer.get();
        result.numberOfCharges = buffer.getInt();
        byte[] macBytes = new byte[6];
        buffer.get(macBytes);
        result.macAddress = BleUtil.formatMac(macBytes);
        // uptime in seconds, read as unsigned
        result.bootTime = System.currentTimeMillis() - (buffer.getInt() & 0xFFFFFFFFL) * 1000L;
        return result;
    }

    public String getBootTimeStr() {
        return TimeUtils.formatDateAndTime(bootTime);
    }
}

/*
 * Decodes the coaster's device-info frame into battery, counter, flag, mode, boot time and
 * optional version fields. It also formats the boot time for display.
 */
package com.draneren.coaster.bean;

import com.ralnolio.common.util.ByteBufferWrapper;
import com.ralnolio.common.util.IotLog;
import com.ralnolio.common.util.TimeUtils;

import java.nio.ByteOrder;

public class CoasterInfoBean {

    public int battery;

    public long count;

    public boolean flags;

    public int mode;

    public long bootTime;

    public String deviceName;

    public String deviceMac;

    public int protocolVersion;

    public int softwareVersion;

    public int hardwareVersion;


    public static CoasterInfoBean fromArray(byte[] value) {
        CoasterInfoBean info = new CoasterInfoBean();
        ByteBufferWrapper byteBuffer = ByteBufferWrapper.wrap(value).order(ByteOrder.LITTLE_ENDIAN);

        // Skip the header, type and length bytes. The remaining fields are little-endian and read
        // in order.
        byteBuffer.position(3);
        info.battery = byteBuffer.getUnsigned();
        info.count = byteBuffer.getUnsignedInt();
        // flags is true when the raw byte is zero.
        info.flags = byteBuffer.get() == 0;
        info.mode = byteBuffer.getUnsigned();
        long currentTimeMillis = System.currentTimeMillis();
        // The device reports seconds since boot, so bootTime is now minus that value; for example,
        // 3600 gives a time one hour before now.
        long deviceTime = byteBuffer.getUnsignedInt() * 1000L;
        IotLog.d("CoasterLogic", "currentTimeMillis: " + currentTimeMillis + ", deviceTime: " + deviceTime);
        info.bootTime = currentTimeMillis - deviceTime;

        // Through the uptime field a frame is 14 bytes, and the checksum and end bring it to 16.
        // Only longer frames carry the three version bytes.
        if (value.length > 16) {
            info.protocolVersion = byteBuffer.getUnsigned();
            info.softwareVersion = byteBuffer.getUnsigned();
            info.hardwareVersion = byteBuffer.getUnsigned();
        }
        return info;
    }

    public String getBootTimeStr() {
        return TimeUtils.formatDateAndTime(bootTime);
    }

}

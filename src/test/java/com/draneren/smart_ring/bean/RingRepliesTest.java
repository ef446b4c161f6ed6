/*
 * Builds ring replies by hand with frame and checks how DataBean and DeviceInfoBean decode them.
 * Records carry offsets in seconds from the ring's boot, and DataBean turns them into wall-clock
 * milliseconds by adding the boot time it is given; DeviceInfoBean derives that boot time from the
 * uptime the ring reports. Each reply passes SmartRingProtocol.checkData first, so a decoding
 * failure cannot come from a badly built frame.
 */
package com.draneren.smart_ring.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.draneren.library_bt.util.BleUtil;
import com.draneren.smart_ring.SmartRingProtocol;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** The ring's replies as the app reads them: 0x55, type, u16 length, payload, checksum, 0xAA. */
@RunWith(RobolectricTestRunner.class)
public class RingRepliesTest {

    /**
     * The frame is six bytes longer than the payload, with the length low byte first and the
     * checksum from BleUtil.checkSum; checkData accepting each built reply shows the two agree.
     */
    private static byte[] frame(int type, byte[] payload) {
        byte[] f = new byte[payload.length + 6];
        f[0] = 0x55;
        f[1] = (byte) type;
        f[2] = (byte) payload.length;
        f[3] = (byte) (payload.length >> 8);
        System.arraycopy(payload, 0, f, 4, payload.length);
        f[f.length - 2] = BleUtil.checkSum(f, 1, 2);
        f[f.length - 1] = (byte) 0xAA;
        return f;
    }

    @Test
    public void recordsOfEachKindAreDatedFromBootAndDecoded() {
        ByteBuffer p = ByteBuffer.allocate(64).order(ByteOrder.LITTLE_ENDIAN);
        // The payload opens with the record count, six; each record then has a kind byte, a u32
        // offset in seconds from boot, and the values for its kind.
        p.putShort((short) 6);
        p.put((byte) 1).putInt(600).put((byte) 150);                        // heart rate 150
        p.put((byte) 2).putInt(1200).put((byte) 97);                        // SpO2 97
        p.put((byte) 3).putInt(1800).put((byte) 0).put((byte) 36).put((byte) 5); // 36.05 °C
        p.put((byte) 4).putInt(2400).put((byte) 3).put((byte) 0);           // sleep depth 3
        // (short) 40000 is negative as a Java short, so the expected 40000 shows the step count is
        // read unsigned; the same holds for the HRV byte 200.
        p.put((byte) 5).putInt(3000).putShort((short) 40000);               // 40000 steps
        p.put((byte) 6).putInt(3600).put((byte) 200).putShort((short) 900); // HRV 200 ms, RR 900 ms
        byte[] payload = new byte[p.position()];
        // flip followed by get copies only the bytes written and drops the unused rest of the
        // 64-byte buffer.
        p.flip();
        p.get(payload);
        byte[] reply = frame(0x43, payload);
        assertTrue(SmartRingProtocol.checkData(reply));

        long boot = 1_797_300_000_000L;
        DataBean data = DataBean.fromArray(reply, boot);
        assertEquals(150, data.hrsData.get(0).hrs);
        // Offsets are in seconds, so 600 becomes 600_000 ms after boot.
        assertEquals(boot + 600_000, data.hrsData.get(0).recordTime);
        assertEquals(97, data.sop2Data.get(0).spo2);
        assertEquals(36.05, data.temperatureData.get(0).temperature, 1e-9);
        assertEquals(boot + 1_800_000, data.temperatureData.get(0).recordTime);
        assertEquals(3, data.sleepData.get(0).fallAsleepExtent);
        assertEquals(40000, data.stepData.get(0).count);
        assertEquals(200, data.hrvData.get(0).hrv);
        assertEquals(900, data.hrvData.get(0).interval);
        assertEquals(boot + 3_600_000, data.hrvData.get(0).recordTime);
    }

    @Test
    public void infoGivesBatteryMacAndBootTimeAndADamagedReplyIsRefused() {
        ByteBuffer p = ByteBuffer.allocate(22).order(ByteOrder.LITTLE_ENDIAN);
        // Twenty-two bytes: count 136, battery 87, a byte 2, softwareVersion 14, a byte 3, an int
        // 5, six MAC bytes, and an uptime of 3600 seconds.
        p.putInt(136).put((byte) 87).put((byte) 2).put((byte) 14).put((byte) 3).putInt(5);
        p.put(new byte[] {(byte) 0xC4, 0x7F, (byte) 0x91, (byte) 0xE1, 0x64, (byte) 0xD8}).putInt(3600);
        byte[] reply = frame(0x41, p.array());
        assertTrue(SmartRingProtocol.checkData(reply));

        long before = System.currentTimeMillis();
        DeviceInfoBean info = DeviceInfoBean.fromArray(reply);
        assertEquals(136, info.count);
        assertEquals(87, info.battery);
        assertEquals(14, info.softwareVersion);
        assertEquals("C4:7F:91:E1:64:D8", info.macAddress);
        // bootTime is the decoding moment minus 3600 seconds, so it must lie between the clock
        // before and after decoding, each less 3_600_000 ms.
        assertTrue(info.bootTime >= before - 3_600_000 && info.bootTime <= System.currentTimeMillis() - 3_600_000);

        // Index 8 is the fifth payload byte after the four-byte header, which is the battery
        // value.
        byte[] damaged = reply.clone();
        damaged[8] ^= 0x01;                          // one bit flipped in transit
        assertFalse(SmartRingProtocol.checkData(damaged));
        byte[] cut = java.util.Arrays.copyOf(reply, reply.length - 1);  // the end byte lost
        assertFalse(SmartRingProtocol.checkData(cut));
    }
}

/*
 * Checks SmartRingProtocol's command builders byte for byte, with lengths and numeric payload
 * fields sent little-endian, and that checkData refuses damaged, short or null input.
 */
package com.draneren.smart_ring;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The ring's frames: 0x55, type, little-endian length, payload, checksum over type..payload, 0xAA. */
@RunWith(RobolectricTestRunner.class)
public class SmartRingProtocolTest {

    @Test
    public void readDataCommandCarriesStartAndEndLittleEndian() {
        byte[] frame = SmartRingProtocol.readDataCmd(0x01020304, 0x0A0B0C0D);
        // Each int goes out low byte first, so 0x01020304 becomes 4, 3, 2, 1. The sum covers type,
        // both length bytes and all eight payload bytes, 66 + 8 + 0 + 10 + 46 = 130, stored as the
        // byte 0x82.
        int sum = 0x42 + 8 + 4 + 3 + 2 + 1 + 0x0D + 0x0C + 0x0B + 0x0A;
        assertArrayEquals(new byte[] {0x55, 0x42, 8, 0, 4, 3, 2, 1, 0x0D, 0x0C, 0x0B, 0x0A, (byte) sum, (byte) 0xAA}, frame);
        assertTrue(SmartRingProtocol.checkData(frame));
        assertEquals(SmartRingProtocol.Type.READ_DATA_REQ, SmartRingProtocol.getType(frame));
    }

    @Test
    public void infoCommandSendsWholeSecondsAndDamageIsRejected() {
        byte[] frame = SmartRingProtocol.getInfoCmd(1_700_000_000_123L);
        // The payload starts at offset 4, after start, type and the two length bytes;
        // 1_700_000_000_123 ms becomes 1_700_000_000 seconds, with the 123 ms dropped.
        assertEquals(1_700_000_000, java.nio.ByteBuffer.wrap(frame, 4, 4).order(java.nio.ByteOrder.LITTLE_ENDIAN).getInt());
        assertTrue(SmartRingProtocol.checkData(frame));
        byte[] damaged = frame.clone();
        // Incrementing a payload byte changes the sum, so the frame no longer checks.
        damaged[5]++;
        assertFalse(SmartRingProtocol.checkData(damaged));
        assertFalse(SmartRingProtocol.checkData(new byte[] {0x55, 0x48, 0, (byte) 0xAA}));
        assertFalse(SmartRingProtocol.checkData(null));
    }

    @Test
    public void deviceNameMustHaveOneToTwentyCharacters() {
        byte[] frame = SmartRingProtocol.setNameCmd("Ring");
        // Six bytes frame the four name bytes: start, type, two length bytes, checksum and end.
        assertEquals(4 + 6, frame.length);
        assertTrue(SmartRingProtocol.checkData(frame));
        // Twenty-one characters is above the limit and an empty name below it, and both are
        // refused as the command is built.
        assertThrows(IllegalArgumentException.class, () -> SmartRingProtocol.setNameCmd("123456789012345678901"));
        assertThrows(IllegalArgumentException.class, () -> SmartRingProtocol.setNameCmd(""));
    }
}

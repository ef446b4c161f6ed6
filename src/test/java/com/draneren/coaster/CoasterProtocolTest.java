/*
 * Checks CoasterProtocol's command builders byte for byte, and that checkData accepts only
 * complete frames with a correct sum and both markers.
 */
package com.draneren.coaster;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The coaster's frames: 0x55, type, payload length, payload, checksum over type..payload, 0xAA. */
@RunWith(RobolectricTestRunner.class)
public class CoasterProtocolTest {

    @Test
    public void modeValueCommandIsFramedAndChecksummed() {
        byte[] frame = CoasterProtocol.setModeValueCmd(3, 200);
        // The sum covers type, length and payload and keeps only the low byte: 0x42 + 2 + 3 +
        // (byte) 200 is 66 + 2 + 3 - 56, which gives 15.
        int sum = 0x42 + 2 + 3 + (byte) 200;
        assertArrayEquals(new byte[] {0x55, 0x42, 0x02, 0x03, (byte) 200, (byte) sum, (byte) 0xAA}, frame);
        assertTrue(CoasterProtocol.checkData(frame));
        assertEquals(CoasterProtocol.Type.SET_MODE_VALUE, CoasterProtocol.getType(frame));
    }

    @Test
    public void checkDataRejectsDamagedShortAndUnframedInput() {
        byte[] frame = CoasterProtocol.readDataCmd();
        // With no payload the checksum equals the type byte alone, 0x30.
        assertArrayEquals(new byte[] {0x55, 0x30, 0x00, 0x30, (byte) 0xAA}, frame);
        byte[] damaged = frame.clone();
        // Changing the type without updating the checksum must fail the check.
        damaged[1] = CoasterProtocol.Type.CLEAR_DATA_CMD;
        assertFalse(CoasterProtocol.checkData(damaged));
        assertFalse(CoasterProtocol.checkData(new byte[] {0x55, 0x30, (byte) 0xAA}));
        assertFalse(CoasterProtocol.checkData(null));
        byte[] noEnd = frame.clone();
        // Zeroing the last byte removes the 0xAA end marker, which checkData also requires.
        noEnd[4] = 0;
        assertFalse(CoasterProtocol.checkData(noEnd));
    }
}

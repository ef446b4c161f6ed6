package devices;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Stand-in helper (not part of the app): the two frame layouts the device stand-ins speak, built
 * and checked the way the app's parsers read them.
 *
 * <ul>
 *   <li>ring ({@code SmartRingProtocol}): {@code 55 | type | len16 LE | payload | chk | AA}</li>
 *   <li>coaster ({@code CoasterProtocol}): {@code 55 | type | len8 | payload | chk | AA}</li>
 * </ul>
 * In both, {@code chk} is the low byte of the signed sum of every byte from the type up to the
 * last payload byte (the app's {@code BleUtil.checkSum(frame, 1, 2)}). All numbers little-endian.
 */
public final class Frames {

    public static final byte HEADER = 0x55;
    public static final byte END = (byte) 0xAA;

    private Frames() {
    }

    /** Low byte of the signed sum of {@code data[1 .. length-3]}, as BleUtil.checkSum(data, 1, 2). */
    public static byte checkSum(byte[] frame) {
        int sum = 0;
        for (int i = 1; i < frame.length - 2; i++) {
            sum += frame[i];
        }
        return (byte) (sum & 0xFF);
    }

    /** Header, end byte and check byte are right (the length field is not compared, as the app does not). */
    public static boolean valid(byte[] frame) {
        return frame != null && frame.length >= 5 && frame[0] == HEADER
                && frame[frame.length - 1] == END && frame[frame.length - 2] == checkSum(frame);
    }

    /** Type byte as an unsigned value. */
    public static int type(byte[] frame) {
        return frame[1] & 0xFF;
    }

    /** Ring frame: 16-bit little-endian payload length. */
    public static byte[] ring(int type, byte[] payload) {
        byte[] f = new byte[payload.length + 6];
        f[0] = HEADER;
        f[1] = (byte) type;
        f[2] = (byte) payload.length;
        f[3] = (byte) (payload.length >> 8);
        System.arraycopy(payload, 0, f, 4, payload.length);
        f[f.length - 2] = checkSum(f);
        f[f.length - 1] = END;
        return f;
    }

    /** Payload of a ring frame (bytes 4 .. n-3); the declared length is trusted only up to the frame size. */
    public static byte[] ringPayload(byte[] frame) {
        int declared = (frame[2] & 0xFF) | (frame[3] & 0xFF) << 8;
        int n = Math.min(declared, frame.length - 6);
        byte[] p = new byte[Math.max(n, 0)];
        System.arraycopy(frame, 4, p, 0, p.length);
        return p;
    }

    /** Coaster frame: one-byte payload length (payload at most 255 bytes). */
    public static byte[] coaster(int type, byte[] payload) {
        if (payload.length > 255) {
            throw new IllegalArgumentException("coaster payload over 255 bytes");
        }
        byte[] f = new byte[payload.length + 5];
        f[0] = HEADER;
        f[1] = (byte) type;
        f[2] = (byte) payload.length;
        System.arraycopy(payload, 0, f, 3, payload.length);
        f[f.length - 2] = checkSum(f);
        f[f.length - 1] = END;
        return f;
    }

    /** Payload of a coaster frame (bytes 3 .. n-3). */
    public static byte[] coasterPayload(byte[] frame) {
        int n = Math.min(frame[2] & 0xFF, frame.length - 5);
        byte[] p = new byte[Math.max(n, 0)];
        System.arraycopy(frame, 3, p, 0, p.length);
        return p;
    }

    public static String hex(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }

    /** Little-endian payload writer. */
    public static final class Le {
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();

        public Le u8(int v) {
            out.write(v & 0xFF);
            return this;
        }

        public Le u16(int v) {
            out.write(v & 0xFF);
            out.write((v >> 8) & 0xFF);
            return this;
        }

        public Le i32(long v) {
            byte[] b = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt((int) v).array();
            out.write(b, 0, 4);
            return this;
        }

        public Le bytes(byte[] b) {
            out.write(b, 0, b.length);
            return this;
        }

        public int size() {
            return out.size();
        }

        public byte[] toBytes() {
            return out.toByteArray();
        }
    }

    /** Little-endian reader over a payload. */
    public static ByteBuffer read(byte[] payload) {
        return ByteBuffer.wrap(payload).order(ByteOrder.LITTLE_ENDIAN);
    }
}

package devices;

import android.bluetooth.BluetoothGattService;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the RBP blood-pressure cuff (not part of the app). The cuff only advertises: the
 * app's blood-pressure screen ({@code BloodDataActivity}) scans for a name starting with "RBP"
 * and, when one was seen, takes the reading from the server; {@code SphygmomanometerDevice} would
 * connect to service FFF0 (notify FFF1, write FFF2) and send nothing. So the cuff advertises
 * "RBP-…", the FFF0 UUID and, in its manufacturer-specific data (company 0xFFFF), its last reading
 * of its {@link Wearer}:
 * <pre>
 * u16 systolic mmHg, u16 diastolic mmHg, u8 pulse bpm, u32 time of the reading (epoch s), u8 sequence
 * </pre>
 * (little-endian; no app code reads these bytes). {@link #measure()} takes a new reading and
 * re-advertises it, also to scans running at that moment. It accepts a GATT connection on FFF0 and
 * answers nothing (no command exists for it).
 */
public final class CuffPeer extends Peer {

    public static final UUID SERVICE = UUID.fromString("0000FFF0-0000-1000-8000-00805F9B34FB");
    public static final UUID NOTIFY = UUID.fromString("0000FFF1-0000-1000-8000-00805F9B34FB");
    public static final UUID WRITE = UUID.fromString("0000FFF2-0000-1000-8000-00805F9B34FB");

    private Wearer.Pressure last;
    private long lastAt;
    private int sequence;

    public CuffPeer(String address, String name, Wearer wearer) {
        super(address, name, wearer);
    }

    /** Measures the wearer now and advertises the reading. */
    public Wearer.Pressure measure() {
        Wearer.Pressure p;
        synchronized (this) {
            lastAt = now();
            // The reading comes from the simulated wearer at the moment of the call and is ready
            // at once, while a real cuff takes its reading over the time it needs to inflate and
            // deflate.
            last = wearer().bloodPressure(lastAt);
            sequence = (sequence + 1) & 0xFF;
            p = last;
        }
        Air.log(name() + ": measured " + p);
        readvertise();
        return p;
    }

    /** The reading being advertised, or null before the first {@link #measure()}. */
    public synchronized Wearer.Pressure lastReading() {
        return last;
    }

    public synchronized long lastReadingTime() {
        return lastAt;
    }

    @Override
    protected synchronized byte[] manufacturerData() {
        if (last == null) {
            return null;
        }
        return new Frames.Le().u16(last.systolic).u16(last.diastolic).u8(last.pulse)
                .i32(Math.floorDiv(lastAt, 1000L)).u8(sequence).toBytes();
    }

    @Override
    protected UUID serviceUuid() {
        return SERVICE;
    }

    @Override
    protected List<BluetoothGattService> buildServices() {
        return Collections.singletonList(notifyWriteService(SERVICE, NOTIFY, WRITE));
    }

    @Override
    protected void onWrite(GattLink link, UUID characteristic, byte[] value) {
        Air.log(name() + ": ignores " + Frames.hex(value));
    }
}

package devices;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in helper (not part of the app): what every BLE device stand-in has in common. A peer has
 * an address and a name, advertises (its scan record is what {@link Air} puts into Robolectric's
 * LE scanner), offers GATT services to a connecting app and gets every frame the app writes.
 * Subclasses answer from their own state.
 */
public abstract class Peer {

    /** 16-bit UUIDs sit on the Bluetooth base UUID. */
    private static final long BASE_LSB = 0x800000805F9B34FBL;
    private static final long BASE_MSB_LOW = 0x0000_1000L;

    private final String address;
    private final Wearer wearer;
    private volatile String name;
    private volatile boolean inRange = true;
    /**
     * The peer reports this fixed value in every scan until setRssi changes it, while a real
     * device's signal strength changes from one advertisement to the next.
     */
    private volatile int rssi = -58;
    /**
     * Every connection comes up after the same fixed delay, while on real hardware the time from
     * connectGatt to the connected callback varies from one attempt to the next.
     */
    private volatile long connectDelayMs = 30;
    private final List<GattLink> links = new CopyOnWriteArrayList<>();
    volatile Air air;

    protected Peer(String address, String name, Wearer wearer) {
        this.address = address.toUpperCase();
        this.name = name;
        this.wearer = wearer;
    }

    // ------------------------------------------------------------------ public API

    public String address() {
        return address;
    }

    public String name() {
        return name;
    }

    public Wearer wearer() {
        return wearer;
    }

    /** At least one app connection is up. */
    public boolean isConnected() {
        for (GattLink l : links) {
            if (l.isUp()) {
                return true;
            }
        }
        return false;
    }

    public boolean inRange() {
        return inRange;
    }

    /**
     * Out of range: the device stops showing up in scans, new connections never come up (the app's
     * connect times out) and an open link is lost (status 8, link supervision timeout). Back in
     * range: it advertises again, also to scans already running.
     */
    public Peer setInRange(boolean inRange) {
        this.inRange = inRange;
        if (!inRange) {
            for (GattLink l : links) {
                // The loss is reported at once here, while a real phone notices a lost link only
                // after the supervision timeout has run out.
                l.drop(GattLink.STATUS_TIMEOUT);
            }
        }
        Air a = air;
        if (a != null) {
            a.refresh(this);
        }
        return this;
    }

    /** The device ends every open connection itself (status 19, terminated by peer). */
    public void disconnect() {
        for (GattLink l : links) {
            l.drop(GattLink.STATUS_PEER_TERMINATED);
        }
    }

    public int rssi() {
        return rssi;
    }

    public Peer setRssi(int rssi) {
        this.rssi = rssi;
        Air a = air;
        if (a != null) {
            a.refresh(this);
        }
        return this;
    }

    /** Time from connectGatt to the connected callback (ms on the main looper). */
    public Peer setConnectDelay(long ms) {
        this.connectDelayMs = Math.max(0, ms);
        return this;
    }

    long connectDelay() {
        return connectDelayMs;
    }

    // ------------------------------------------------------------------ for subclasses

    /** Current time, the same clock the app reads (see {@link Devices#setClock}). */
    protected long now() {
        Air a = air;
        return a != null ? a.now() : System.currentTimeMillis();
    }

    /** Changes the advertised name (and the name Android reports for the device). */
    protected void rename(String newName) {
        this.name = newName;
        Air a = air;
        if (a != null) {
            a.refresh(this);
        }
    }

    /** Re-advertises (new scan record, delivered to scans running now). */
    protected void readvertise() {
        Air a = air;
        if (a != null) {
            a.refresh(this);
        }
    }

    /** Notifies on every link that is up and has notifications enabled on {@code characteristic}. */
    protected void sendToAll(UUID characteristic, byte[] value) {
        for (GattLink l : links) {
            if (l.isUp() && l.notifying(characteristic)) {
                l.notify(characteristic, value);
            }
        }
    }

    protected List<GattLink> links() {
        return links;
    }

    /** Main service UUID (advertised and required by the app on connect). */
    protected abstract UUID serviceUuid();

    /** Fresh GATT services for one connection. */
    protected abstract List<BluetoothGattService> buildServices();

    /** A frame written by the app to one of this peer's characteristics. */
    protected abstract void onWrite(GattLink link, UUID characteristic, byte[] value);

    protected void onConnected(GattLink link) {
    }

    protected void onDisconnected(GattLink link) {
    }

    protected void onNotifications(GattLink link, UUID characteristic, boolean enabled) {
    }

    /** Manufacturer-specific advertising data after the company id, or null for none. */
    protected byte[] manufacturerData() {
        return null;
    }

    /** Company id for {@link #manufacturerData()} (0xFFFF: none assigned, for tests). */
    protected int companyId() {
        return 0xFFFF;
    }

    /** The raw advertising + scan-response bytes: flags, complete name, service UUID, manufacturer data. */
    protected byte[] advertisingData() {
        // Everything goes into one buffer with no size check, while real legacy advertising limits
        // the advertising packet and the scan response to 31 bytes each, so a long name plus a
        // 128-bit UUID plus manufacturer data would not fit a real device's packets.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ad(out, 0x01, new byte[] {0x06}); // LE general discoverable, BR/EDR not supported
        ad(out, 0x09, name.getBytes(StandardCharsets.UTF_8));
        UUID s = serviceUuid();
        if ((s.getMostSignificantBits() & 0xFFFF_FFFFL) == BASE_MSB_LOW
                && s.getLeastSignificantBits() == BASE_LSB
                && (s.getMostSignificantBits() >>> 48) == 0) {
            int u16 = (int) (s.getMostSignificantBits() >>> 32) & 0xFFFF;
            ad(out, 0x03, new byte[] {(byte) u16, (byte) (u16 >> 8)});
        } else {
            ByteBuffer b = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN);
            b.putLong(s.getLeastSignificantBits());
            b.putLong(s.getMostSignificantBits());
            ad(out, 0x07, b.array());
        }
        byte[] m = manufacturerData();
        if (m != null) {
            byte[] v = new byte[m.length + 2];
            v[0] = (byte) companyId();
            v[1] = (byte) (companyId() >> 8);
            System.arraycopy(m, 0, v, 2, m.length);
            ad(out, 0xFF, v);
        }
        return out.toByteArray();
    }

    private static void ad(ByteArrayOutputStream out, int type, byte[] value) {
        out.write(value.length + 1);
        out.write(type);
        out.write(value, 0, value.length);
    }

    /**
     * A service with one notify characteristic (with its 0x2902 descriptor) and one write
     * characteristic (write with and without response), the layout of the ring, the coaster and
     * the cuff.
     */
    protected static BluetoothGattService notifyWriteService(UUID service, UUID notify, UUID write) {
        BluetoothGattService s = new BluetoothGattService(service, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic n = new BluetoothGattCharacteristic(notify,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_READ,
                BluetoothGattCharacteristic.PERMISSION_READ);
        n.addDescriptor(new BluetoothGattDescriptor(GattLink.CCCD,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        BluetoothGattCharacteristic w = new BluetoothGattCharacteristic(write,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        s.addCharacteristic(n);
        s.addCharacteristic(w);
        return s;
    }

    // ------------------------------------------------------------------ from the link

    void linkUp(GattLink link) {
        if (!links.contains(link)) {
            links.add(link);
        }
        Air.log(name + " (" + address + "): connected");
        onConnected(link);
    }

    void linkDown(GattLink link) {
        links.remove(link);
        Air.log(name + " (" + address + "): disconnected");
        onDisconnected(link);
    }

    void notificationsChanged(GattLink link, UUID characteristic, boolean enabled) {
        onNotifications(link, characteristic, enabled);
    }

    void received(GattLink link, UUID characteristic, byte[] value) {
        Air.trace(name + " <- " + Frames.hex(value));
        onWrite(link, characteristic, value);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + name + ", " + address + "}";
    }
}

package devices;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;

import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in helper (not part of the app): one GATT connection between the app's {@link
 * BluetoothGatt} (a Robolectric {@link ShadowBluetoothGatt}) and a device stand-in ({@link Peer}).
 *
 * <p>Robolectric's shadow completes every GATT operation at once and tells nobody what was
 * written. So the link puts a relay in front of the app's {@link BluetoothGattCallback}: every
 * callback is passed on unchanged, and on the way the relay sees the CCCD writes (notifications
 * on/off) and the characteristic writes, which it hands to the peer. The peer answers with {@link
 * #notify(UUID, byte[])}, which calls the app's {@code onCharacteristicChanged} on the main looper
 * (where Android would deliver it), after the write has completed.
 */
public final class GattLink {

    public static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /** Disconnect status codes as Android reports them. */
    public static final int STATUS_TIMEOUT = 8;          // link supervision timeout: link loss
    public static final int STATUS_PEER_TERMINATED = 19; // the device closed the link

    private final Air air;
    private final Peer peer;
    private final BluetoothGatt gatt;
    private final ShadowBluetoothGatt shadow;
    private final BluetoothGattCallback app;
    private final List<BluetoothGattService> services;
    private final Set<UUID> notifying = ConcurrentHashMap.newKeySet();
    private volatile boolean up;
    private volatile boolean closed;

    final BluetoothGattCallback relay = new Relay();

    GattLink(Air air, Peer peer, BluetoothGatt gatt, ShadowBluetoothGatt shadow,
             BluetoothGattCallback app, List<BluetoothGattService> services) {
        this.air = air;
        this.peer = peer;
        this.gatt = gatt;
        this.shadow = shadow;
        this.app = app;
        this.services = services;
    }

    public Peer peer() {
        return peer;
    }

    public BluetoothGatt gatt() {
        return gatt;
    }

    /** The link is up (connected and not yet dropped). */
    public boolean isUp() {
        return up;
    }

    /** The app enabled notifications on this characteristic (wrote 01 00 / 02 00 to its CCCD). */
    public boolean notifying(UUID characteristic) {
        return notifying.contains(characteristic);
    }

    /** Called on the main looper a moment after connectGatt when the device is reachable. */
    void establish() {
        if (closed || up) {
            return;
        }
        up = true;
        // sets the shadow connected and calls onConnectionStateChange(gatt, 0, STATE_CONNECTED)
        shadow.notifyConnection(peer.address());
        peer.linkUp(this);
    }

    /** Sends a notification now-ish (next turn of the main looper). */
    public void notify(UUID characteristic, byte[] value) {
        notify(characteristic, value, 0);
    }

    /**
     * Sends a notification after {@code delayMs} on the main looper. Dropped when the link is down
     * by then or the app has not enabled notifications on that characteristic (as a real
     * peripheral's stack would not send it).
     */
    public void notify(UUID characteristic, byte[] value, long delayMs) {
        final byte[] copy = value.clone();
        air.main().postDelayed(() -> deliver(characteristic, copy), Math.max(0, delayMs));
    }

    @SuppressWarnings("deprecation")
    private void deliver(UUID uuid, byte[] value) {
        if (!up || !notifying.contains(uuid)) {
            Air.log(peer.name() + ": notification " + Frames.hex(value) + " dropped (link "
                    + (up ? "up, notifications off" : "down") + ")");
            return;
        }
        BluetoothGattCharacteristic c = characteristic(uuid);
        if (c == null) {
            return;
        }
        c.setValue(value);
        app.onCharacteristicChanged(gatt, c, value.clone());
    }

    BluetoothGattCharacteristic characteristic(UUID uuid) {
        for (BluetoothGattService s : services) {
            BluetoothGattCharacteristic c = s.getCharacteristic(uuid);
            if (c != null) {
                return c;
            }
        }
        return null;
    }

    /** Marks the link gone without telling anybody (the app of an earlier test). */
    void close() {
        up = false;
        closed = true;
        notifying.clear();
    }

    /**
     * The device side ends the link ({@link #STATUS_PEER_TERMINATED}) or loses it ({@link
     * #STATUS_TIMEOUT}): the app's callback sees onConnectionStateChange(gatt, status,
     * STATE_DISCONNECTED), as from Android.
     */
    public void drop(int status) {
        if (!up) {
            closed = true;
            return;
        }
        up = false;
        closed = true;
        notifying.clear();
        ReflectionHelpers.setField(shadow, "isConnected", false);
        peer.linkDown(this);
        app.onConnectionStateChange(gatt, status, BluetoothProfile.STATE_DISCONNECTED);
    }

    /** Passes every callback on to the app's, watching CCCD writes, writes and disconnects. */
    private final class Relay extends BluetoothGattCallback {

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                boolean wasUp = up;
                up = false;
                closed = true;
                notifying.clear();
                if (wasUp) {
                    peer.linkDown(GattLink.this);
                }
            }
            app.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            app.onServicesDiscovered(g, status);
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS && CCCD.equals(d.getUuid())
                    && d.getCharacteristic() != null) {
                byte[] v = d.getValue();
                // The notify bit and the indicate bit are treated alike, and indications then go
                // out by the same path with no confirmation from the app. A real peripheral, by
                // contrast, waits for the confirmation of each indication before it sends the next
                // one.
                boolean on = v != null && v.length > 0 && (v[0] & 0x03) != 0;
                UUID ch = d.getCharacteristic().getUuid();
                if (on) {
                    notifying.add(ch);
                } else {
                    notifying.remove(ch);
                }
                peer.notificationsChanged(GattLink.this, ch, on);
            }
            app.onDescriptorWrite(g, d, status);
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            byte[] v = c.getValue();
            byte[] written = v == null ? null : v.clone();
            app.onCharacteristicWrite(g, c, status);
            if (status == BluetoothGatt.GATT_SUCCESS && up && written != null) {
                peer.received(GattLink.this, c.getUuid(), written);
            }
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            app.onCharacteristicRead(g, c, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value, int status) {
            app.onCharacteristicRead(g, c, value, status);
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
            app.onCharacteristicChanged(g, c);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value) {
            app.onCharacteristicChanged(g, c, value);
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onDescriptorRead(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            app.onDescriptorRead(g, d, status);
        }

        @Override
        public void onDescriptorRead(BluetoothGatt g, BluetoothGattDescriptor d, int status, byte[] value) {
            app.onDescriptorRead(g, d, status, value);
        }

        @Override
        public void onReliableWriteCompleted(BluetoothGatt g, int status) {
            app.onReliableWriteCompleted(g, status);
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt g, int rssi, int status) {
            app.onReadRemoteRssi(g, rssi, status);
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            app.onMtuChanged(g, mtu, status);
        }

        @Override
        public void onPhyUpdate(BluetoothGatt g, int txPhy, int rxPhy, int status) {
            app.onPhyUpdate(g, txPhy, rxPhy, status);
        }

        @Override
        public void onPhyRead(BluetoothGatt g, int txPhy, int rxPhy, int status) {
            app.onPhyRead(g, txPhy, rxPhy, status);
        }

        @Override
        public void onConnectionUpdated(BluetoothGatt g, int interval, int latency, int timeout, int status) {
            app.onConnectionUpdated(g, interval, latency, timeout, status);
        }

        @Override
        public void onServiceChanged(BluetoothGatt g) {
            app.onServiceChanged(g);
        }

        @Override
        public void onSubrateChange(BluetoothGatt g, int subrateFactor, int peripheralLatency,
                                    int contNum, int timeout, int status) {
            app.onSubrateChange(g, subrateFactor, peripheralLatency, contNum, timeout, status);
        }
    }
}

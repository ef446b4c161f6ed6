package devices;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.LongSupplier;

/**
 * Stand-in helper (not part of the app): the radio between the app and the device stand-ins,
 * made of Robolectric's own Bluetooth shadows (no custom shadow class needed).
 *
 * <ul>
 *   <li>Scanning: each peer's advertisement is a {@link ScanResult} (its raw scan record parsed by
 *   {@link ScanRecord#parseFromBytes}) kept in {@link ShadowBluetoothLeScanner}'s result set,
 *   which the shadow hands to every scan started with no native filters (what Nordic's
 *   scanner-compat passes for the app's name-prefix scans) or with a filter it matches. A changed
 *   advertisement replaces the old one in that set and is also delivered to scans running now.</li>
 *   <li>Connecting: {@link ShadowBluetoothDevice#setGattConnectionInterceptor} sees each
 *   {@code connectGatt}; the new {@link ShadowBluetoothGatt} gets the peer's services as
 *   discoverable, its notify characteristics allowed, and a {@link GattLink} relay in front of the
 *   app's callback. A moment later (main looper) the link comes up if the peer is in range and
 *   Bluetooth is on; otherwise the app's connect request runs into its own timeout.</li>
 * </ul>
 */
public final class Air {

    private static final boolean LOG = !"false".equals(System.getProperty("devices.log"));
    private static final boolean TRACE = "true".equals(System.getProperty("devices.trace"));

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, Peer> peers = new ConcurrentHashMap<>();
    /**
     * The app's clock: {@code System.currentTimeMillis()}. Robolectric instruments only the
     * android framework (and configured packages), so in the app's classes and here this is the
     * real wall clock, whatever the main looper's SystemClock says.
     */
    private volatile LongSupplier clock = () -> System.currentTimeMillis();
    /** Time the devices have lived on beyond that clock (see {@link Devices#elapse}). */
    private volatile long ahead;

    Air(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    Handler main() {
        return main;
    }

    Context context() {
        return context;
    }

    long now() {
        return clock.getAsLong() + ahead;
    }

    synchronized void elapse(long ms) {
        ahead += Math.max(0, ms);
    }

    void setClock(LongSupplier clock) {
        this.clock = clock;
    }

    static void log(String message) {
        if (LOG) {
            System.out.println("[devices] " + message);
        }
    }

    static void trace(String message) {
        if (TRACE) {
            System.out.println("[devices] " + message);
        }
    }

    @SuppressWarnings("deprecation")
    static BluetoothAdapter adapter() {
        return BluetoothAdapter.getDefaultAdapter();
    }

    Collection<Peer> peers() {
        return peers.values();
    }

    // ------------------------------------------------------------------ peers

    void add(Peer peer) {
        peers.put(peer.address(), peer);
        peer.air = this;
        BluetoothDevice device = adapter().getRemoteDevice(peer.address());
        ShadowBluetoothDevice sd = Shadow.extract(device);
        sd.setType(BluetoothDevice.DEVICE_TYPE_LE);
        sd.setGattConnectionInterceptor(gatt -> onNewGatt(peer, gatt));
        refresh(peer);
        log("added " + peer);
    }

    void remove(Peer peer) {
        peer.disconnect();
        peers.remove(peer.address());
        BluetoothDevice device = adapter().getRemoteDevice(peer.address());
        ShadowBluetoothDevice sd = Shadow.extract(device);
        sd.setGattConnectionInterceptor(null);
        Set<ScanResult> set = scanResultSet();
        if (set != null) {
            set.removeIf(r -> r.getDevice().getAddress().equals(peer.address()));
        }
        peer.air = null;
    }

    /**
     * Puts the peer's current advertisement (or its absence) where scans find it: at once on the
     * main thread, else posted there (the shadow's result set is a plain HashSet the app's scans
     * read on the main thread).
     */
    void refresh(Peer peer) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            refreshNow(peer);
        } else {
            main.post(() -> refreshNow(peer));
        }
    }

    /** Forgets a peer of an earlier test (its sandbox is gone): no callbacks, no shadow calls. */
    void forget(Peer peer) {
        peers.remove(peer.address());
        for (GattLink l : new ArrayList<>(peer.links())) {
            l.close();
        }
        peer.links().clear();
        peer.air = null;
    }

    @SuppressWarnings("deprecation")
    private void refreshNow(Peer peer) {
        BluetoothDevice device = adapter().getRemoteDevice(peer.address());
        ShadowBluetoothDevice sd = Shadow.extract(device);
        sd.setName(peer.name());
        Set<ScanResult> set = scanResultSet();
        if (set == null) {
            return; // Bluetooth off: synced again when it is switched on
        }
        set.removeIf(r -> r.getDevice().getAddress().equals(peer.address()));
        if (!peer.inRange() || !peers.containsKey(peer.address())) {
            return;
        }
        ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(peer.advertisingData()),
                peer.rssi(), SystemClock.elapsedRealtimeNanos());
        set.add(result);
        // scans running now hear the new advertisement too
        ShadowBluetoothLeScanner ss = shadowScanner();
        if (ss != null) {
            for (ShadowBluetoothLeScanner.ScanParams p : new ArrayList<>(ss.getActiveScans())) {
                ScanCallback cb = p.scanCallback();
                if (cb != null && matches(p.scanFilters(), result)) {
                    main.post(() -> {
                        if (ss.getScanCallbacks().contains(cb)) {
                            // Every advertisement pushed to a running scan arrives as
                            // CALLBACK_TYPE_ALL_MATCHES, whatever callback type the scan's
                            // ScanSettings asked for. Android instead honours first-match and
                            // match-lost settings, so a scan set up that way gets different
                            // callbacks here.
                            cb.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
                        }
                    });
                }
            }
        }
    }

    private static boolean matches(List<ScanFilter> filters, ScanResult r) {
        if (filters == null || filters.isEmpty()) {
            return true;
        }
        for (ScanFilter f : filters) {
            if (f.matches(r)) {
                return true;
            }
        }
        return false;
    }

    private static ShadowBluetoothLeScanner shadowScanner() {
        BluetoothAdapter a = adapter();
        BluetoothLeScanner s = a == null || !a.isEnabled() ? null : a.getBluetoothLeScanner();
        return s == null ? null : Shadow.extract(s);
    }

    /** The shadow's private result set (no public way to replace or remove a result). */
    private static Set<ScanResult> scanResultSet() {
        ShadowBluetoothLeScanner ss = shadowScanner();
        return ss == null ? null : ReflectionHelpers.getField(ss, "scanResults");
    }

    // ------------------------------------------------------------------ Bluetooth on / off

    void setBluetoothEnabled(boolean on) {
        BluetoothAdapter a = adapter();
        ShadowBluetoothAdapter sa = Shadow.extract(a);
        boolean was = a.isEnabled();
        if (was == on) {
            if (on) {
                for (Peer p : peers.values()) {
                    refresh(p);
                }
            }
            return;
        }
        if (!on) {
            for (Peer p : peers.values()) {
                for (GattLink l : new ArrayList<>(p.links())) {
                    l.drop(GattLink.STATUS_TIMEOUT);
                }
            }
            // nothing is heard with the radio off (the shadow's scanner would still hand out what it holds)
            Set<ScanResult> set = scanResultSet();
            if (set != null) {
                set.clear();
            }
        }
        sa.setEnabled(on);
        if (on) {
            for (Peer p : peers.values()) {
                refresh(p);
            }
        }
        Intent i = new Intent(BluetoothAdapter.ACTION_STATE_CHANGED);
        // The adapter jumps straight between STATE_OFF and STATE_ON in one broadcast here, unlike
        // a real Android adapter, which also broadcasts STATE_TURNING_ON or STATE_TURNING_OFF in
        // between, so receivers that wait for those intermediate states never see them.
        i.putExtra(BluetoothAdapter.EXTRA_PREVIOUS_STATE, on ? BluetoothAdapter.STATE_OFF : BluetoothAdapter.STATE_ON);
        i.putExtra(BluetoothAdapter.EXTRA_STATE, on ? BluetoothAdapter.STATE_ON : BluetoothAdapter.STATE_OFF);
        context.sendBroadcast(i);
        log("Bluetooth " + (on ? "on" : "off"));
    }

    // ------------------------------------------------------------------ connections

    private void onNewGatt(Peer peer, BluetoothGatt gatt) {
        ShadowBluetoothGatt sg = Shadow.extract(gatt);
        List<BluetoothGattService> services = peer.buildServices();
        GattLink link = new GattLink(this, peer, gatt, sg, sg.getGattCallback(), services);
        sg.setGattCallback(link.relay);
        for (BluetoothGattService s : services) {
            sg.addDiscoverableService(s);
            for (BluetoothGattCharacteristic c : s.getCharacteristics()) {
                if ((c.getProperties() & (BluetoothGattCharacteristic.PROPERTY_NOTIFY
                        | BluetoothGattCharacteristic.PROPERTY_INDICATE)) != 0) {
                    sg.allowCharacteristicNotification(c);
                }
            }
        }
        log(peer.name() + ": connectGatt from the app");
        main.postDelayed(() -> {
            BluetoothAdapter a = adapter();
            if (peer.inRange() && peers.containsKey(peer.address()) && a != null && a.isEnabled()) {
                link.establish();
            } else {
                log(peer.name() + ": not reachable, connection does not come up");
            }
        }, peer.connectDelay());
    }
}

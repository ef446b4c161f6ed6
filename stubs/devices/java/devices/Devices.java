package devices;

import android.Manifest;
import android.app.Application;
import android.content.Context;

import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.LongSupplier;

/**
 * Stand-in for the app's Bluetooth devices (not part of the app): the entry point a Robolectric
 * test or the start command calls. It switches the (shadowed) Bluetooth adapter on, grants the
 * Bluetooth / location permissions a user would grant, and puts a ring, a coaster and a cuff "in
 * the air": they show up in the app's BLE scans, take its GATT connections and answer its frames
 * (see {@link RingPeer}, {@link CoasterPeer}, {@link CuffPeer}; {@link Air} for how this sits on
 * Robolectric's Bluetooth shadows). It also gives the phone a step counter sensor ({@link
 * PhoneStepCounter}). All of them measure the same simulated person ({@link Wearer}).
 *
 * <pre>
 *   Devices d = Devices.install(ApplicationProvider.getApplicationContext());
 *   d.ring().address();   d.ring().name();   d.ring().qrText();   // "i37-v2-B…##C4:7F:…"
 *   ... drive the app; let the main looper run (shadowOf(getMainLooper()).idleFor(...)) ...
 *   d.ring().recordCount();  d.ring().setWorn(false);  d.cuff().setInRange(false);
 *   d.setBluetoothEnabled(false);
 * </pre>
 * Everything the devices send reaches the app on the main looper, so a test must let it run
 * ({@code idleFor}: the link comes up 30 ms after connectGatt, Nordic's library waits a little
 * before service discovery).
 *
 * <p>Time: the devices read the app's clock, {@code System.currentTimeMillis()}, which in the app's
 * classes is the real wall clock (Robolectric rewrites that call only in the android framework;
 * idling the main looper does not move it). To let the wearer live on - new heart rates, steps,
 * drinks - call {@link #elapse}: the devices' time runs ahead of the app's, as a ring's own clock
 * may; the app maps everything through the uptime it reads, so the newest record still lands at
 * the app's "now".
 */
public final class Devices {

    private static volatile Devices current;

    private final Air air;
    private final Wearer wearer;
    private final List<Peer> peers = new ArrayList<>();
    private RingPeer ring;
    private CoasterPeer coaster;
    private CuffPeer cuff;
    private PhoneStepCounter phone;

    private Devices(Context context, long seed, LongSupplier clock) {
        this.air = new Air(context);
        if (clock != null) {
            air.setClock(clock);
        }
        this.wearer = new Wearer(seed);
    }

    /** One ring, one coaster and one cuff, for the default wearer. */
    public static Devices install(Context context) {
        return install(context, 37L, null);
    }

    /**
     * @param seed  the wearer (and so every value measured, the addresses and names)
     * @param clock the devices' clock in epoch ms, or null for {@code System.currentTimeMillis()}
     */
    public static Devices install(Context context, long seed, LongSupplier clock) {
        forgetPrevious();
        Devices d = new Devices(context, seed, clock);
        grantBluetoothPermissions(context);
        d.air.setBluetoothEnabled(true);
        long now = d.air.now();
        d.ring = d.addRing(d.name("i37-v2-B", 0), d.address(0), 8 * 3_600_000L);
        d.coaster = d.addCoaster(d.name("LVWT-", 1), d.address(1), 30 * 3_600_000L);
        d.cuff = d.addCuff(d.name("RBP-", 2), d.address(2));
        d.cuff.measure();
        d.phone = new PhoneStepCounter(context, d.air, d.wearer, 30 * 3_600_000L);
        current = d;
        Air.log("ring " + d.ring.name() + " " + d.ring.address() + ", coaster " + d.coaster.name()
                + " " + d.coaster.address() + ", cuff " + d.cuff.name() + " " + d.cuff.address()
                + ", clock " + now);
        return d;
    }

    /** A radio with no device in it yet (add them with {@link #addRing} etc.). */
    public static Devices empty(Context context, long seed, LongSupplier clock) {
        forgetPrevious();
        Devices d = new Devices(context, seed, clock);
        grantBluetoothPermissions(context);
        d.air.setBluetoothEnabled(true);
        current = d;
        return d;
    }

    /**
     * A set installed earlier in this JVM (an earlier test: Robolectric keeps statics of the
     * sandbox between tests, but resets the Bluetooth shadows) is dropped without calling into
     * that test's objects.
     */
    private static void forgetPrevious() {
        Devices old = current;
        if (old != null) {
            for (Peer p : old.peers) {
                old.air.forget(p);
            }
            old.peers.clear();
            current = null;
        }
    }

    /** The last installed set, or null. */
    public static Devices current() {
        return current;
    }

    /** Grants what {@code BleUtil.checkPermissions} asks for (location, BLUETOOTH_SCAN / _CONNECT). */
    public static void grantBluetoothPermissions(Context context) {
        Application app = (Application) context.getApplicationContext();
        // Robolectric grants these permissions directly, so the app never sees the runtime
        // permission dialog that Android 6 and later shows before a user grants location or
        // Bluetooth permissions.
        Shadows.shadowOf(app).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT);
    }

    // ------------------------------------------------------------------ the devices

    public RingPeer ring() {
        return ring;
    }

    public CoasterPeer coaster() {
        return coaster;
    }

    public CuffPeer cuff() {
        return cuff;
    }

    public Wearer wearer() {
        return wearer;
    }

    /** The phone's step counter sensor (TYPE_STEP_COUNTER), null in {@link #empty} sets. */
    public PhoneStepCounter phone() {
        return phone;
    }

    public List<Peer> all() {
        return new ArrayList<>(peers);
    }

    /** Another ring (e.g. a second one to switch to); {@code bootedAgoMs} of records on it. */
    public RingPeer addRing(String name, String address, long bootedAgoMs) {
        RingPeer r = new RingPeer(address, name, wearer, air.now(), bootedAgoMs);
        add(r);
        return r;
    }

    public CoasterPeer addCoaster(String name, String address, long onSinceMs) {
        CoasterPeer c = new CoasterPeer(address, name, wearer, air.now(), onSinceMs);
        add(c);
        return c;
    }

    public CuffPeer addCuff(String name, String address) {
        CuffPeer c = new CuffPeer(address, name, wearer);
        add(c);
        return c;
    }

    /** Any other peer written for a test. */
    public <P extends Peer> P add(P peer) {
        peers.add(peer);
        air.add(peer);
        return peer;
    }

    /** Takes a device away for good (its links drop, it no longer advertises). */
    public void remove(Peer peer) {
        peers.remove(peer);
        air.remove(peer);
    }

    /**
     * Switches the phone's Bluetooth on or off (adapter state, ACTION_STATE_CHANGED broadcast,
     * open links lost when switched off).
     */
    public void setBluetoothEnabled(boolean on) {
        air.setBluetoothEnabled(on);
    }

    /** The devices' time (epoch ms). */
    public long now() {
        return air.now();
    }

    /** Lets the devices' (and the wearer's) time run on by {@code ms}. */
    public Devices elapse(long ms) {
        air.elapse(ms);
        return this;
    }

    public Devices elapse(java.time.Duration d) {
        return elapse(d.toMillis());
    }

    /** Removes every device from the air (links dropped, advertisements gone). */
    public void uninstall() {
        for (Peer p : new ArrayList<>(peers)) {
            try {
                air.remove(p);
            } catch (RuntimeException e) {
                // the sandbox (adapter) of an earlier test may be gone already
            }
        }
        peers.clear();
        if (current == this) {
            current = null;
        }
    }

    // ------------------------------------------------------------------ names and addresses

    private String address(int index) {
        int a = (int) (wearer.noise(50 + index, 0) * 0xFFFF);
        int b = (int) (wearer.noise(60 + index, 0) * 0xFFFF);
        return String.format(Locale.US, "C4:7F:%02X:%02X:%02X:%02X",
                (a >> 8) & 0xFF, a & 0xFF, (b >> 8) & 0xFF, (b & 0xFC) | index);
    }

    private String name(String prefix, int index) {
        String addr = address(index);
        return prefix + addr.substring(12, 14) + addr.substring(15, 17);
    }
}

package devices;

import android.bluetooth.BluetoothGattService;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the LVWT smart water coaster (not part of the app), answering the app's coaster
 * protocol ({@code com.draneren.coaster.CoasterProtocol} / {@code bt.CoasterLogic} and the beans
 * {@code CoasterInfoBean}, {@code DataBean}) over BLE service 86530001-43e6-47b7-9cb0-5fc21d4ae340
 * (notify 86530003 with its 0x2902 descriptor, write 86530004). It advertises "LVWT-…", the prefix
 * the app scans for.
 *
 * <p>It weighs every drink its {@link Wearer} takes from the cup (about one an hour while awake;
 * coffee in the morning, tea in the afternoon, milk in the evening, otherwise water) and keeps
 * them as records since it was switched on or last cleared, seconds since boot. A drink's mode is
 * the drink type the wearer poured, unless the mode was set (by the app's SET_MODE or the button,
 * {@link #pressModeButton()}): then every later drink takes that mode. Modes: 0 water, 1 tea,
 * 2 coffee, 3 milk, 4 other (the server stand-in reads them so).
 *
 * <p>Answers (reply type = request + 1, one-byte length, little-endian):
 * <pre>
 * 0x20 INFO            → 0x21 u8 battery, u32 records, u8 flags (0 = ok), u8 mode, u32 uptime s,
 *                             u8 protocol, u8 software, u8 hardware
 * 0x30 READ DATA       → 0x31 × n: u32 packet index, u8 count, count × {u8 mode, u32 ml, u32 s since boot}
 *                        then 0x32 end: u32 records sent
 * 0x34 CLEAR           → 0x35 u8 0 (the app takes anything but 1 as success)
 * 0x40 SET MODE [m]    → 0x41 u8 0 ok / 1 mode out of range (0..4)
 * 0x42 SET VALUE [t,v] → 0x43 u8 0 (value v stored for setting t)
 * pushes: 0x37 DATA UPDATE i32 new records (after {@link #drink}), app acks 0x36;
 *         0x39 MODE SWITCH i8 mode (after {@link #pressModeButton}), app acks 0x38
 * bad frame / unknown type → 0x01 u8 type, u8 1 checksum / 2 unknown / 3 length
 * </pre>
 */
public final class CoasterPeer extends Peer {

    public static final UUID SERVICE = UUID.fromString("86530001-43e6-47b7-9cb0-5fc21d4ae340");
    public static final UUID NOTIFY = UUID.fromString("86530003-43e6-47b7-9cb0-5fc21d4ae340");
    public static final UUID WRITE = UUID.fromString("86530004-43e6-47b7-9cb0-5fc21d4ae340");

    public static final int T_ERROR = 0x01;
    public static final int T_INFO = 0x20;
    public static final int T_READ_DATA = 0x30;
    public static final int T_READ_DATA_RESP = 0x31;
    public static final int T_READ_DATA_END = 0x32;
    public static final int T_CLEAR = 0x34;
    public static final int T_DATA_UPDATE_ACK = 0x36;
    public static final int T_DATA_UPDATE = 0x37;
    public static final int T_MODE_SWITCH_ACK = 0x38;
    public static final int T_MODE_SWITCH = 0x39;
    public static final int T_SET_MODE = 0x40;
    public static final int T_SET_MODE_VALUE = 0x42;

    public static final int WATER = 0, TEA = 1, COFFEE = 2, MILK = 3, OTHER = 4;

    private static final long HOUR = 3_600_000L;
    private static final int PER_FRAME = 20;
    private static final double DRAIN_PER_HOUR = 0.12;

    private final long bootTime;
    private long recordsSince;
    private final List<Wearer.Drink> poured = new ArrayList<>();
    private int mode = WATER;
    private long modeSetAt = Long.MAX_VALUE;
    private final int[] settings = new int[256];
    private long chargedAt;
    private double levelAtCharge = 100;
    private int protocolVersion = 1;
    private int softwareVersion = 6;
    private int hardwareVersion = 2;
    private int unackedUpdates;
    private int unackedModeSwitches;
    private int packets;
    private long replyDelayMs;

    public CoasterPeer(String address, String name, Wearer wearer, long now, long onSinceMs) {
        super(address, name, wearer);
        this.bootTime = now - Math.max(0, onSinceMs);
        this.recordsSince = bootTime;
        this.chargedAt = now - (long) ((10 + 60 * wearer.noise(42, 1)) * HOUR);
    }

    // ------------------------------------------------------------------ API for tests / the host

    public String qrText() {
        return name() + "##" + address();
    }

    public long bootTime() {
        return bootTime;
    }

    public synchronized int battery() {
        double level = levelAtCharge - DRAIN_PER_HOUR * (now() - chargedAt) / HOUR;
        return (int) Math.max(1, Math.min(100, Math.round(level)));
    }

    public synchronized CoasterPeer setBattery(int percent) {
        levelAtCharge = Math.max(1, Math.min(100, percent));
        chargedAt = now();
        return this;
    }

    public synchronized int mode() {
        return mode;
    }

    /** A value the app stored with SET MODE VALUE (0 when never set). */
    public synchronized int setting(int type) {
        return settings[type & 0xFF];
    }

    public synchronized CoasterPeer setReplyDelay(long ms) {
        this.replyDelayMs = Math.max(0, ms);
        return this;
    }

    /** Records the coaster holds now (what READ DATA would send), oldest first. */
    public synchronized List<Wearer.Drink> storedDrinks() {
        return drinks(now());
    }

    public synchronized int recordCount() {
        return drinks(now()).size();
    }

    /** Pushes sent that the app has not acknowledged yet: {data updates, mode switches}. */
    public synchronized int[] unacknowledged() {
        return new int[] {unackedUpdates, unackedModeSwitches};
    }

    /**
     * The wearer drinks {@code ml} of {@code kind} now (beside the drinks of the simulated day);
     * a connected app listening for it gets a DATA UPDATE push.
     */
    public synchronized Wearer.Drink drink(int ml, int kind) {
        Wearer.Drink d = new Wearer.Drink(now(), ml, kind);
        poured.add(d);
        push(T_DATA_UPDATE, new Frames.Le().i32(1).toBytes());
        unackedUpdates++;
        return d;
    }

    /** The button on the coaster: next mode (0..4, then 0), pushed as MODE SWITCH. */
    public synchronized int pressModeButton() {
        mode = (mode + 1) % 5;
        modeSetAt = now();
        push(T_MODE_SWITCH, new byte[] {(byte) mode});
        unackedModeSwitches++;
        return mode;
    }

    // ------------------------------------------------------------------ stored drinks

    private List<Wearer.Drink> drinks(long now) {
        long from = Math.max(recordsSince, bootTime);
        List<Wearer.Drink> all = new ArrayList<>();
        for (Wearer.Drink d : wearer().drinks(from + 1, now + 1)) {
            all.add(d.time >= modeSetAt ? new Wearer.Drink(d.time, d.ml, mode) : d);
        }
        for (Wearer.Drink d : poured) {
            if (d.time > from && d.time <= now) {
                all.add(d);
            }
        }
        all.sort(Comparator.comparingLong(d -> d.time));
        return all;
    }

    // ------------------------------------------------------------------ GATT

    @Override
    protected UUID serviceUuid() {
        return SERVICE;
    }

    @Override
    protected List<BluetoothGattService> buildServices() {
        return Collections.singletonList(notifyWriteService(SERVICE, NOTIFY, WRITE));
    }

    private void push(int type, byte[] payload) {
        sendToAll(NOTIFY, Frames.coaster(type, payload));
    }

    private void reply(GattLink link, int type, byte[] payload) {
        byte[] f = Frames.coaster(type, payload);
        Air.trace(name() + " -> " + Frames.hex(f));
        link.notify(NOTIFY, f, replyDelayMs);
    }

    @Override
    protected synchronized void onWrite(GattLink link, UUID characteristic, byte[] frame) {
        if (!WRITE.equals(characteristic)) {
            return;
        }
        if (frame.length < 5 || !Frames.valid(frame)) {
            reply(link, T_ERROR, new byte[] {frame.length > 1 ? frame[1] : 0, 1});
            return;
        }
        int type = Frames.type(frame);
        byte[] p = Frames.coasterPayload(frame);
        long now = now();
        switch (type) {
            case T_INFO:
                reply(link, T_INFO + 1, new Frames.Le()
                        .u8(battery())
                        .i32(drinks(now).size())
                        .u8(0)
                        .u8(mode)
                        .i32(Math.floorDiv(now - bootTime, 1000L))
                        .u8(protocolVersion)
                        .u8(softwareVersion)
                        .u8(hardwareVersion)
                        .toBytes());
                break;
            case T_READ_DATA:
                readData(link, now);
                break;
            case T_CLEAR:
                recordsSince = now;
                poured.removeIf(d -> d.time <= now);
                reply(link, T_CLEAR + 1, new byte[] {0});
                break;
            case T_SET_MODE:
                if (p.length >= 1 && p[0] >= 0 && p[0] <= 4) {
                    mode = p[0];
                    modeSetAt = now;
                    reply(link, T_SET_MODE + 1, new byte[] {0});
                } else {
                    reply(link, T_SET_MODE + 1, new byte[] {1});
                }
                break;
            case T_SET_MODE_VALUE:
                if (p.length >= 2) {
                    settings[p[0] & 0xFF] = p[1] & 0xFF;
                    reply(link, T_SET_MODE_VALUE + 1, new byte[] {0});
                } else {
                    reply(link, T_SET_MODE_VALUE + 1, new byte[] {1});
                }
                break;
            case T_DATA_UPDATE_ACK:
                unackedUpdates = Math.max(0, unackedUpdates - 1);
                break;
            case T_MODE_SWITCH_ACK:
                unackedModeSwitches = Math.max(0, unackedModeSwitches - 1);
                break;
            default:
                reply(link, T_ERROR, new byte[] {(byte) type, 2});
        }
    }

    private void readData(GattLink link, long now) {
        List<Wearer.Drink> list = drinks(now);
        for (int i = 0; i < list.size(); i += PER_FRAME) {
            List<Wearer.Drink> chunk = list.subList(i, Math.min(list.size(), i + PER_FRAME));
            Frames.Le f = new Frames.Le().i32(packets++).u8(chunk.size());
            for (Wearer.Drink d : chunk) {
                f.u8(d.kind).i32(d.ml).i32(Math.floorDiv(d.time - bootTime, 1000L));
            }
            reply(link, T_READ_DATA_RESP, f.toBytes());
        }
        reply(link, T_READ_DATA_END, new Frames.Le().i32(list.size()).toBytes());
        Air.log(name() + ": sent " + list.size() + " drinks" + (list.isEmpty() ? ""
                : " (" + Instant.ofEpochMilli(list.get(0).time) + " .. "
                + Instant.ofEpochMilli(list.get(list.size() - 1).time) + ")"));
    }
}

/*
 * Plays the ring's side of the GATT link: onWrite checks each frame, dispatches on its type and
 * answers through reply(), which notifies on FFF1 after the reply delay plus any measuring delay.
 * State shared across calls (plans, off-wrist spans, battery charge point, the record cutoff and
 * the motion stream) is guarded by the instance lock. The Stream runnable takes the same lock on
 * each tick before it reposts itself on the main looper. Stored data come from records(), which
 * walks each type's interval from the later of boot and the last CLEAR up to now.
 */
package devices;

import android.bluetooth.BluetoothGattService;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the i37 smart ring (not part of the app), answering the app's ring protocol
 * ({@code com.draneren.smart_ring.SmartRingProtocol} / {@code SmartRingLogic} and the beans in
 * {@code smart_ring.bean}) over BLE service 0000FFF0 (notify FFF1 with its 0x2902 descriptor, write
 * FFF2). It advertises its name ("i37-…", the prefix the app's scans look for) and the FFF0 UUID.
 *
 * <p>It stores what it measured on its {@link Wearer} since it booted (or since the app last
 * cleared it): heart rate every 10 min, SpO2 / temperature / HRV every 30 min, sleep depth every
 * 10 min while asleep, steps per quarter hour, each only while worn and while the slot is enabled
 * in that type's measurement plan (the 36-byte masks of CONFIG, one bit per 5-minute slot of the
 * day, first slot in the high bit of the first byte). Records are kept as seconds since boot, as
 * the app's parsers expect. Battery drains with time since the last charge.
 *
 * <p>Answers (reply type = request + 1, payload little-endian):
 * <pre>
 * 0x40 INFO [u32 app time s]     → 0x41 i32 records, u8 battery, u8 protocol, u8 software,
 *                                       u8 hardware, i32 charges, 6-byte MAC, u32 uptime s
 * 0x42 READ [i32 from, i32 to]   → 0x43 × n: u16 count, count × {u8 type, i32 s since boot, data}
 *                                   (1 HR u8 · 2 SpO2 u8 · 3 temp u8 neg,u8 int,u8 hundredths ·
 *                                    4 sleep i8 depth,i8 manual · 5 steps u16 · 6 HRV u8 ms,u16 RR ms)
 *                                   then 0x45 end: i32 records sent
 * 0x46 CLEAR                     → 0x47 u8 1
 * 0x48 WEAR CHECK                → 0x49 u8 1 worn / 0 not
 * 0x50 SET NAME [ASCII 1..20]    → 0x51 u8 1 ok / 0 refused (advertises the new name)
 * 0x60 RT heart rate             → 0x61 i32 s since boot, u8 bpm      (0 when not worn)
 * 0x62 RT SpO2                   → 0x63 i32, u8 %                     (0 when not worn)
 * 0x64 RT temperature            → 0x65 i32, u8 neg, u8 int, u8 hundredths
 * 0x68 RT steps                  → 0x69 i32, u16 steps today
 * 0x70 RT HRV                    → 0x71 i32, u8 HRV ms, u16 RR ms
 * 0x72 RT motion [acc, gyro, 4, 2, u16 Hz] → with gyro 1: stream of 0x73 i8 mode (1 = acc on),
 *                                   i32 x, i32 y, i32 z at that rate, until a 0x72 with gyro 0,
 *                                   notifications off or the link drops
 * 0x20 SET CONFIG [type, 36 B]   → 0x21 u8 type, u8 1 ok / 0 refused
 * 0x22 GET CONFIG [type]         → 0x23 u8 type, 36-byte plan
 * 0x90 OTA MODE                  → 0x91 u8 1 (flag only: firmware transfer is not emulated)
 * bad checksum / unknown type / short payload → 0x01 u8 type, u8 1 checksum / 2 unknown / 3 length
 * </pre>
 * Frames are sent whole in one notification (longest data frame 246 bytes); the app never raises
 * the MTU, which Robolectric's GATT shadow does not enforce.
 */
public final class RingPeer extends Peer {

    public static final UUID SERVICE = UUID.fromString("0000FFF0-0000-1000-8000-00805F9B34FB");
    public static final UUID NOTIFY = UUID.fromString("0000FFF1-0000-1000-8000-00805F9B34FB");
    public static final UUID WRITE = UUID.fromString("0000FFF2-0000-1000-8000-00805F9B34FB");

    public static final int T_ERROR = 0x01;
    public static final int T_SET_CONFIG = 0x20;
    public static final int T_GET_CONFIG = 0x22;
    public static final int T_INFO = 0x40;
    public static final int T_READ_DATA = 0x42;
    public static final int T_READ_DATA_RESP = 0x43;
    public static final int T_READ_DATA_END = 0x45;
    public static final int T_CLEAR = 0x46;
    public static final int T_WEAR = 0x48;
    public static final int T_SET_NAME = 0x50;
    public static final int T_RT_HEART_RATE = 0x60;
    public static final int T_RT_SPO2 = 0x62;
    public static final int T_RT_TEMPERATURE = 0x64;
    public static final int T_RT_STEPS = 0x68;
    public static final int T_RT_HRV = 0x70;
    public static final int T_RT_MOTION = 0x72;
    public static final int T_OTA = 0x90;

    /** Record / config data types. */
    public static final int HEART_RATE = 1, SPO2 = 2, TEMPERATURE = 3, SLEEP = 4, STEPS = 5, HRV = 6;

    private static final long MINUTE = 60_000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long[] INTERVAL = {0, 10 * MINUTE, 30 * MINUTE, 30 * MINUTE, 10 * MINUTE, 15 * MINUTE, 30 * MINUTE};
    /** The ring's flash holds this many records; older ones are overwritten. */
    public static final int CAPACITY = 4000;
    private static final int MAX_DATA_PAYLOAD = 240;
    private static final double DRAIN_PER_HOUR = 0.45;

    /** One stored measurement. */
    public static final class Record {
        public final int type;
        public final long time;
        final byte[] data;

        Record(int type, long time, byte[] data) {
            this.type = type;
            this.time = time;
            this.data = data;
        }

        public byte[] data() {
            return data.clone();
        }

        @Override
        public String toString() {
            return "Record{type " + type + ", " + Instant.ofEpochMilli(time) + ", " + Frames.hex(data) + "}";
        }
    }

    private final long bootTime;
    private long recordsSince;
    private long chargedAt;
    private double levelAtCharge;
    private int charges;
    private int protocolVersion = 2;
    private int softwareVersion = 14;
    private int hardwareVersion = 3;
    private final byte[][] plans = new byte[7][];
    private final List<long[]> offWrist = new ArrayList<>();
    private boolean otaMode;
    private long appClock = -1;
    private long replyDelayMs;
    private long measureDelayMs;
    private Stream stream;

    /**
     * @param bootedAgoMs how long the ring has been on before this moment (its records start then)
     */
    public RingPeer(String address, String name, Wearer wearer, long now, long bootedAgoMs) {
        super(address, name, wearer);
        this.bootTime = now - Math.max(0, bootedAgoMs);
        this.recordsSince = bootTime;
        // charged some hours before: 80..98 % now
        long sinceCharge = (long) ((4 + 36 * wearer.noise(40, 1)) * HOUR);
        this.chargedAt = now - sinceCharge;
        this.levelAtCharge = 100;
        this.charges = 3 + (int) (wearer.noise(41, 1) * 40);
        for (int t = 1; t <= 6; t++) {
            plans[t] = new byte[36];
            Arrays.fill(plans[t], (byte) 0xFF);
        }
    }

    // ------------------------------------------------------------------ API for tests / the host

    /** Text of the QR code on the ring's box, in the app's {@code name##mac} form. */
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

    /** Sets the battery level as of now (it drains on from there). */
    public synchronized RingPeer setBattery(int percent) {
        levelAtCharge = Math.max(1, Math.min(100, percent));
        chargedAt = now();
        return this;
    }

    /** Puts the ring on its charger until full: 100 %, one more charge cycle. */
    public synchronized RingPeer charge() {
        levelAtCharge = 100;
        chargedAt = now();
        charges++;
        return this;
    }

    public synchronized int charges() {
        return charges;
    }

    public synchronized RingPeer setVersions(int protocol, int software, int hardware) {
        this.protocolVersion = protocol;
        this.softwareVersion = software;
        this.hardwareVersion = hardware;
        return this;
    }

    public synchronized int softwareVersion() {
        return softwareVersion;
    }

    public synchronized int hardwareVersion() {
        return hardwareVersion;
    }

    /** Takes the ring off (nothing is measured) or puts it back on, from now. */
    public synchronized RingPeer setWorn(boolean worn) {
        long now = now();
        long[] open = offWrist.isEmpty() ? null : offWrist.get(offWrist.size() - 1);
        boolean currentlyOff = open != null && open[1] == Long.MAX_VALUE;
        if (!worn && !currentlyOff) {
            offWrist.add(new long[] {now, Long.MAX_VALUE});
        } else if (worn && currentlyOff) {
            open[1] = now;
        }
        return this;
    }

    public synchronized boolean worn() {
        return wornAt(now());
    }

    /** The 36-byte measurement plan of a data type (1..6). */
    public synchronized byte[] plan(int type) {
        return plans[type].clone();
    }

    /** The app switched the ring to firmware-update mode (0x90). */
    public synchronized boolean otaMode() {
        return otaMode;
    }

    /** The time the app last wrote with INFO (epoch ms), or -1. */
    public synchronized long appClock() {
        return appClock;
    }

    /** Delay before every reply (ms on the main looper); 0 = next turn of the looper. */
    public synchronized RingPeer setReplyDelay(long ms) {
        this.replyDelayMs = Math.max(0, ms);
        return this;
    }

    /** Extra delay before a realtime measurement's reply, as a real ring takes seconds to measure. */
    public synchronized RingPeer setMeasureDelay(long ms) {
        this.measureDelayMs = Math.max(0, ms);
        return this;
    }

    public synchronized boolean motionStreaming() {
        return stream != null;
    }

    /** Everything the ring has stored now (what READ DATA would send), oldest first. */
    public synchronized List<Record> storedRecords() {
        return records(now());
    }

    public synchronized int recordCount() {
        return records(now()).size();
    }

    /** Seconds since boot as the ring stamps its records. */
    public int secondsSinceBoot(long time) {
        return (int) Math.floorDiv(time - bootTime, 1000L);
    }

    // ------------------------------------------------------------------ the stored records

    private boolean wornAt(long t) {
        for (long[] off : offWrist) {
            if (t >= off[0] && t < off[1]) {
                return false;
            }
        }
        return true;
    }

    private boolean planned(int type, long t) {
        ZonedDateTime z = Instant.ofEpochMilli(t).atZone(ZoneId.systemDefault());
        int slot = (z.getHour() * 60 + z.getMinute()) / 5;
        return (plans[type][slot / 8] & (0x80 >> (slot % 8))) != 0;
    }

    /**
     * Unlike a real ring's flash, nothing is stored here: every call rebuilds the list from the
     * Wearer, so a plan changed by SET CONFIG also changes which past slots appear. The CAPACITY
     * cut only trims the returned list, keeping the newest records.
     */
    private List<Record> records(long now) {
        List<Record> out = new ArrayList<>();
        Wearer w = wearer();
        for (int type = 1; type <= 6; type++) {
            long step = INTERVAL[type];
            long first = Math.floorDiv(Math.max(recordsSince, bootTime), step) * step + step;
            for (long t = first; t <= now; t += step) {
                if (!wornAt(t) || !planned(type, t)) {
                    continue;
                }
                byte[] data = measure(type, t, w);
                if (data != null) {
                    out.add(new Record(type, t, data));
                }
            }
        }
        out.sort(Comparator.comparingLong((Record r) -> r.time).thenComparingInt(r -> r.type));
        if (out.size() > CAPACITY) {
            return new ArrayList<>(out.subList(out.size() - CAPACITY, out.size()));
        }
        return out;
    }

    private static byte[] measure(int type, long t, Wearer w) {
        switch (type) {
            case HEART_RATE:
                return new byte[] {(byte) w.heartRate(t)};
            case SPO2:
                return new byte[] {(byte) w.spo2(t)};
            case TEMPERATURE:
                return temperature(w.temperatureCenti(t));
            case SLEEP: {
                int depth = w.sleepDepth(t);
                return depth < 0 ? null : new byte[] {(byte) depth, 0};
            }
            case STEPS: {
                int steps = Math.min(0xFFFF, w.steps(t - INTERVAL[STEPS], t));
                return steps == 0 ? null : new byte[] {(byte) steps, (byte) (steps >> 8)};
            }
            case HRV: {
                int rr = w.rrInterval(t);
                return new byte[] {(byte) w.hrv(t), (byte) rr, (byte) (rr >> 8)};
            }
            default:
                return null;
        }
    }

    /** u8 negative flag, u8 whole degrees, u8 hundredths (36.05 °C → 00 24 05). */
    private static byte[] temperature(int centi) {
        int a = Math.abs(centi);
        return new byte[] {(byte) (centi < 0 ? 1 : 0), (byte) (a / 100), (byte) (a % 100)};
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

    /** Advertised after the company id: u8 battery, u8 software version. */
    @Override
    protected byte[] manufacturerData() {
        return new byte[] {(byte) battery(), (byte) softwareVersion};
    }

    @Override
    protected void onDisconnected(GattLink link) {
        stopStream(link);
    }

    @Override
    protected void onNotifications(GattLink link, UUID characteristic, boolean enabled) {
        if (!enabled) {
            stopStream(link);
        }
    }

    @Override
    protected synchronized void onWrite(GattLink link, UUID characteristic, byte[] frame) {
        if (!WRITE.equals(characteristic)) {
            return;
        }
        if (frame.length < 6 || !Frames.valid(frame)) {
            reply(link, T_ERROR, new byte[] {frame.length > 1 ? frame[1] : 0, 1}, 0);
            return;
        }
        int type = Frames.type(frame);
        byte[] p = Frames.ringPayload(frame);
        long now = now();
        switch (type) {
            case T_INFO:
                if (p.length >= 4) {
                    appClock = (Frames.read(p).getInt() & 0xFFFFFFFFL) * 1000L;
                }
                reply(link, T_INFO + 1, info(now), 0);
                break;
            case T_READ_DATA:
                readData(link, p, now);
                break;
            case T_CLEAR:
                recordsSince = now;
                reply(link, T_CLEAR + 1, new byte[] {1}, 0);
                break;
            case T_WEAR:
                reply(link, T_WEAR + 1, new byte[] {(byte) (wornAt(now) ? 1 : 0)}, 0);
                break;
            case T_SET_NAME:
                setName(link, p);
                break;
            case T_RT_HEART_RATE:
                reply(link, type + 1, new Frames.Le().i32(secondsSinceBoot(now))
                        .u8(wornAt(now) ? wearer().heartRate(now) : 0).toBytes(), measureDelayMs);
                break;
            case T_RT_SPO2:
                reply(link, type + 1, new Frames.Le().i32(secondsSinceBoot(now))
                        .u8(wornAt(now) ? wearer().spo2(now) : 0).toBytes(), measureDelayMs);
                break;
            case T_RT_TEMPERATURE:
                reply(link, type + 1, new Frames.Le().i32(secondsSinceBoot(now))
                        .bytes(temperature(wornAt(now) ? wearer().temperatureCenti(now) : 2500)).toBytes(),
                        measureDelayMs);
                break;
            case T_RT_STEPS: {
                long midnight = Instant.ofEpochMilli(now).atZone(ZoneId.systemDefault()).toLocalDate()
                        .atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
                int steps = Math.min(0xFFFF, wornAt(now) ? wearer().steps(Math.max(midnight, bootTime), now) : 0);
                reply(link, type + 1, new Frames.Le().i32(secondsSinceBoot(now)).u16(steps).toBytes(), measureDelayMs);
                break;
            }
            case T_RT_HRV:
                reply(link, type + 1, new Frames.Le().i32(secondsSinceBoot(now))
                        .u8(wornAt(now) ? wearer().hrv(now) : 0).u16(wornAt(now) ? wearer().rrInterval(now) : 0)
                        .toBytes(), measureDelayMs);
                break;
            case T_RT_MOTION:
                motion(link, p);
                break;
            case T_SET_CONFIG:
                if (p.length >= 37 && p[0] >= 1 && p[0] <= 6) {
                    plans[p[0]] = Arrays.copyOfRange(p, 1, 37);
                    reply(link, type + 1, new byte[] {p[0], 1}, 0);
                } else {
                    reply(link, type + 1, new byte[] {p.length > 0 ? p[0] : 0, 0}, 0);
                }
                break;
            case T_GET_CONFIG:
                if (p.length >= 1 && p[0] >= 1 && p[0] <= 6) {
                    reply(link, type + 1, new Frames.Le().u8(p[0]).bytes(plans[p[0]]).toBytes(), 0);
                } else {
                    reply(link, T_ERROR, new byte[] {(byte) type, 3}, 0);
                }
                break;
            case T_OTA:
                otaMode = true;
                reply(link, T_OTA + 1, new byte[] {1}, 0);
                break;
            default:
                reply(link, T_ERROR, new byte[] {(byte) type, 2}, 0);
        }
    }

    private void reply(GattLink link, int type, byte[] payload, long extraDelay) {
        byte[] f = Frames.ring(type, payload);
        Air.trace(name() + " -> " + Frames.hex(f));
        link.notify(NOTIFY, f, replyDelayMs + extraDelay);
    }

    private byte[] info(long now) {
        byte[] mac = new byte[6];
        String[] parts = address().split(":");
        for (int i = 0; i < 6; i++) {
            mac[i] = (byte) Integer.parseInt(parts[i], 16);
        }
        return new Frames.Le()
                .i32(records(now).size())
                .u8(battery())
                .u8(protocolVersion)
                .u8(softwareVersion)
                .u8(hardwareVersion)
                .i32(charges)
                .bytes(mac)
                .i32(Math.floorDiv(now - bootTime, 1000L))
                .toBytes();
    }

    private void readData(GattLink link, byte[] p, long now) {
        if (p.length < 8) {
            reply(link, T_ERROR, new byte[] {(byte) T_READ_DATA, 3}, 0);
            return;
        }
        ByteBuffer b = Frames.read(p);
        int from = b.getInt();
        int to = b.getInt();
        List<Record> selected = new ArrayList<>();
        for (Record r : records(now)) {
            int s = secondsSinceBoot(r.time);
            if (s >= from && s <= to) {
                selected.add(r);
            }
        }
        List<byte[]> entries = new ArrayList<>();
        for (Record r : selected) {
            entries.add(new Frames.Le().u8(r.type).i32(secondsSinceBoot(r.time)).bytes(r.data).toBytes());
        }
        int i = 0;
        while (i < entries.size()) {
            Frames.Le frame = new Frames.Le();
            List<byte[]> chunk = new ArrayList<>();
            int size = 2;
            while (i < entries.size() && size + entries.get(i).length <= MAX_DATA_PAYLOAD) {
                size += entries.get(i).length;
                chunk.add(entries.get(i++));
            }
            frame.u16(chunk.size());
            for (byte[] e : chunk) {
                frame.bytes(e);
            }
            reply(link, T_READ_DATA_RESP, frame.toBytes(), 0);
        }
        reply(link, T_READ_DATA_END, new Frames.Le().i32(selected.size()).toBytes(), 0);
        Air.log(name() + ": sent " + selected.size() + " records");
    }

    private void setName(GattLink link, byte[] p) {
        boolean ok = p.length >= 1 && p.length <= 20;
        for (byte c : p) {
            ok &= c >= 0x20 && c < 0x7F;
        }
        reply(link, T_SET_NAME + 1, new byte[] {(byte) (ok ? 1 : 0)}, 0);
        if (ok) {
            rename(new String(p, StandardCharsets.US_ASCII));
        }
    }

    // ------------------------------------------------------------------ motion stream

    private final class Stream implements Runnable {
        final GattLink link;
        final long periodMs;
        final int mode;
        final long start;
        long samples;
        boolean stopped;

        Stream(GattLink link, long periodMs, int mode, long start) {
            this.link = link;
            this.periodMs = periodMs;
            this.mode = mode;
            this.start = start;
        }

        @Override
        public void run() {
            synchronized (RingPeer.this) {
                if (stopped || !link.isUp() || !link.notifying(NOTIFY)) {
                    if (stream == this) {
                        stream = null;
                    }
                    return;
                }
                // sample time advances with the stream, not with the (real) clock
                int[] m = wearer().motion(start + samples++ * periodMs);
                link.notify(NOTIFY, Frames.ring(T_RT_MOTION + 1,
                        new Frames.Le().u8(mode).i32(m[0]).i32(m[1]).i32(m[2]).toBytes()));
            }
            Air a = air;
            if (a != null) {
                a.main().postDelayed(this, periodMs);
            }
        }
    }

    /**
     * [u8 acc, u8 gyro, 4, 2, u16 Hz]: the gyro flag switches the stream (the app stops it by
     * sending its start flag with gyro 0); the mode byte of each sample is 1 with the
     * accelerometer on, else 0.
     */
    private void motion(GattLink link, byte[] p) {
        if (p.length < 6) {
            reply(link, T_ERROR, new byte[] {(byte) T_RT_MOTION, 3}, 0);
            return;
        }
        boolean acc = p[0] != 0;
        boolean gyro = p[1] != 0;
        int hz = (p[4] & 0xFF) | (p[5] & 0xFF) << 8;
        if (stream != null) {
            stream.stopped = true;
            stream = null;
        }
        if (gyro) {
            long period = Math.max(10, 1000L / Math.max(1, Math.min(100, hz)));
            stream = new Stream(link, period, acc ? 1 : 0, now());
            Air a = air;
            if (a != null) {
                a.main().postDelayed(stream, replyDelayMs);
            }
            Air.log(name() + ": motion stream on, every " + period + " ms");
        } else {
            Air.log(name() + ": motion stream off");
        }
    }

    private synchronized void stopStream(GattLink link) {
        if (stream != null && stream.link == link) {
            stream.stopped = true;
            stream = null;
        }
    }
}

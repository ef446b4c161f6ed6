/*
 * Stand-in for the app's backend: the HTTPS JSON service the app reaches through ring.api.AppApi /
 * app.http.ApiClient ("https://service.example" + "/app/..."), the tracker ("/h5Mars/do"), and the
 * device services the SDKs reach through Retrofit (com.draneren.*.api: "device/...", "smhl/...",
 * "secret/valid"). Not part of the app. It listens on 127.0.0.1 only, with the self-signed
 * certificate in stubs/server/loopback.p12 (CN=localhost, SAN localhost + 127.0.0.1), keeps every
 * user, code, token, device, record, sharing relation and picture in memory and computes each
 * answer from them.
 *
 * Run:   java -cp <classes>:<gson.jar> server.RingServer <port> [keystore.p12]
 * Tests: RingServer s = RingServer.start(0); ... s.baseUrl() ... s.lastCode("13800000000") ... s.stop();
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class RingServer {

    /** Key store beside the sources: stubs/server/loopback.p12, store password and alias "loopback". */
    public static final String KEYSTORE_NAME = "loopback.p12";
    public static final char[] KEYSTORE_PASSWORD = "loopback".toCharArray();

    /** The key app.util.AesUtil decrypts the envelope's data with (AES/ECB/PKCS5, Base64 text). */
    private static final byte[] DATA_KEY = "i37RingDataKey16".getBytes(StandardCharsets.UTF_8);

    private final HttpsServer server;
    private final ExecutorService executor;
    private final Store store = new Store();
    private final AppEndpoints app;
    private final DeviceEndpoints device;

    private RingServer(int port, Path keystore) throws Exception {
        SSLContext ssl = sslContext(keystore);
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        AtomicInteger n = new AtomicInteger();
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "ring-server-" + n.incrementAndGet());
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        app = new AppEndpoints(store);
        device = new DeviceEndpoints(store);
        server.createContext("/", this::handle);
    }

    // ------------------------------------------------------------------ API for the README and tests

    public static void main(String[] args) throws Exception {
        if (args.length < 1) {
            System.err.println("usage: java -cp <classes>:<gson.jar> server.RingServer <port> [keystore.p12]");
            System.exit(2);
        }
        int port = Integer.parseInt(args[0]);
        Path keystore = args.length > 1 ? Paths.get(args[1]) : findKeystore();
        RingServer s = new RingServer(port, keystore);
        s.server.start();
        log("listening on " + s.baseUrl() + " (key store " + keystore + ")");
    }

    /** Starts a server on 127.0.0.1:{@code port} (0 = any free port) with the loopback key store. */
    public static RingServer start(int port) {
        return start(port, findKeystore());
    }

    public static RingServer start(int port, Path keystore) {
        try {
            RingServer s = new RingServer(port, keystore);
            s.server.start();
            log("listening on " + s.baseUrl());
            return s;
        } catch (Exception e) {
            throw new IllegalStateException("ring server did not start on port " + port, e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** "https://127.0.0.1:<port>", the value to give the app's base-URL setting. */
    public String baseUrl() {
        return "https://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
        log("stopped");
    }

    /** The verification code last issued for a phone number or e-mail (the one printed to the log). */
    public String lastCode(String account) {
        return store.lastCode(account);
    }

    /** Latest app version the version check offers (default: system property ring.server.latestVersion). */
    public void setLatestAppVersion(String version, String url, String description, boolean force) {
        store.setLatestVersion(version, url, description, force);
    }

    /** A firmware the ring/coaster update check offers for device names starting with {@code namePrefix}. */
    public void publishFirmware(String namePrefix, int hardwareVersion, int softwareVersion, byte[] zip, String description, boolean force) {
        store.publishFirmware(namePrefix, hardwareVersion, softwareVersion, zip, description, force);
    }

    /** Adds a game to the catalogue the game-list endpoints answer from (fields of GameInfoBean). */
    public void addGame(JsonObject gameInfo) {
        store.addGame(gameInfo);
    }

    /** Adds an entry to a dictionary list (/app/mdlist/listByPage, e.g. type "cancel_reason"). */
    public void addDictionaryEntry(String type, String text, String value) {
        store.addDictionaryEntry(type, text, value);
    }

    /** Number of stored records of a kind ("ring", "face", "report", "coaster", "step", "game", "bp", "tracker"). */
    public int recordCount(String kind) {
        return store.recordCount(kind);
    }

    // ------------------------------------------------------------------ key store

    static Path findKeystore() {
        String prop = System.getProperty("ring.server.keystore");
        if (prop != null && !prop.isEmpty()) return Paths.get(prop);
        Path dir = Paths.get("").toAbsolutePath();
        for (Path d = dir; d != null; d = d.getParent()) {
            for (Path candidate : new Path[]{d.resolve("stubs/server/" + KEYSTORE_NAME), d.resolve("main/stubs/server/" + KEYSTORE_NAME), d.resolve(KEYSTORE_NAME)}) {
                if (Files.isRegularFile(candidate)) return candidate;
            }
        }
        try {
            Path code = Paths.get(RingServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            for (Path d = code; d != null; d = d.getParent()) {
                Path candidate = d.resolve("stubs/server/" + KEYSTORE_NAME);
                if (Files.isRegularFile(candidate)) return candidate;
            }
        } catch (Exception ignored) {
        }
        throw new IllegalStateException("stubs/server/" + KEYSTORE_NAME + " not found from " + dir + " (set -Dring.server.keystore)");
    }

    private static SSLContext sslContext(Path keystore) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(keystore)) {
            ks.load(in, KEYSTORE_PASSWORD);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, KEYSTORE_PASSWORD);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    // ------------------------------------------------------------------ dispatch

    private void handle(HttpExchange ex) throws IOException {
        Call call;
        Reply reply;
        String path = ex.getRequestURI().getPath();
        try {
            call = Call.read(ex);
            reply = route(call);
        } catch (ApiError e) {
            call = null;
            reply = Reply.app(e.code, e.getMessage(), null, clientIp(ex));
        } catch (RuntimeException e) {
            e.printStackTrace();
            call = null;
            reply = Reply.app(500, "Server error: " + e, null, clientIp(ex));
        }
        log(ex.getRequestMethod() + " " + path + " -> " + reply.status + (reply.code != null ? " code " + reply.code : ""));
        byte[] body = reply.body;
        Headers h = ex.getResponseHeaders();
        h.set("Content-Type", reply.contentType);
        ex.sendResponseHeaders(reply.status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private Reply route(Call c) {
        String p = c.path;
        if (p.length() > 1 && p.endsWith("/")) p = p.substring(0, p.length() - 1);
        try {
            if (p.startsWith("/app/") || p.equals("/h5Mars/do") || p.startsWith("/agreement/")) {
                Reply r = app.handle(p, c);
                if (r != null) return r;
            } else if (p.startsWith("/device/") || p.startsWith("/smhl/") || p.equals("/secret/valid")) {
                Reply r = device.handle(p, c);
                if (r != null) return r;
                return Reply.notFound(true, p, c.ip);
            }
        } catch (ApiError e) {
            boolean sdk = p.startsWith("/device/") || p.startsWith("/smhl/") || p.equals("/secret/valid");
            return sdk ? Reply.sdk(e.code, e.getMessage(), null) : Reply.app(e.code, e.getMessage(), null, c.ip);
        }
        return Reply.notFound(false, p, c.ip);
    }

    static void log(String line) {
        System.out.println("[ring-server] " + line);
        System.out.flush();
    }

    private static String clientIp(HttpExchange ex) {
        InetSocketAddress a = ex.getRemoteAddress();
        return a == null ? "" : a.getAddress().getHostAddress();
    }

    /** What the app's AesUtil.encryptDefault undoes: AES/ECB/PKCS5 with the app key, Base64 without line breaks. */
    static String encryptData(String json) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(DATA_KEY, "AES"));
            return Base64.getEncoder().encodeToString(cipher.doFinal(json.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ------------------------------------------------------------------ request / reply

    /** A business error: answered as an envelope with this code and message (HTTP 200). */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;

        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One uploaded multipart file. */
    static final class Part {
        final String name;
        final String fileName;
        final String contentType;
        final byte[] bytes;

        Part(String name, String fileName, String contentType, byte[] bytes) {
            this.name = name;
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** A request: method, path, merged parameters (query string + JSON body object), raw body, files. */
    static final class Call {
        final String method;
        final String path;
        final String token;
        final String ip;
        final String host;
        final JsonObject params = new JsonObject();
        JsonElement body;
        final Map<String, Part> files = new LinkedHashMap<>();

        private Call(HttpExchange ex) {
            method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            path = ex.getRequestURI().getPath();
            String t = ex.getRequestHeaders().getFirst("token");
            token = t == null || t.trim().isEmpty() ? null : t.trim();
            ip = clientIp(ex);
            String hostHeader = ex.getRequestHeaders().getFirst("Host");
            host = hostHeader == null ? "127.0.0.1:" + ex.getLocalAddress().getPort() : hostHeader;
        }

        static Call read(HttpExchange ex) throws IOException {
            Call c = new Call(ex);
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) {
                for (String pair : q.split("&")) {
                    if (pair.isEmpty()) continue;
                    int eq = pair.indexOf('=');
                    String k = decode(eq < 0 ? pair : pair.substring(0, eq));
                    String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
                    c.params.addProperty(k, v);
                }
            }
            byte[] raw = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            type = type == null ? "" : type;
            if (type.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
                c.readMultipart(type, raw);
            } else if (type.toLowerCase(Locale.ROOT).startsWith("application/x-www-form-urlencoded")) {
                for (String pair : new String(raw, StandardCharsets.UTF_8).split("&")) {
                    if (pair.isEmpty()) continue;
                    int eq = pair.indexOf('=');
                    c.params.addProperty(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
                }
            } else if (raw.length > 0) {
                String text = new String(raw, StandardCharsets.UTF_8);
                try {
                    c.body = J.parse(text);
                } catch (RuntimeException e) {
                    throw new ApiError(400, "Request body is not JSON");
                }
                if (c.body != null && c.body.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : c.body.getAsJsonObject().entrySet()) {
                        c.params.add(e.getKey(), e.getValue());
                    }
                }
            }
            return c;
        }

        private void readMultipart(String contentType, byte[] raw) {
            String boundary = null;
            for (String piece : contentType.split(";")) {
                piece = piece.trim();
                if (piece.startsWith("boundary=")) boundary = piece.substring(9).replace("\"", "");
            }
            if (boundary == null) throw new ApiError(400, "Multipart body without boundary");
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(raw, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < raw.length && raw[start] == '-' && raw[start + 1] == '-') break;
                start += 2; // CRLF
                int headerEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headerEnd < 0) break;
                String headers = new String(raw, start, headerEnd - start, StandardCharsets.UTF_8);
                int next = indexOf(raw, delim, headerEnd + 4);
                if (next < 0) break;
                int end = next - 2; // CRLF before the delimiter
                byte[] content = new byte[Math.max(0, end - (headerEnd + 4))];
                System.arraycopy(raw, headerEnd + 4, content, 0, content.length);
                String name = null, fileName = null, ctype = "application/octet-stream";
                for (String line : headers.split("\r\n")) {
                    String lower = line.toLowerCase(Locale.ROOT);
                    if (lower.startsWith("content-disposition:")) {
                        name = attribute(line, "name");
                        fileName = attribute(line, "filename");
                    } else if (lower.startsWith("content-type:")) {
                        ctype = line.substring(line.indexOf(':') + 1).trim();
                    }
                }
                if (name != null) {
                    if (fileName != null) {
                        files.put(name, new Part(name, fileName, ctype, content));
                    } else {
                        params.addProperty(name, new String(content, StandardCharsets.UTF_8));
                    }
                }
                pos = next;
            }
        }

        private static String attribute(String header, String key) {
            for (String piece : header.split(";")) {
                piece = piece.trim();
                if (piece.startsWith(key + "=")) {
                    return piece.substring(key.length() + 1).replace("\"", "");
                }
            }
            return null;
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) continue outer;
                }
                return i;
            }
            return -1;
        }

        private static String decode(String s) {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            return out.toByteArray();
        }

        String str(String key) {
            String v = J.str(params, key);
            return v == null ? null : v.trim();
        }

        String str(String key, String def) {
            String v = str(key);
            return v == null ? def : v;
        }

        Long lng(String key) {
            return J.lng(params, key);
        }

        int integer(String key, int def) {
            Long v = J.lng(params, key);
            return v == null ? def : v.intValue();
        }

        Double dbl(String key) {
            return J.dbl(params, key);
        }

        JsonObject obj(String key) {
            return J.obj(params, key);
        }

        String require(String key) {
            String v = str(key);
            if (v == null || v.isEmpty()) throw new ApiError(400, "Missing parameter: " + key);
            return v;
        }

        String baseUrl() {
            return "https://" + host;
        }
    }

    /** An answer: status, content type, bytes; {@code code} only for logging. */
    static final class Reply {
        final int status;
        final String contentType;
        final byte[] body;
        final Integer code;

        private Reply(int status, String contentType, byte[] body, Integer code) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
            this.code = code;
        }

        /**
         * The app's envelope {code, message, data, ipCallback}; data is the JSON text of the
         * payload, AES-encrypted as app.util.AesUtil expects, or null when there is none.
         */
        static Reply app(int code, String message, Object data, String ip) {
            return app(200, code, message, data, ip);
        }

        static Reply app(int status, int code, String message, Object data, String ip) {
            String dataText = data == null ? null : encryptData(J.GSON.toJson(J.el(data)));
            JsonObject env = J.o("code", code, "message", message, "data", dataText, "ipCallback", ip);
            return new Reply(status, "application/json; charset=utf-8", J.GSON.toJson(env).getBytes(StandardCharsets.UTF_8), code);
        }

        static Reply ok(Object data, String ip) {
            return app(200, "success", data, ip);
        }

        /** The device services' envelope {code, message, data} with data as plain JSON. */
        static Reply sdk(int code, String message, Object data) {
            JsonObject env = J.o("code", code, "message", message, "data", data == null ? null : J.el(data));
            return new Reply(200, "application/json; charset=utf-8", J.GSON.toJson(env).getBytes(StandardCharsets.UTF_8), code);
        }

        static Reply sdkOk(Object data) {
            return sdk(200, "success", data);
        }

        static Reply bytes(String contentType, byte[] body) {
            return new Reply(200, contentType, body, null);
        }

        static Reply notFound(boolean sdk, String path, String ip) {
            String msg = "No such endpoint: " + path;
            if (sdk) {
                JsonObject env = J.o("code", 404, "message", msg, "data", null);
                return new Reply(404, "application/json; charset=utf-8", J.GSON.toJson(env).getBytes(StandardCharsets.UTF_8), 404);
            }
            return app(404, 404, msg, null, ip);
        }
    }
}

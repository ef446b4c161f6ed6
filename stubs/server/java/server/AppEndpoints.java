/*
 * Stand-in for the app's backend (see RingServer). Not part of the app.
 *
 * AppEndpoints: the paths ring.api.AppApi / RingApiClient call ("/app/...") plus the tracker
 * ("/h5Mars/do"), the protocol pages and the uploaded pictures. Answers use the app's envelope
 * {code, message, data, ipCallback}: code 200 = success, 401 = signed out, others = errors with a
 * message; data is the payload's JSON text, encrypted as app.util.AesUtil expects.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;

import server.RingServer.ApiError;
import server.RingServer.Call;
import server.RingServer.Part;
import server.RingServer.Reply;

/**
 * Every request path is handled here. Picture and agreement URLs are answered directly. Every
 * other path runs through dispatch while the store's monitor is held, so handlers read and change
 * the store and codeFailures one request at a time. A handler's return value becomes the payload
 * of Reply.ok. A handler reports a failure by throwing ApiError, which leaves handle uncaught.
 */
final class AppEndpoints {

    /**
     * Each of the four digits comes from nextInt(10) and is appended as text, so codes range from
     * "0000" to "9999" and keep their leading zeros.
     */
    static final int CODE_LENGTH = 4;
    /**
     * 5 × 60,000 = 300,000 ms; sendCode reports this to the app as expireSeconds 300.
     */
    static final long CODE_VALIDITY_MS = 5 * 60_000L;
    /**
     * The first four wrong entries answer "incorrect". The fifth wrong entry reaches 5 >= 5,
     * deletes the code and asks for a new one.
     */
    static final int CODE_ATTEMPTS = 5;

    private final Store store;
    private final Health health;
    /**
     * Wrong-entry counts per account, held only in this object. sendCode and a correct entry clear
     * an account's count. An expired code leaves its count in place.
     */
    private final Map<String, Integer> codeFailures = new HashMap<>();

    AppEndpoints(Store store) {
        this.store = store;
        this.health = new Health(store);
    }

    /**
     * Returns null only when dispatch knows no route for the path. Pictures take the store lock
     * just for their lookup, and agreement pages need no store at all.
     */
    Reply handle(String path, Call c) {
        if (path.startsWith("/app/resources/pic/")) return picture(path, c);
        if (path.startsWith("/agreement/")) return agreementPage(path);
        Object data;
        // Every handler runs under this lock, including the reads done by me(c) and subject(c), so
        // a request sees no half-finished change from another request.
        synchronized (store) {
            data = dispatch(path, c);
        }
        // The sentinel is compared by identity. A handler that returns null (lastBloodPressure
        // with no readings) still gets Reply.ok with null data, which differs from an unknown
        // path.
        if (data == NO_ROUTE) return null;
        return Reply.ok(data, c.ip);
    }

    /**
     * This is a private, fresh Object, so no handler result can ever be this instance by accident.
     */
    private static final Object NO_ROUTE = new Object();

    /**
     * The path must match exactly and is case-sensitive. Each case returns the handler's payload,
     * and the default case returns NO_ROUTE.
     */
    private Object dispatch(String path, Call c) {
        switch (path) {
            // ---- account
            case "/app/sms/verifyCode":
                // false selects the phone-number pattern and a masked number in the answer; the
                // mail route below passes true.
                return sendCode(c, c.require("mobile"), false);
            case "/app/mail/verifyCode":
                return sendCode(c, c.require("email"), true);
            case "/app/login":
                return login(c);
            case "/app/wxLogin":
                // The code parameter is still demanded, and then the route answers with a fixed
                // 400.
                c.require("code");
                throw new ApiError(400, "WeChat sign-in is not available");
            case "/app/wechat/unbind":
                return unbindWechat(c);
            case "/app/token":
                return refreshToken(c);
            case "/app/logout":
                return logout(c);
            case "/app/logoff":
                return logoff(c);
            case "/app/appUser/userInfo":
                return userInfo(me(c), true);
            case "/app/appUser/updateUser":
                return updateUser(c);
            case "/app/appProtocol/getAppProtocol":
                return protocol(c);
            case "/app/appProtocol/userConfirmCancelAppProtocol":
                return confirmProtocol(c);
            case "/app/version/versionUpgrade":
                return versionUpgrade(c);
            case "/app/ip/getInternetInformation":
                // isDomestic is true unless the system property ring.server.domestic is exactly
                // "false". country comes from ring.server.country; without that property it is
                // "local" for an IPv4 loopback caller (127.x) or the full-form IPv6 loopback, and
                // empty otherwise.
                return J.o("ip", c.ip, "isDomestic", !"false".equals(System.getProperty("ring.server.domestic")),
                        "country", System.getProperty("ring.server.country", c.ip.startsWith("127.") || c.ip.equals("0:0:0:0:0:0:0:1") ? "local" : ""));
            case "/app/mdlist/listByPage":
                return dictionary(c);
            case "/app/menu/v100/getMenuInfo":
                return menu(c);
            case "/h5Mars/do":
                return track(c);
            // ---- pictures
            case "/app/resources/uploadPic":
                return uploadPic(c);
            case "/app/resources/getGeneratePresignedUrl":
                // me(c) is called only to require a signed-in caller. The returned URL points back
                // at this server's uploadPic route, with the method and multipart field name that
                // uploadPic reads.
                me(c);
                return J.o("url", c.baseUrl() + "/app/resources/uploadPic", "method", "POST", "field", "file");
            // ---- devices
            case "/app/userDevice/add":
                return addDevice(c);
            case "/app/userDevice/v120/list":
                return deviceList(me(c));
            case "/app/userDevice/delete":
                return deleteDevice(c);
            // ---- health
            case "/app/userHealth/report":
                return healthReport(c);
            case "/app/userHealth/reportHealthHomeData":
                return homeReport(c);
            case "/app/userHealth/read":
                return readHealth(me(c));
            case "/app/index/weekHeartDataV130":
                return weekData(c);
            case "/app/index/lastSevenBloodData":
                return lastSevenBlood(c);
            case "/app/healthRecord/caloriesDetail":
                return caloriesDetail(c);
            case "/app/healthRecord/temperatureDiffDetail":
                return temperatureDetail(c);
            case "/app/healthRecord/hrvDetail":
                return heartDetail(c);
            case "/app/healthRecord/sleepDetail":
                return sleepDetail(c);
            case "/app/healthRecord/bpDetail":
                return bpDetail(c);
            // ---- coaster
            case "/app/userCoasterRecord/add":
                return addCoasterSummary(c);
            case "/app/userCoasterRecord/queryLastDrinkRecord":
                return lastDrinkRecord(c);
            case "/app/userCoasterRecord/setDrinkWaterTarget":
                return setDrinkTarget(c);
            case "/app/userCoasterRecord/dataAnalysis":
                return drinkAnalysis(c);
            // ---- steps
            case "/app/userStepRecord/add":
                return addSteps(c);
            case "/app/userStepRecord/queryCurrentStepInfo":
                return stepInfo(c);
            case "/app/userStepRecord/setStepTarget":
                return setStepTarget(c);
            // ---- games
            case "/app/userPlayGameStatistic/add":
                return addGame(c);
            case "/app/userPlayGameStatistic/queryLastPlayGameStatistic":
                return lastGame(me(c));
            case "/app/appGame/getAppGameList":
                return gameList(c, true);
            case "/app/index/getAppGame":
                return gameList(c, false);
            // ---- blood pressure monitor
            case "/app/userSphygmomanometerRecord/add":
                return addBloodPressure(c);
            case "/app/userSphygmomanometerRecord/queryLastSphygmomanometerRecord":
                return lastBloodPressure(me(c));
            case "/app/userSphygmomanometerRecord/getRandomSphygmomanometer":
                return randomBloodPressure(c);
            // ---- sharing (caring people)
            case "/app/dataSharing/getGroupList":
                return followed(me(c));
            case "/app/dataSharing/getBeingFollowedList":
                return followers(me(c));
            case "/app/dataSharing/getByUserId":
                return sharedUser(c);
            case "/app/dataSharing/receiveOthers":
                return receiveSharing(c);
            case "/app/dataSharing/genShareQRCode":
                // The QR text is a fixed prefix, "##" and the caller's id: user 42 gets
                // "i37-share##42".
                return J.o("url", "i37-share##" + me(c).id);
            case "/app/dataSharing/update":
                return updateRemark(c);
            case "/app/dataSharing/delete":
                return deleteSharing(c);
            // NO_ROUTE tells handle to return null instead of a Reply.
            default:
                return NO_ROUTE;
        }
    }

    // ================================================================== helpers

    private Store.User me(Call c) {
        // A missing or unknown token gives 401. Every signed-in route calls this before touching
        // data.
        Store.User u = store.userByToken(c.token);
        if (u == null) throw new ApiError(401, "Your session has ended, please sign in again");
        return u;
    }

    /** The user whose data is asked for: {@code userId} when it is the caller or someone sharing with the caller. */
    private Store.User subject(Call c) {
        Store.User me = me(c);
        Long id = c.lng("userId");
        // userId absent, zero, negative or equal to the caller's id all select the caller, so
        // userId 0 means "myself".
        if (id == null || id <= 0 || id == me.id) return me;
        Store.User other = store.users.get(id);
        if (other == null) throw new ApiError(400, "User not found");
        // store.share takes the sharer first and the receiver second. The other user must share
        // with the caller, not the reverse.
        if (store.share(other.id, me.id) == null) throw new ApiError(403, "This user does not share data with you");
        return other;
    }

    /**
     * An absent or empty parameter means today. Text that J.parseDay rejects gives 400 and quotes
     * the text.
     */
    private static LocalDate dayParam(Call c, String key) {
        String v = c.str(key);
        if (v == null || v.isEmpty()) return J.today();
        LocalDate d = J.parseDay(v);
        if (d == null) throw new ApiError(400, "Invalid date: " + v);
        return d;
    }

    /**
     * The first three and the last four characters are kept: "13812345678" becomes "138****5678".
     * A value shorter than 7 characters comes back unchanged, and null gives "".
     */
    static String maskMobile(String mobile) {
        if (mobile == null || mobile.length() < 7) return mobile == null ? "" : mobile;
        return mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4);
    }

    /**
     * The {sign, tip} pair lets the sharing routes report refusals as ordinary data instead of
     * throwing ApiError.
     */
    private static JsonObject result(boolean sign, String tip) {
        return J.o("sign", sign, "tip", tip);
    }

    // ================================================================== account

    private Object sendCode(Call c, String account, boolean email) {
        // A mail address needs exactly one @ and a dot after it, with no whitespace. A mobile
        // number is an optional + and 6 to 15 digits, so "+8613800000000" (13 digits) passes.
        if (email ? !account.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") : !account.matches("\\+?\\d{6,15}")) {
            throw new ApiError(400, email ? "Invalid e-mail address" : "Invalid mobile number");
        }
        StringBuilder code = new StringBuilder();
        // Each digit is drawn on its own from the store's shared Random.
        for (int i = 0; i < CODE_LENGTH; i++) code.append(store.random.nextInt(10));
        Store.Code entry = new Store.Code();
        entry.code = code.toString();
        entry.issued = System.currentTimeMillis();
        // The request's type, default 1, is stored with the code; checkCode never compares it.
        entry.type = c.integer("type", 1);
        // put replaces any earlier code for the account, so only the newest code is accepted.
        // lastCodes keeps a copy that checkCode does not remove.
        store.codes.put(account, entry);
        store.lastCodes.put(account, entry.code);
        // A freshly sent code starts with zero wrong entries.
        codeFailures.remove(account);
        // The code is only written to the server log; nothing in this method sends an SMS or mail.
        RingServer.log("verification code for " + account + ": " + entry.code);
        // Mail addresses come back in full and mobile numbers masked. expireSeconds is 300,000 /
        // 1000 = 300.
        return J.o("account", email ? account : maskMobile(account), "expireSeconds", CODE_VALIDITY_MS / 1000);
    }

    /**
     * The checks run in a fixed order: no code, then expired, then wrong, then success. On success
     * the code and its failure count are both removed, so a code signs in only once.
     */
    private void checkCode(String account, String code) {
        Store.Code entry = store.codes.get(account);
        if (entry == null) throw new ApiError(400, "Please request a verification code first");
        // Strict >, so a code checked exactly 300,000 ms after issue is still valid. An expired
        // code is deleted before any comparison.
        if (System.currentTimeMillis() - entry.issued > CODE_VALIDITY_MS) {
            store.codes.remove(account);
            throw new ApiError(400, "The verification code has expired, please request a new one");
        }
        if (!entry.code.equals(code)) {
            // merge starts the count at 1 and adds 1 on each later miss.
            int failures = codeFailures.merge(account, 1, Integer::sum);
            if (failures >= CODE_ATTEMPTS) {
                store.codes.remove(account);
                throw new ApiError(400, "Too many wrong codes, please request a new one");
            }
            throw new ApiError(400, "The verification code is incorrect");
        }
        store.codes.remove(account);
        codeFailures.remove(account);
    }

    /**
     * Sign-in needs a code. A request carrying accessToken but no code is a password attempt and
     * gets its own 400 message.
     */
    private Object login(Call c) {
        int type = c.integer("type", 1);
        String account = c.require("account");
        String code = c.str("code");
        if (code == null || code.isEmpty()) {
            if (c.str("accessToken") != null) throw new ApiError(400, "Password sign-in is not available, please sign in with a verification code");
            throw new ApiError(400, "Please enter the verification code");
        }
        // The code is checked before any user lookup. It was stored under the exact account text,
        // so the same spelling must come back here.
        checkCode(account, code);
        // Any account containing @ is treated as a mail address, both for the lookup and for the
        // field a new user is given.
        boolean email = account.contains("@");
        Store.User u = store.userByAccount(account);
        if (u == null) {
            u = store.newUser();
            if (email) u.email = account;
            else u.mobile = account;
            // The nickname takes the last four characters: "13812345678" gives "User5678". An
            // account of four characters or fewer is used whole.
            String tail = account.length() > 4 ? account.substring(account.length() - 4) : account;
            u.nickName = "User" + tail;
            RingServer.log("new user " + u.id + " for " + account);
        }
        String openId = c.str("openId");
        // Only type 4 with a non-empty openId links WeChat. An openId already held by a different
        // user is refused before anything changes.
        if (type == 4 && openId != null && !openId.isEmpty()) {
            Store.User other = store.userByOpenId(openId);
            if (other != null && other.id != u.id) throw new ApiError(400, "This WeChat account is bound to another user");
            u.openId = openId;
            // the name kept with the link: no WeChat profile can be had, so one made from the WeChat id (as new users' from the account)
            u.wechatNickName = "WeChat" + openId.substring(Math.max(0, openId.length() - 4));
        }
        // Each sign-in issues a new token; this method removes no earlier token.
        String token = store.newToken(u.id);
        // isBindMobile is false for a user with only a mail address. temporaryToken is always
        // empty.
        return J.o("token", token, "userId", u.id, "isBindMobile", !u.mobile.isEmpty(), "temporaryToken", "",
                "openId", u.openId, "wechatNickName", u.wechatNickName);
    }

    /**
     * A user with no openId gets 400. Otherwise both WeChat fields are cleared.
     */
    private Object unbindWechat(Call c) {
        Store.User u = me(c);
        if (u.openId.isEmpty()) throw new ApiError(400, "No WeChat account is bound");
        u.openId = "";
        u.wechatNickName = "";
        return true;
    }

    /**
     * The old token comes from the "token" parameter, or from the caller's own token when that is
     * missing. The answer is a new token for the same user; the old one is not removed here.
     */
    private Object refreshToken(Call c) {
        String old = c.str("token");
        if (old == null || old.isEmpty()) old = c.token;
        Store.User u = store.userByToken(old);
        if (u == null) throw new ApiError(401, "Your session has ended, please sign in again");
        return J.o("token", store.newToken(u.id));
    }

    /**
     * me(c) runs first, so an unknown token gives 401 instead of a silent success. Only the
     * presented token is removed.
     */
    private Object logout(Call c) {
        me(c);
        store.tokens.remove(c.token);
        return true;
    }

    /**
     * The cancel reason and remark are only logged. They default to "" so the log line never shows
     * "null".
     */
    private Object logoff(Call c) {
        Store.User u = me(c);
        RingServer.log("account " + u.id + " cancelled, reason: " + c.str("cancelReason", "") + " / " + c.str("cancelRemark", ""));
        store.deleteUser(u.id);
        return true;
    }

    /** UserInfo as the app parses it; the mobile in full only for the user themself. */
    private JsonObject userInfo(Store.User u, boolean self) {
        // The status counts as old when it was never set (time 0) or was set 30 or more days ago.
        // The 30L literal keeps the product 2,592,000,000 ms in long, because that value is above
        // Integer.MAX_VALUE.
        boolean bpOld = u.bloodPressureStatusTime == 0
                || System.currentTimeMillis() - u.bloodPressureStatusTime >= 30L * 24 * 3600 * 1000;
        // With self false, the mobile is masked and decryptMobile, email and openId are blanked.
        // starMobile is always masked. isDomestic is 1 whenever a mobile is set.
        return J.o("birthDate", u.birthDate, "height", u.height, "gender", u.gender,
                "mobile", self ? u.mobile : maskMobile(u.mobile), "name", u.nickName, "nickName", u.nickName,
                "portraitUrl", u.portraitUrl, "userId", u.id, "weight", u.weight,
                "url", u.portraitUrl, "signUrl", u.portraitUrl,
                "decryptMobile", self ? u.mobile : "", "isDomestic", u.mobile.isEmpty() ? 0 : 1,
                "email", self ? u.email : "", "bloodPressureStatus", u.bloodPressureStatus,
                "isUpdateBloodPressureGe30Day", bpOld, "starMobile", maskMobile(u.mobile),
                "wechatNickName", u.wechatNickName, "openId", self ? u.openId : "");
    }

    /**
     * Fields are checked and assigned one by one, in the order below. A later invalid field throws
     * after earlier fields in the same call have already been changed.
     */
    private Object updateUser(Call c) {
        Store.User u = me(c);
        String birth = c.str("birthDate");
        if (birth != null && !birth.isEmpty()) {
            LocalDate d = J.parseDay(birth);
            // The birth date must lie between 1900-01-01 and today, both inclusive. It is stored
            // in J.DAY's format, not as sent.
            if (d == null || d.isAfter(J.today()) || d.isBefore(LocalDate.of(1900, 1, 1))) throw new ApiError(400, "Invalid birth date");
            u.birthDate = J.DAY.format(d);
        }
        Long gender = c.lng("gender");
        if (gender != null) {
            // Only 1 and 2 are accepted; an absent gender leaves the stored one unchanged.
            if (gender != 1 && gender != 2) throw new ApiError(400, "Invalid gender");
            u.gender = gender.intValue();
        }
        Long height = c.lng("height");
        if (height != null) {
            // Both bounds are inclusive, so 50 and 250 are accepted.
            if (height < 50 || height > 250) throw new ApiError(400, "Height must be between 50 and 250 cm");
            u.height = height.intValue();
        }
        Long weight = c.lng("weight");
        if (weight != null) {
            if (weight < 10 || weight > 300) throw new ApiError(400, "Weight must be between 10 and 300 kg");
            u.weight = weight.intValue();
        }
        String portrait = c.str("portraitUrl");
        // Empty text is ignored, so a portrait or nickname can be replaced but never cleared
        // through this route.
        if (portrait != null && !portrait.isEmpty()) u.portraitUrl = portrait;
        String nick = c.str("nickName");
        if (nick != null && !nick.isEmpty()) {
            // More than 30 chars is refused; exactly 30 passes.
            if (nick.length() > 30) throw new ApiError(400, "Nickname is too long");
            u.nickName = nick;
        }
        Long bp = c.lng("bloodPressureStatus");
        if (bp != null) {
            // Setting a status 0 to 3 stamps the current time, which makes
            // isUpdateBloodPressureGe30Day false in the answer.
            if (bp < 0 || bp > 3) throw new ApiError(400, "Invalid blood pressure status");
            u.bloodPressureStatus = bp.intValue();
            u.bloodPressureStatusTime = System.currentTimeMillis();
        }
        // The answer is the updated profile, with the unmasked fields shown because it goes to the
        // owner.
        return userInfo(u, true);
    }

    /**
     * Types 1 and 2 have names; any other type is numbered, so 7 gives "Agreement 7".
     */
    private static String protocolName(int type) {
        return type == 1 ? "Privacy Policy" : type == 2 ? "User Agreement" : "Agreement " + type;
    }

    /**
     * Works without sign-in, and confirmed is then 0. getOrDefault with a throwaway map avoids
     * creating a consent entry just by reading. Only stored state 1 counts as confirmed.
     */
    private Object protocol(Call c) {
        int type = c.integer("type", 1);
        if (type <= 0) throw new ApiError(400, "Invalid protocol type");
        Store.User u = store.userByToken(c.token);
        int confirmed = 0;
        if (u != null) {
            Integer state = store.protocolConsent.getOrDefault(u.id, new HashMap<>()).get(type);
            confirmed = state != null && state == 1 ? 1 : 0;
        }
        return J.o("id", type, "type", type, "url", c.baseUrl() + "/agreement/" + type, "name", protocolName(type),
                "version", Store.PROTOCOL_VERSION, "isConfirmAppProtocol", confirmed);
    }

    /**
     * Consent can be recorded before sign-in by passing userId instead of a token. State 1 or 2 is
     * stored per protocol id, and a later call overwrites it.
     */
    private Object confirmProtocol(Call c) {
        Store.User u = store.userByToken(c.token);
        if (u == null) {
            Long id = c.lng("userId");
            u = id == null ? null : store.users.get(id);
        }
        if (u == null) throw new ApiError(400, "Unknown user");
        int protocolId = c.integer("appProtocolId", 0);
        if (protocolId <= 0) throw new ApiError(400, "Unknown protocol");
        int state = c.integer("type", 1);
        if (state != 1 && state != 2) throw new ApiError(400, "Invalid confirmation type");
        store.protocolConsent.computeIfAbsent(u.id, k -> new HashMap<>()).put(protocolId, state);
        return true;
    }

    /**
     * Any integer after "/agreement/" gives a page, including 0 and negatives. Non-numeric text
     * gives notFound with an empty ip.
     */
    private Reply agreementPage(String path) {
        int type;
        try {
            type = Integer.parseInt(path.substring("/agreement/".length()));
        } catch (NumberFormatException e) {
            return Reply.notFound(false, path, "");
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + protocolName(type) + "</title></head><body><h1>"
                + protocolName(type) + "</h1><p>Version " + Store.PROTOCOL_VERSION + "</p></body></html>";
        return Reply.bytes("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Everything but digits and dots is stripped, then segments are compared as numbers, with
     * missing or empty segments counted as 0. "v1.10.0" against "1.9" compares 10 with 9 and is
     * positive. "1.2" against "1.2.0" gives 0.
     */
    static int compareVersions(String a, String b) {
        String[] x = a.replaceAll("[^0-9.]", "").split("\\.");
        String[] y = b.replaceAll("[^0-9.]", "").split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    /** The latest version (a setting) when it is newer than the caller's; else the caller's own version without a URL. */
    private Object versionUpgrade(Call c) {
        String version = c.str("version", "");
        int platform = c.integer("appPlatform", 2);
        // An empty caller version counts as older, so the configured latest version is offered.
        boolean newer = !version.isEmpty() ? compareVersions(store.latestVersion, version) > 0 : true;
        // isForce is 1 only when an upgrade is offered and the store marks it forced. With no
        // upgrade, the caller's version comes back with an empty description and URL.
        return J.o("version", newer ? store.latestVersion : version,
                "description", newer ? store.latestVersionDescription : "",
                "appPlatform", platform, "isForce", newer && store.latestVersionForce ? 1 : 0,
                "url", newer ? store.latestVersionUrl : "");
    }

    /**
     * The type is first looked up exactly. An unknown type containing "cancel", "logoff" or
     * "reason" (any case) falls back to the "cancel_reason" list. Anything else gives an empty
     * list, never null.
     */
    private Object dictionary(Call c) {
        String type = c.str("type", "");
        List<JsonObject> list = store.dictionary.get(type);
        if (list == null && type.toLowerCase(Locale.ROOT).matches(".*(cancel|logoff|reason).*")) list = store.dictionary.get("cancel_reason");
        return J.o("list", list == null ? new ArrayList<>() : list);
    }

    /**
     * following counts shares the user receives, and followers counts shares the user gives. The
     * Caring people badge shows their sum.
     */
    private Object menu(Call c) {
        Store.User u = me(c);
        int following = 0, followers = 0;
        for (Store.Share s : store.shares) {
            if (s.receiverId == u.id) following++;
            if (s.sharerId == u.id) followers++;
        }
        // Codes as the app's CommonUtils.openMenuTarget routes them: 1 personal info, 2/3/4/7 web
        // pages, 5 devices, 6 settings, 8 QR scan, 9 caring people.
        JsonArray menu = new JsonArray();
        menu.add(J.o("code", 1, "resId", 0, "icon", "", "name", "Personal information", "number", 0, "tipContent", "", "onlineStatus", "1"));
        menu.add(J.o("code", 5, "resId", 0, "icon", "", "name", "My devices", "number", store.devicesOf(u.id).size(), "tipContent", "", "onlineStatus", "1"));
        menu.add(J.o("code", 9, "resId", 0, "icon", "", "name", "Caring people", "number", following + followers, "tipContent", "", "onlineStatus", "1"));
        menu.add(J.o("code", 8, "resId", 0, "icon", "", "name", "Scan", "number", 0, "tipContent", "", "onlineStatus", "1"));
        menu.add(J.o("code", 2, "resId", 0, "icon", "", "name", "User guide", "number", 0, "tipContent", "", "onlineStatus", "1"));
        menu.add(J.o("code", 3, "resId", 0, "icon", "", "name", "FAQ", "number", 0, "tipContent", "", "onlineStatus", "1"));
        menu.add(J.o("code", 4, "resId", 0, "icon", "", "name", "Feedback", "number", 0, "tipContent", "", "onlineStatus", "1"));
        menu.add(J.o("code", 7, "resId", 0, "icon", "", "name", "Research and verification", "number", 0, "tipContent", "", "onlineStatus", "1"));
        menu.add(J.o("code", 6, "resId", 0, "icon", "", "name", "Settings", "number", 0, "tipContent", "", "onlineStatus", "1"));
        return J.o("userId", u.id, "nickName", u.nickName, "portraitUrl", u.portraitUrl, "tailMenuList", menu);
    }

    /**
     * No sign-in is needed. deepCopy keeps the added receivedAt stamp out of the request's own
     * params.
     */
    private Object track(Call c) {
        JsonObject event = c.params.deepCopy();
        event.addProperty("receivedAt", System.currentTimeMillis());
        store.tracker.add(event);
        return true;
    }

    // ================================================================== pictures

    private Object uploadPic(Call c) {
        Store.User u = me(c);
        Part file = c.files.get("file");
        if (file == null || file.bytes.length == 0) throw new ApiError(400, "No picture uploaded");
        Store.Picture p = new Store.Picture();
        String name = file.fileName == null ? "picture" : file.fileName;
        int dot = name.lastIndexOf('.');
        p.id = store.nextId() + (dot >= 0 ? name.substring(dot).toLowerCase(Locale.ROOT) : "");
        p.fileName = name;
        p.contentType = file.contentType;
        p.bytes = file.bytes;
        p.owner = u.id;
        store.pictures.put(p.id, p);
        // The payload is just the picture's URL string on this server.
        return c.baseUrl() + "/app/resources/pic/" + p.id;
    }

    /**
     * Served without a token. The store lock is held only for the map lookup, and the bytes are
     * sent outside it.
     */
    private Reply picture(String path, Call c) {
        String id = path.substring("/app/resources/pic/".length());
        Store.Picture p;
        synchronized (store) {
            p = store.pictures.get(id);
        }
        if (p == null) return Reply.notFound(false, path, c.ip);
        String type = p.contentType;
        // A missing or generic content type is replaced by one chosen from the id's extension:
        // "17.jpg" is served as image/jpeg, and unknown extensions stay octet-stream.
        if (type == null || type.startsWith("application/octet-stream")) {
            type = id.endsWith(".png") ? "image/png" : id.endsWith(".jpg") || id.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream";
        }
        return Reply.bytes(type, p.bytes);
    }

    // ================================================================== devices

    private JsonObject deviceJson(Store.Device d) {
        // Bound devices always carry valid true and an empty logo; the two timestamps pass through
        // J.dayTime.
        return J.o("id", d.id, "deviceType", d.type, "deviceMac", d.mac, "deviceName", d.name, "logo", "",
                "isDefault", d.isDefault, "valid", true, "createTime", J.dayTime(d.createTime), "updateTime", J.dayTime(d.updateTime));
    }

    /**
     * A zero or negative type is refused. The MAC is stored upper-cased and matched ignoring case.
     */
    private Object addDevice(Call c) {
        Store.User u = me(c);
        int type = c.integer("deviceType", 0);
        if (type <= 0) throw new ApiError(400, "Invalid device type");
        String mac = c.require("deviceMac").toUpperCase(Locale.ROOT);
        String name = c.str("deviceName", "");
        for (Store.Device d : store.devices) {
            // Re-adding a MAC the caller already owns updates that device (type, name when given,
            // updateTime) and adds nothing. A MAC owned by another user gives 400.
            if (!d.mac.equalsIgnoreCase(mac)) continue;
            if (d.userId != u.id) throw new ApiError(400, "This device is bound to another account");
            d.type = type;
            if (!name.isEmpty()) d.name = name;
            d.updateTime = System.currentTimeMillis();
            return deviceJson(d);
        }
        Store.Device d = new Store.Device();
        d.id = store.nextId();
        d.userId = u.id;
        d.type = type;
        d.mac = mac;
        d.name = name;
        d.createTime = d.updateTime = System.currentTimeMillis();
        // A new device is the default unless the user already has a default device of the same
        // type, so the first device of each type becomes the default.
        d.isDefault = true;
        for (Store.Device other : store.devicesOf(u.id)) {
            if (other.type == type && other.isDefault) d.isDefault = false;
        }
        store.devices.add(d);
        return deviceJson(d);
    }

    /** The kinds of device the app binds (MyDeviceListActivity: types 1-3 a ring, 5 the coaster, 6 the cuff). */
    private static final Object[][] DEVICE_KINDS = {{1, "Smart ring"}, {5, "Smart coaster"}, {6, "Blood pressure monitor"}};

    /**
     * The bound devices, then a row with valid false (no id, no MAC) for each kind the user has none of bound:
     * My devices shows it with a Bind button that opens the scan for that kind.
     */
    private Object deviceList(Store.User u) {
        List<JsonObject> out = new ArrayList<>();
        for (Store.Device d : store.devicesOf(u.id)) out.add(deviceJson(d));
        for (Object[] kind : DEVICE_KINDS) {
            int type = (int) kind[0];
            boolean bound = false;
            // The ring kind counts any device of type 1, 2 or 3 as bound; the other kinds need
            // their exact type.
            for (Store.Device d : store.devicesOf(u.id)) bound |= type == 1 ? d.type >= 1 && d.type <= 3 : d.type == type;
            if (!bound) out.add(J.o("id", 0, "deviceType", type, "deviceMac", "", "deviceName", kind[1], "logo", "",
                    "isDefault", false, "valid", false, "createTime", "", "updateTime", ""));
        }
        return out;
    }

    /**
     * Only the caller's own devices are searched, so another user's id gives "Device not found".
     */
    private Object deleteDevice(Call c) {
        Store.User u = me(c);
        Long id = c.lng("id");
        if (id == null) throw new ApiError(400, "Missing parameter: id");
        Store.Device found = null;
        for (Store.Device d : store.devicesOf(u.id)) if (d.id == id) found = d;
        if (found == null) throw new ApiError(400, "Device not found");
        store.devices.remove(found);
        // When the default device goes, the first remaining device of the same type that devicesOf
        // returns becomes the default. When none is left, no default remains for that type.
        if (found.isDefault) {
            for (Store.Device d : store.devicesOf(u.id)) {
                if (d.type == found.type) {
                    d.isDefault = true;
                    break;
                }
            }
        }
        return true;
    }

    // ================================================================== health

    private Object healthReport(Call c) {
        // Reports are keyed by arrival time in ms. A clash is bumped by 1 ms until the key is
        // free, so two reports arriving in the same millisecond are both kept.
        Store.User u = me(c);
        JsonObject data = c.obj("healthData");
        if (data == null) throw new ApiError(400, "Missing parameter: healthData");
        Store.Report r = new Store.Report();
        r.time = System.currentTimeMillis();
        while (store.reports(u.id).containsKey(r.time)) r.time++;
        r.mac = c.str("deviceMac", "");
        // The copy keeps later changes to the request object out of the stored report.
        r.data = data.deepCopy();
        store.reports(u.id).put(r.time, r);
        return true;
    }

    /**
     * One summary is kept per day. A later upload for the same recordTime day replaces the earlier
     * one.
     */
    private Object homeReport(Call c) {
        Store.User u = me(c);
        LocalDate day = dayParam(c, "recordTime");
        // A missing qbApp or sleepDuration becomes 0, while temperatureDiff may stay null.
        JsonObject o = J.o("hrsStatus", c.str("hrsStatus", ""), "qbcApp", c.dbl("qbcApp") == null ? 0 : c.dbl("qbcApp"),
                "sleepDuration", c.lng("sleepDuration") == null ? 0 : c.lng("sleepDuration"), "bpStatus", c.str("bpStatus", ""),
                "temperatureDiff", c.dbl("temperatureDiff"), "recordTime", J.DAY.format(day));
        store.homeReports(u.id).put(J.DAY.format(day), o);
        return true;
    }

    /** The seven days ending on {@code last}. */
    private static List<LocalDate> week(LocalDate last) {
        List<LocalDate> out = new ArrayList<>();
        for (int i = 6; i >= 0; i--) out.add(last.minusDays(i));
        return out;
    }

    /** HealthDataInfo: each metric from its latest day with data, a seven-day list, null when never measured. */
    private Object readHealth(Store.User u) {
        LocalDate today = J.today();
        Store.RingData r = store.ring(u.id);
        JsonObject out = J.o("gender", u.gender);

        LocalDate d = Health.latestDay(r.spo2, today);
        if (d != null) {
            List<JsonObject> list = new ArrayList<>();
            for (LocalDate x : week(d)) {
                Double v = health.spo2Avg(u.id, x);
                if (v != null) list.add(J.o("spo", Math.round(v), "day", J.DAY.format(x), "past", x.isBefore(today)));
            }
            out.add("spo", J.o("spo", Math.round(health.spo2Avg(u.id, d)), "day", J.DAY.format(d), "spoList", list));
        }
        d = Health.latestDay(r.hr, today);
        if (d != null) {
            List<JsonObject> list = new ArrayList<>();
            for (LocalDate x : week(d)) {
                Double v = health.hrAvg(u.id, x);
                if (v != null) list.add(J.o("hrs", Math.round(v), "day", J.DAY.format(x), "past", x.isBefore(today)));
            }
            out.add("hrs", J.o("hrs", Math.round(health.hrAvg(u.id, d)), "day", J.DAY.format(d), "hrsList", list));
        }
        d = Health.latestDay(r.hrv, today);
        if (d != null) {
            double v = health.hrvAvg(u.id, d);
            // HRV is sent as a level and a state for its latest day only, with no seven-day list.
            out.add("hrv", J.o("hrv", Health.hrvLevel(v), "day", J.DAY.format(d), "state", Health.hrvState(v), "hrvBgColor", 0, "icon", 0));
        }
        d = Health.latestDay(r.temperature, today);
        if (d != null) {
            List<JsonObject> list = new ArrayList<>();
            for (LocalDate x : week(d)) {
                Double v = health.tempDiff(u.id, x);
                if (v != null) list.add(J.o("temperatureDiff", v, "day", J.DAY.format(x), "past", x.isBefore(today)));
            }
            JsonObject td = J.o("temperatureDiff", health.tempDiff(u.id, d), "day", J.DAY.format(d), "tdList", list);
            out.add("temperatureDiff", td);
            // For gender 2 the temperature block is sent a second time as "period", as a separate
            // copy.
            if (u.gender == 2) out.add("period", td.deepCopy());
        }
        // Sleep is searched up to tomorrow. The night is taken on the found day, or else on the
        // day after it.
        d = Health.latestDay(r.sleep, today.plusDays(1));
        Health.Night night = null;
        if (d != null) {
            night = health.night(u.id, d);
            if (night == null) night = health.night(u.id, d.plusDays(1));
        }
        if (night != null) {
            // The rates are shares of light + deep + awake time. The text splits the asleep
            // minutes into hours and minutes: 425 gives "7h5min".
            double total = night.light + night.deep + night.sober;
            out.add("sleep", J.o("sleepTotalStr", (night.asleep() / 60) + "h" + (night.asleep() % 60) + "min", "sleepTotal", night.asleep(),
                    "deepSleep", night.deep, "lightSleep", night.light, "sober", night.sober,
                    "deepSleepRate", J.round(night.deep / total, 2), "lightSleepRate", J.round(night.light / total, 2),
                    "soberRate", J.round(night.sober / total, 2), "day", J.day(night.end)));
        }
        TreeMap<Long, int[]> bp = health.bpReadings(u.id);
        d = Health.latestDay(bp, today);
        if (d != null) {
            double[] v = health.bpOfDay(u.id, d);
            List<JsonObject> list = new ArrayList<>();
            for (LocalDate x : week(d)) {
                Double diff = health.bpDiff(u.id, x);
                if (diff != null) list.add(J.o("bpDiff", diff, "day", J.DAY.format(x), "past", x.isBefore(today)));
            }
            // Systolic: 140 or above is 3, 120 or above is 2, below 90 is 0, else 1. Diastolic: 90
            // or above is 3, 80 or above is 2, below 60 is 0, else 1.
            int sysLevel = v[0] >= 140 ? 3 : v[0] >= 120 ? 2 : v[0] < 90 ? 0 : 1;
            int diaLevel = v[1] >= 90 ? 3 : v[1] >= 80 ? 2 : v[1] < 60 ? 0 : 1;
            int level = Math.max(sysLevel, diaLevel);
            // When either side is low, the result is low unless the higher side reaches 2. So
            // 85/70 gives levels 0 and 1, which becomes 0 (Low), while 150/55 gives 3 and stays 3.
            if (sysLevel == 0 || diaLevel == 0) level = Math.max(sysLevel, diaLevel) >= 2 ? level : 0;
            String[] names = {"Low", "Normal", "High normal", "High"};
            out.add("bp", J.o("bpDiff", health.bpDiff(u.id, d), "day", J.DAY.format(d), "bpList", list,
                    "bpLevel", J.o("level", level, "levelName", names[level], "sbpLevel", sysLevel, "sbp", J.round(v[0], 1),
                            "dbpLevel", diaLevel, "dbp", J.round(v[1], 1), "desc", bpDescription(level))));
        }
        // Only the latest face entry is used here. rr and stress appear only when positive, the
        // radar map always appears with 0 for missing keys, and qb appears when Health.qbScore
        // yields a score.
        Map.Entry<Long, JsonObject> face = store.face(u.id).lastEntry();
        if (face != null) {
            JsonObject f = face.getValue();
            String fd = J.day(face.getKey());
            if (J.dbl(f, "rr", 0) > 0) {
                List<JsonObject> list = new ArrayList<>();
                for (LocalDate x : week(J.dayOf(face.getKey()))) {
                    JsonObject fx = health.faceOf(u.id, x);
                    if (fx != null && J.dbl(fx, "rr", 0) > 0) list.add(J.o("rr", J.dbl(fx, "rr", 0), "day", J.DAY.format(x), "past", x.isBefore(today)));
                }
                out.add("rr", J.o("rr", J.dbl(f, "rr", 0), "day", fd, "rrList", list));
            }
            if (J.dbl(f, "stress", 0) > 0) {
                double s = J.dbl(f, "stress", 0);
                out.add("stress", J.o("stress", Math.round(s), "day", fd, "state", Health.stressState(s), "hrvBgColor", 0, "icon", 0));
            }
            out.add("radarMap", J.o("activity", J.dbl(f, "activity", 0), "day", fd, "equilibrium", J.dbl(f, "equilibrium", 0),
                    "health", J.dbl(f, "health", 0), "metabolism", J.dbl(f, "metabolism", 0), "relaxation", J.dbl(f, "relaxation", 0),
                    "sleep", J.dbl(f, "sleep", 0)));
            Double qb = Health.qbScore(f);
            if (qb != null) out.add("qb", vitalBlood(u, qb, fd));
        }
        // Runs last, so values computed from the ring's own samples always take precedence over
        // uploaded reports.
        fillFromReports(u, out, today);
        return out;
    }

    /**
     * A metric's values from the health reports the app uploaded (HealthDataBean), one per day (the
     * metric's own date, else the upload's), the latest upload of a day winning.
     */
    private TreeMap<LocalDate, JsonObject> reported(long uid, String metric, String dateKey) {
        TreeMap<LocalDate, JsonObject> out = new TreeMap<>();
        for (Store.Report r : store.reports(uid).values()) {
            JsonObject m = J.obj(r.data, metric);
            if (m == null) continue;
            LocalDate d = J.parseDay(J.str(m, dateKey));
            out.put(d == null ? J.dayOf(r.time) : d, m);
        }
        return out;
    }

    /**
     * Only days in the seven-day window that have a report appear, in date order. spo and hrs
     * values are rounded to whole numbers; other metrics keep their doubles.
     */
    private static List<JsonObject> weekList(TreeMap<LocalDate, JsonObject> m, LocalDate last, LocalDate today, String outKey, String inKey) {
        List<JsonObject> list = new ArrayList<>();
        for (Map.Entry<LocalDate, JsonObject> e : m.subMap(last.minusDays(6), true, last, true).entrySet()) {
            double v = J.dbl(e.getValue(), inKey, 0);
            list.add(J.o(outKey, outKey.equals("spo") || outKey.equals("hrs") ? (Object) Math.round(v) : (Object) v, "day", J.DAY.format(e.getKey()), "past", e.getKey().isBefore(today)));
        }
        return list;
    }

    /** Metrics without samples of their own are taken from the uploaded health reports. */
    private void fillFromReports(Store.User u, JsonObject out, LocalDate today) {
        TreeMap<LocalDate, JsonObject> m;
        // m is assigned inside the condition, so the block works on the map that was just tested
        // non-empty. The same pattern repeats for every metric below.
        if (!out.has("spo") && !(m = reported(u.id, "spo2", "spo2Date")).isEmpty()) {
            LocalDate d = m.lastKey();
            out.add("spo", J.o("spo", J.lng(m.get(d), "spo2", 0), "day", J.DAY.format(d), "spoList", weekList(m, d, today, "spo", "spo2")));
        }
        if (!out.has("hrs") && !(m = reported(u.id, "hrs", "hrsDate")).isEmpty()) {
            LocalDate d = m.lastKey();
            out.add("hrs", J.o("hrs", J.lng(m.get(d), "hrs", 0), "day", J.DAY.format(d), "hrsList", weekList(m, d, today, "hrs", "hrs")));
        }
        if (!out.has("hrv") && !(m = reported(u.id, "hrv", "hrvDate")).isEmpty()) {
            LocalDate d = m.lastKey();
            double v = J.dbl(m.get(d), "hrv", 0);
            out.add("hrv", J.o("hrv", Health.hrvLevel(v), "day", J.DAY.format(d), "state", Health.hrvState(v), "hrvBgColor", 0, "icon", 0));
        }
        if (!out.has("temperatureDiff") && !(m = reported(u.id, "temperatureDiff", "temperatureDiffDate")).isEmpty()) {
            LocalDate d = m.lastKey();
            JsonObject td = J.o("temperatureDiff", J.dbl(m.get(d), "temperatureDiff", 0), "day", J.DAY.format(d),
                    "tdList", weekList(m, d, today, "temperatureDiff", "temperatureDiff"));
            out.add("temperatureDiff", td);
            if (u.gender == 2) out.add("period", td.deepCopy());
        }
        if (!out.has("sleep") && !(m = reported(u.id, "sleepDuration", "sleepDurationDate")).isEmpty()) {
            LocalDate d = m.lastKey();
            JsonObject s = m.get(d);
            long light = J.lng(s, "lightDuration", 0), deep = J.lng(s, "deepDuration", 0), sober = J.lng(s, "soberDuration", 0);
            // A missing sleepDuration falls back to light + deep. total is at least 1, so an
            // all-zero report gives rates of 0 instead of dividing by zero.
            long asleep = J.lng(s, "sleepDuration", light + deep);
            double total = Math.max(1, light + deep + sober);
            out.add("sleep", J.o("sleepTotalStr", (asleep / 60) + "h" + (asleep % 60) + "min", "sleepTotal", asleep, "deepSleep", deep,
                    "lightSleep", light, "sober", sober, "deepSleepRate", J.round(deep / total, 2), "lightSleepRate", J.round(light / total, 2),
                    "soberRate", J.round(sober / total, 2), "day", J.DAY.format(d)));
        }
        if (!out.has("bp") && !(m = reported(u.id, "bp", "bpDiffDate")).isEmpty()) {
            LocalDate d = m.lastKey();
            JsonObject b = m.get(d);
            double sys = J.dbl(b, "sbp", 0), dia = J.dbl(b, "dbp", 0);
            int sysLevel = sys >= 140 ? 3 : sys >= 120 ? 2 : sys < 90 ? 0 : 1;
            int diaLevel = dia >= 90 ? 3 : dia >= 80 ? 2 : dia < 60 ? 0 : 1;
            int level = Math.max(sysLevel, diaLevel);
            // This is the same low rule as in readHealth: a low side forces level 0 unless the
            // overall level is 2 or 3.
            if ((sysLevel == 0 || diaLevel == 0) && level < 2) level = 0;
            String[] names = {"Low", "Normal", "High normal", "High"};
            out.add("bp", J.o("bpDiff", J.dbl(b, "bpDiff", 0), "day", J.DAY.format(d), "bpList", weekList(m, d, today, "bpDiff", "bpDiff"),
                    "bpLevel", J.o("level", level, "levelName", names[level], "sbpLevel", sysLevel, "sbp", sys,
                            "dbpLevel", diaLevel, "dbp", dia, "desc", bpDescription(level))));
        }
        if (!out.has("rr") && !(m = reported(u.id, "rr", "rrDate")).isEmpty()) {
            LocalDate d = m.lastKey();
            out.add("rr", J.o("rr", J.dbl(m.get(d), "rr", 0), "day", J.DAY.format(d), "rrList", weekList(m, d, today, "rr", "rr")));
        }
        if (!out.has("stress") && !(m = reported(u.id, "stress", "stressDate")).isEmpty()) {
            LocalDate d = m.lastKey();
            double v = J.dbl(m.get(d), "stress", 0);
            out.add("stress", J.o("stress", Math.round(v), "day", J.DAY.format(d), "state", Health.stressState(v), "hrvBgColor", 0, "icon", 0));
        }
        if (!out.has("radarMap") && !(m = reported(u.id, "radarMap", "radarMapDate")).isEmpty()) {
            LocalDate d = m.lastKey();
            JsonObject r = m.get(d);
            out.add("radarMap", J.o("activity", J.dbl(r, "activity", 0), "day", J.DAY.format(d), "equilibrium", J.dbl(r, "equilibrium", 0),
                    "health", J.dbl(r, "health", 0), "metabolism", J.dbl(r, "metabolism", 0), "relaxation", J.dbl(r, "relaxation", 0),
                    "sleep", J.dbl(r, "sleep", 0)));
        }
        if (!out.has("qb") && !(m = reported(u.id, "qb", "qbDate")).isEmpty()) {
            LocalDate d = m.lastKey();
            out.add("qb", vitalBlood(u, J.dbl(m.get(d), "qb", 0), J.DAY.format(d)));
        }
    }

    /**
     * Levels 0 to 2 have their own text; 3 and any other value give the high-pressure advice.
     */
    static String bpDescription(int level) {
        switch (level) {
            case 0:
                return "Your blood pressure is lower than normal.";
            case 1:
                return "Your blood pressure is in the normal range.";
            case 2:
                return "Your blood pressure is at the upper end of normal.";
            default:
                return "Your blood pressure is high; measure again at rest and consult a doctor if it stays high.";
        }
    }

    /**
     * hasRing is true when the user has any device of type 1, 2 or 3. The score is rounded for
     * both the number and the description.
     */
    private JsonObject vitalBlood(Store.User u, double score, String day) {
        boolean ring = false;
        for (Store.Device d : store.devicesOf(u.id)) if (d.type >= 1 && d.type <= 3) ring = true;
        return J.o("hasRing", ring, "icon", true, "bloodScore", Math.round(score), "bloodStatus", Health.qbStatus(score),
                "bloodDesc", "Qi-blood score " + Math.round(score) + " of 100", "bloodAdvice", Health.qbAdvice(score),
                "day", day, "bloodEnum", Health.qbEnum(score));
    }

    /**
     * Tried in order: the newest face entry in the seven days ending today that has a score; then
     * the newest reported qb on or before today, provided it is no older than six days; then an
     * empty result.
     */
    private Object lastSevenBlood(Call c) {
        Store.User u = subject(c);
        LocalDate today = J.today();
        NavigableMap<Long, JsonObject> recent = store.face(u.id).subMap(J.startOf(today.minusDays(6)), true, J.endOf(today), true);
        for (Map.Entry<Long, JsonObject> e : recent.descendingMap().entrySet()) {
            Double qb = Health.qbScore(e.getValue());
            if (qb != null) return vitalBlood(u, qb, J.day(e.getKey()));
        }
        TreeMap<LocalDate, JsonObject> reportedQb = reported(u.id, "qb", "qbDate");
        Map.Entry<LocalDate, JsonObject> lastQb = reportedQb.floorEntry(today);
        if (lastQb != null && !lastQb.getKey().isBefore(today.minusDays(6))) {
            return vitalBlood(u, J.dbl(lastQb.getValue(), "qb", 0), J.DAY.format(lastQb.getKey()));
        }
        // The empty result still reports hasRing, with the icon off and blank texts, so the card
        // can offer measuring.
        JsonObject none = vitalBlood(u, 0, "");
        none.addProperty("icon", false);
        none.addProperty("bloodEnum", 0);
        none.addProperty("bloodStatus", "");
        none.addProperty("bloodDesc", "");
        none.addProperty("bloodAdvice", "");
        return none;
    }

    /** WeekMeasureInfo for each day from startDay to endDay (at most 62 days); a guest (no token, the home tab signed out) has no records. */
    private Object weekData(Call c) {
        // Without a token, subject is skipped, so a signed-out home tab gets rows and not a 401.
        Store.User u = c.token == null ? new Store.User() : subject(c);
        LocalDate end = dayParam(c, "endDay");
        // With no startDay the window is the seven days ending at endDay. At most 62 days may lie
        // between the two dates, so a request yields at most 63 rows.
        LocalDate start = c.str("startDay") == null ? end.minusDays(6) : dayParam(c, "startDay");
        if (start.isAfter(end)) throw new ApiError(400, "startDay is after endDay");
        if (ChronoUnit.DAYS.between(start, end) > 62) throw new ApiError(400, "The period is too long");
        List<JsonObject> out = new ArrayList<>();
        int target = Health.drinkTarget(u);
        for (LocalDate d = start; !d.isAfter(end); d = d.plusDays(1)) {
            Double hr = health.hrAvg(u.id, d);
            double[] bp = health.bpOfDay(u.id, d);
            Double bpDiff = health.bpDiff(u.id, d);
            Double td = health.tempDiff(u.id, d);
            Health.Night night = health.night(u.id, d);
            JsonObject drink = health.drinkDay(u.id, d);
            long drunk = J.lng(drink, "totalWeight", 0);
            long steps = health.stepsOf(u.id, d);
            double stepCal = health.stepCaloriesOf(u.id, d);
            double playCal = health.playCaloriesOf(u.id, d);
            JsonObject home = store.homeReports(u.id).get(J.DAY.format(d));
            // The ring-data flag is set when the day has heart rate, a night, a temperature
            // difference or a home summary.
            boolean ringData = hr != null || night != null || td != null || home != null;
            String blood = bp == null ? "" : Health.stateName(Health.bpState(bp[0], bp[1]));
            // Blood state, sleep and temperature prefer the ring's own data and fall back to the
            // day's home summary.
            if (blood.isEmpty() && home != null) blood = J.str(home, "bpStatus") == null ? "" : J.str(home, "bpStatus");
            long sleep = night != null ? night.asleep() : home != null ? J.lng(home, "sleepDuration", 0) : 0;
            if (td == null && home != null) td = J.dbl(home, "temperatureDiff");
            // sleepStats is 0 for no sleep, 2 from 420 minutes up, else 1. Completion is capped at
            // 1: drinking 1500 ml against a 2000 ml target gives 0.75 and "Not reached".
            // temperatureDiff is cut to two decimals and trailing zeros are stripped, so 0.50 is
            // sent as "0.5".
            out.add(J.o("isRindHomeData", ringData, "week", J.week(d), "day", J.DAY.format(d), "check", false,
                    "blood", blood,
                    "heart", hr == null ? "" : String.valueOf(Math.round(hr)),
                    "bpDiff", bpDiff == null ? "" : Health.fmt(bpDiff, 1),
                    "sleep", sleep,
                    "sleepStats", sleep <= 0 ? 0 : sleep >= 420 ? 2 : 1,
                    "drinkWater", drunk, "drinkWaterTarget", target,
                    "drinkWaterCompletion", target <= 0 ? 0 : Math.min(1.0, drunk / (double) target),
                    "drinkWaterStats", drunk == 0 ? "" : drunk >= target ? "Reached" : "Not reached",
                    "steps", steps, "totalCalorie", Math.round(stepCal + playCal), "stepCalorie", Math.round(stepCal),
                    "playCalorie", Math.round(playCal), "isSelect", false,
                    "temperatureDiff", td == null ? "" : new java.math.BigDecimal(Health.fmt(td, 2)).stripTrailingZeros().toPlainString(), // a plain number: the cards add the "+"
                    "sex", u.gender,
                    "calorieActivity", Health.calorieLevel(stepCal + playCal), "stepActivity", Health.stepLevel(steps)));
        }
        return out;
    }

    /**
     * The rates are fractions of the combined calories and are 0 when nothing was burned.
     */
    private Object caloriesDetail(Call c) {
        Store.User u = subject(c);
        LocalDate d = dayParam(c, "day");
        long steps = health.stepsOf(u.id, d);
        double stepCal = health.stepCaloriesOf(u.id, d);
        double playCal = health.playCaloriesOf(u.id, d);
        double total = stepCal + playCal;
        return J.o("totalCalories", Math.round(total), "calorieActivity", Health.calorieLevel(total), "stepCount", steps,
                "stepCalorie", Math.round(stepCal), "stepRate", total <= 0 ? 0 : stepCal / total,
                "playMinutes", health.playMinutesOf(u.id, d), "playCalorie", Math.round(playCal),
                "playRate", total <= 0 ? 0 : playCal / total);
    }

    /**
     * A difference above 0.5 is high and below -0.5 is low, both exclusive. Days without a value
     * count as normal and carry empty text.
     */
    private Object temperatureDetail(Call c) {
        Store.User u = subject(c);
        LocalDate d = dayParam(c, "day");
        Double diff = health.tempDiff(u.id, d);
        List<JsonObject> weekData = new ArrayList<>();
        for (LocalDate x : week(d)) {
            Double v = health.tempDiff(u.id, x);
            int state = v == null ? 1 : v > 0.5 ? 2 : v < -0.5 ? 0 : 1; // 0 low, 1 normal, 2 high as the screen reads it
            weekData.add(J.o("day", J.DAY.format(x), "temperature", v == null ? "" : Health.signed(v), "state", state, "isSelect", x.equals(d)));
        }
        return J.o("currentDay", J.DAY.format(d), "temperatureDiff", diff == null ? "" : Health.signed(diff), "weekData", weekData);
    }

    /** HrvInfo of a day: min/max/avg heart rate and one entry per hour with samples. */
    private Object heartDetail(Call c) {
        Store.User u = subject(c);
        LocalDate d = dayParam(c, "day");
        double[] all = health.hrBetween(u.id, J.startOf(d), J.endOf(d));
        List<JsonObject> list = new ArrayList<>();
        NavigableMap<Long, Integer> samples = Health.ofDay(store.ring(u.id).hr, d);
        for (int h = 0; h < 24; h++) {
            // Hour h covers from the day start + h × 3,600,000 ms up to 3,599,999 ms later
            // inclusive, so every sample falls into exactly one hour. Hours without samples are
            // left out.
            long from = J.startOf(d) + h * 3_600_000L;
            NavigableMap<Long, Integer> hour = samples.subMap(from, true, from + 3_599_999L, true);
            if (hour.isEmpty()) continue;
            Map.Entry<Long, Integer> min = null, max = null;
            double sum = 0;
            for (Map.Entry<Long, Integer> e : hour.entrySet()) {
                // Strict comparisons keep the earliest sample when several share the minimum or
                // the maximum value.
                if (min == null || e.getValue() < min.getValue()) min = e;
                if (max == null || e.getValue() > max.getValue()) max = e;
                sum += e.getValue();
            }
            // The hour's state comes from its average: above 100 is high, below 60 is low.
            double avg = sum / hour.size();
            // times in full (the app parses "yyyy-MM-dd HH:mm:ss"); state 0 low, 1 normal, 2 high as the screen reads it
            list.add(J.o("sort", h, "min", min.getValue(), "minDate", J.dayTime(min.getKey()), "max", max.getValue(),
                    "maxDate", J.dayTime(max.getKey()), "state", avg > 100 ? 2 : avg < 60 ? 0 : 1, "isSelect", false));
        }
        return J.o("day", J.DAY.format(d), "maxHr", all == null ? 0 : all[1], "minHr", all == null ? 0 : all[0],
                "avgHr", all == null ? 0 : all[2], "detailList", list);
    }

    /**
     * A day without a night returns the same keys filled with zeros and empty text, so the screen
     * gets a full shape.
     */
    private Object sleepDetail(Call c) {
        Store.User u = subject(c);
        LocalDate d = dayParam(c, "day");
        Health.Night n = health.night(u.id, d);
        if (n == null) {
            return J.o("day", J.DAY.format(d), "bedMarket", 0, "sleepDuration", 0, "fallAsleepTime", "", "wakeUpTime", "",
                    "lightDuration", 0, "lightDurationRate", 0, "deepDuration", 0, "deepDurationRate", 0, "sq", 0, "sqState", 0,
                    "sqStateDesc", "", "maxHr", 0, "minHr", 0, "avgHr", 0, "totalDuration", 0, "detailList", new ArrayList<>());
        }
        double[] hr = health.hrBetween(u.id, n.start, n.end);
        // Asleep time is at least 1 minute, so the rates never divide by zero.
        double asleep = Math.max(1, n.asleep());
        double sq = n.quality();
        // A quality of 80 or more is good (1), 60 or more is fair (2), anything lower is poor (3).
        int sqState = sq >= 80 ? 1 : sq >= 60 ? 2 : 3;
        List<JsonObject> details = new ArrayList<>();
        for (long[] s : n.segments) {
            // the screen's types: 0 light, 1 deep, anything else (here 2) awake
            long type = s[2] == 1 ? 0 : s[2] == 2 ? 1 : 2;
            details.add(J.o("start", J.dayTime(s[0]), "end", J.dayTime(s[1]), "duration", (s[1] - s[0]) / 60_000L, "type", type, "isSelect", false));
        }
        return J.o("day", J.DAY.format(d), "bedMarket", n.inBed(), "sleepDuration", n.asleep(),
                "fallAsleepTime", J.dayTime(n.fallAsleep), "wakeUpTime", J.dayTime(n.wakeUp),
                "lightDuration", n.light, "lightDurationRate", J.round(n.light / asleep, 2),
                "deepDuration", n.deep, "deepDurationRate", J.round(n.deep / asleep, 2),
                "sq", sq, "sqState", sqState, "sqStateDesc", sqState == 1 ? "Good" : sqState == 2 ? "Fair" : "Poor",
                "maxHr", hr == null ? 0 : hr[1], "minHr", hr == null ? 0 : hr[0], "avgHr", hr == null ? 0 : hr[2],
                "totalDuration", n.light + n.deep + n.sober, "detailList", details);
    }

    /** BloodStatistcsInfo for each reading of {@code day}, in time order (the screen charts one day, labelled HH:mm). */
    private Object bpDetail(Call c) {
        // Readings come in time order, and position is each reading's index in that order.
        Store.User u = subject(c);
        LocalDate d = dayParam(c, "day");
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<Long, int[]> e : Health.ofDay(health.bpReadings(u.id), d).entrySet()) {
            int[] v = e.getValue();
            int state = Health.bpState(v[0], v[1]);
            out.add(J.o("sbpValue", v[0], "sbpState", state, "sbpStatus", Health.stateName(state),
                    "recordDate", J.dayTime(e.getKey()), "position", out.size(), "isSelect", false));
        }
        return out;
    }

    // ================================================================== coaster (app side)

    private Object addCoasterSummary(Call c) {
        Store.User u = me(c);
        JsonObject data = c.obj("healthData");
        if (data == null) throw new ApiError(400, "Missing parameter: healthData");
        LocalDate d = J.parseDay(J.str(data, "recordTime"));
        if (d == null) d = J.today();
        JsonObject copy = data.deepCopy();
        copy.addProperty("deviceMac", c.str("deviceMac", ""));
        store.coasterSummaries(u.id).put(J.DAY.format(d), copy);
        return true;
    }

    /** CoasterMeasureData of the day asked for (or of the last day with drinks when none is given: CoasterDataActivity sends "null"). */
    private Object lastDrinkRecord(Call c) {
        Store.User u = me(c);
        LocalDate d;
        if (c.str("day") == null || c.str("day").isEmpty() || c.str("day").equals("null")) {
            Long last = store.drinks(u.id).isEmpty() ? null : store.drinks(u.id).lastKey();
            d = last == null ? J.today() : J.dayOf(last);
        } else {
            d = dayParam(c, "day");
        }
        JsonObject o = health.drinkDay(u.id, d);
        // The id is the day's start in seconds, so it is the same for every request about that
        // day.
        o.addProperty("id", J.startOf(d) / 1000);
        o.addProperty("userId", u.id);
        o.remove("name");
        return o;
    }

    /**
     * Missing or out-of-range values are refused; 100 and 10000 themselves are accepted.
     */
    private Object setDrinkTarget(Call c) {
        Store.User u = me(c);
        int v = c.integer("suggestedDrinkingWaterVolume", 0);
        if (v < 100 || v > 10000) throw new ApiError(400, "The target must be between 100 and 10000 ml");
        u.drinkTarget = v;
        return true;
    }

    /**
     * At most 366 days may lie between the dates. A day counts as compliant only when something
     * was drunk and the total reached that day's target.
     */
    private Object drinkAnalysis(Call c) {
        Store.User u = me(c);
        LocalDate end = dayParam(c, "endDate");
        LocalDate start = c.str("startDate") == null ? end.minusDays(6) : dayParam(c, "startDate");
        if (start.isAfter(end)) throw new ApiError(400, "startDate is after endDate");
        if (ChronoUnit.DAYS.between(start, end) > 366) throw new ApiError(400, "The period is too long");
        List<JsonObject> days = new ArrayList<>(), details = new ArrayList<>();
        long[] byType = new long[Health.DRINK_TYPES.length];
        long[] counts = new long[Health.DRINK_TYPES.length];
        long total = 0;
        int compliance = 0;
        for (LocalDate d = start; !d.isAfter(end); d = d.plusDays(1)) {
            JsonObject day = health.drinkDay(u.id, d);
            long dayTotal = J.lng(day, "totalWeight", 0);
            long target = J.lng(day, "suggestedDrinkingWaterVolume", 0);
            boolean ok = dayTotal > 0 && dayTotal >= target;
            if (ok) compliance++;
            total += dayTotal;
            for (int i = 0; i < byType.length; i++) byType[i] += J.lng(day, Health.DRINK_TYPES[i], 0);
            // Each drink is counted under the DRINK_TYPES entry that Health.drinkType gives for
            // its mode, which yields the per-type intake counts.
            for (Store.Drink dr : health.drinksOf(u.id, d)) counts[java.util.Arrays.asList(Health.DRINK_TYPES).indexOf(Health.drinkType(dr.mode))]++;
            long last = J.lng(day, "lastTime", 0);
            days.add(J.o("calcDate", J.DAY.format(d), "isCompliance", ok, "suggestedDrinkingWaterVolume", target, "totalWeight", dayTotal));
            details.add(J.o("calcDate", J.DAY.format(d), "coffee", J.lng(day, "coffee", 0), "milk", J.lng(day, "milk", 0),
                    "other", J.lng(day, "other", 0), "suggestedDrinkingWaterVolume", (double) target, "tea", J.lng(day, "tea", 0),
                    "totalWeight", dayTotal, "water", J.lng(day, "water", 0), "lastUpdateTime", last > 0 ? J.dayTime(last) : ""));
        }
        List<JsonObject> types = new ArrayList<>(), intake = new ArrayList<>();
        for (int i = 0; i < byType.length; i++) {
            // Types with no volume are left out. The proportion is each type's share of the total,
            // rounded to four places: 1500 ml of water out of 2000 ml gives 0.75.
            if (byType[i] == 0) continue;
            types.add(J.o("drinkType", Health.DRINK_TYPES[i], "drinkVolume", byType[i], "intakeCount", counts[i]));
            intake.add(J.o("drinkType", Health.DRINK_TYPES[i], "drinkVolume", byType[i], "proportion", J.round(byType[i] / (double) total, 4)));
        }
        // Both lists are sorted by volume, largest first.
        types.sort(Comparator.comparingLong((JsonObject o) -> J.lng(o, "drinkVolume", 0)).reversed());
        intake.sort(Comparator.comparingLong((JsonObject o) -> J.lng(o, "drinkVolume", 0)).reversed());
        return J.o("complianceDays", compliance, "daysList", days, "detailList", details, "drinkTypeList", types,
                "drinkWaterVolume", total, "intakeList", intake);
    }

    // ================================================================== steps

    private Object addSteps(Call c) {
        // stepCount must be present and not negative. Steps are grouped by the day of recordTime,
        // which defaults to now.
        Store.User u = me(c);
        JsonObject data = c.obj("healthData");
        if (data == null) throw new ApiError(400, "Missing parameter: healthData");
        long steps = J.lng(data, "stepCount", -1);
        if (steps < 0) throw new ApiError(400, "Missing stepCount");
        long time = J.lng(data, "recordTime", System.currentTimeMillis());
        Store.StepDay day = store.steps(u.id).computeIfAbsent(J.day(time), k -> new Store.StepDay());
        // Only a count at least as high as the stored one replaces it, so a late, smaller upload
        // for the same day is ignored. The calories come from the upload when positive, otherwise
        // from steps, weight and stride.
        if (steps >= day.steps) {
            day.steps = steps;
            double kcal = J.dbl(data, "stepCountCalorie", 0);
            day.calories = kcal > 0 ? kcal : Health.stepCalories(steps, u.weight, Health.strideMeters(u));
            day.time = time;
        }
        return true;
    }

    /**
     * Distance is steps × stride / 1000, and fat is kcal / 9 g. With 8000 steps and a 0.7 m stride
     * that gives 5.6 km, or 14.0 laps of 0.4 km. 300 kcal gives 33.3 g of fat.
     */
    private Object stepInfo(Call c) {
        Store.User u = me(c);
        LocalDate d = dayParam(c, "day");
        long steps = health.stepsOf(u.id, d);
        double kcal = health.stepCaloriesOf(u.id, d);
        double km = J.round(steps * Health.strideMeters(u) / 1000.0, 2);
        double fat = J.round(kcal / 9.0, 1);
        double laps = J.round(km / 0.4, 1);
        return J.o("stepCount", (double) steps, "stepTarget", (double) health.stepTarget(u), "stepCountCalorie", J.round(kcal, 1),
                "stepCountCalorieTip", "About " + Health.fmt(fat, 1) + " g of fat burned", "stepCountCalorieTipNum", Health.fmt(fat, 1),
                "distance", km, "distanceTip", "About " + Health.fmt(laps, 1) + " laps of a 400 m track", "distanceTipNum", Health.fmt(laps, 1),
                "calorieActivity", Health.calorieLevel(kcal));
    }

    /**
     * Missing or out-of-range targets are refused; 100 and 100000 themselves are accepted.
     */
    private Object setStepTarget(Call c) {
        Store.User u = me(c);
        int v = c.integer("stepTarget", 0);
        if (v < 100 || v > 100000) throw new ApiError(400, "The target must be between 100 and 100000 steps");
        u.stepTarget = v;
        return true;
    }

    // ================================================================== games

    /** Stores one play (PlayGameStatisticBean as Gson or fastjson wrote it); the same entry time replaces the earlier copy. */
    static Store.Game storeGame(Store store, long uid, JsonObject bean) {
        Store.Game g = new Store.Game();
        g.gameId = (int) J.lng(bean, "gameId", 0);
        g.smGameId = (int) J.lng(bean, "smGameId", 0);
        g.entryTime = J.lng(bean, "entryTime", System.currentTimeMillis());
        g.exitTime = J.lng(bean, "exitTime", g.entryTime);
        double kcal = 0;
        long ms = 0;
        JsonArray details = J.arr(bean, "detailsData");
        for (JsonElement e : details) {
            JsonObject d = e.getAsJsonObject();
            kcal += J.dbl(d, "calories", J.dbl(d, "rawCalories", 0));
            ms += Math.max(0, J.lng(d, "endTime", 0) - J.lng(d, "startTime", 0));
        }
        if (details.size() == 0) {
            kcal = J.dbl(bean, "totalCalories", 0);
            ms = J.lng(bean, "totalPlayTime", Math.max(0, g.exitTime - g.entryTime));
        }
        g.calories = J.round(kcal, 2);
        g.playMillis = ms;
        List<Store.Game> list = store.games(uid);
        for (int i = 0; i < list.size(); i++) {
            Store.Game old = list.get(i);
            if (old.gameId == g.gameId && old.entryTime == g.entryTime) {
                g.id = old.id;
                list.set(i, g);
                return g;
            }
        }
        g.id = store.nextId();
        list.add(g);
        return g;
    }

    private Object addGame(Call c) {
        Store.User u = me(c);
        JsonObject data = c.obj("healthData");
        if (data == null) throw new ApiError(400, "Missing parameter: healthData");
        return gameStatistic(u, storeGame(store, u.id, data));
    }

    /** GameStatisticInfo: the play, its duration (s) and its rank by calories among all plays of that game. */
    private JsonObject gameStatistic(Store.User u, Store.Game g) {
        // Rank is 1 plus the number of other plays of the same game, by any user, with more
        // calories, so equal scores share a rank. Jogging minutes are calories / 10 rounded: 95
        // kcal gives 10.
        int rank = 1;
        for (List<Store.Game> list : store.games.values()) {
            for (Store.Game other : list) {
                if (other != g && other.gameId == g.gameId && other.calories > g.calories) rank++;
            }
        }
        long jogMinutes = Math.round(g.calories / 10.0);
        return J.o("id", g.id, "userId", u.id, "gameId", g.gameId, "smGameId", g.smGameId, "totalCalories", g.calories,
                "motionDuration", g.playMillis / 1000, "tipContent",
                "You burned " + Health.fmt(g.calories, 2) + " kcal, about " + jogMinutes + " min of jogging", "currentRank", rank);
    }

    /**
     * The play with the greatest entryTime wins, and on a tie the first one listed stays.
     */
    private Object lastGame(Store.User u) {
        Store.Game last = null;
        for (Store.Game g : store.games(u.id)) if (last == null || g.entryTime > last.entryTime) last = g;
        // no play yet: rank -1, which SportFragment shows as its placeholders
        return last == null ? J.o("userId", u.id, "totalCalories", 0, "motionDuration", 0, "currentRank", -1) : gameStatistic(u, last);
    }

    /** GameListInfo from the catalogue: the user's most played game as the main one, the rest as the list (paged for the list call). */
    private Object gameList(Call c, boolean paged) {
        // Works signed out; with no plays counted, the first game in catalogue order becomes the
        // main game, because 0 > -1. More plays by the caller win, and ties keep the earlier game.
        Store.User u = store.userByToken(c.token);
        Map<Integer, Integer> plays = new HashMap<>();
        if (u != null) for (Store.Game g : store.games(u.id)) plays.merge(g.gameId, 1, Integer::sum);
        int gameType = c.integer("gameType", 0);
        List<JsonObject> games = new ArrayList<>();
        for (JsonObject g : store.catalogue.values()) {
            // the sport tab's list is one sport type's games (0 fitness, 1 fat burning, 2 shaping)
            if (paged && J.lng(g, "gameType", 0) != gameType) continue;
            games.add(g);
        }
        JsonObject main = null;
        int best = -1;
        for (JsonObject g : games) {
            int n = plays.getOrDefault((int) J.lng(g, "gid", 0), 0);
            if (n > best) {
                best = n;
                main = g;
            }
        }
        List<JsonObject> rest = new ArrayList<>();
        // the paged list (sport tab) has no main-game slot: it lists every game of the type
        for (JsonObject g : games) if (paged || g != main) rest.add(appGame(g, false));
        List<JsonObject> page = rest;
        if (paged) {
            // Size and page number are at least 1, and the start is clamped to the list. With 25
            // games and size 10, page 3 returns items 20 to 24 and page 4 is empty.
            int size = Math.max(1, c.integer("pageSize", 10));
            int num = Math.max(1, c.integer("pageNum", 1));
            int from = Math.min(rest.size(), (num - 1) * size);
            page = rest.subList(from, Math.min(rest.size(), from + size));
        }
        // The same page is sent under both list keys. appMainGame is null only when no game passed
        // the filter.
        return J.o("appMainGame", main == null ? null : appGame(main, true), "list", page, "appGameRespDtoList", page);
    }

    /**
     * Calories per minute are pooled over every user's plays whose gameId or smGameId equals the
     * game's gid. Without play time, the catalogue's "calorie" is used. Tags split on ASCII or
     * full-width commas and drop blanks. The brief is the first 40 chars of the details.
     */
    private JsonObject appGame(JsonObject g, boolean main) {
        int gid = (int) J.lng(g, "gid", 0);
        double kcal = 0, minutes = 0;
        for (List<Store.Game> list : store.games.values()) {
            for (Store.Game p : list) {
                if (p.gameId == gid || p.smGameId == gid) {
                    kcal += p.calories;
                    minutes += p.playMillis / 60_000.0;
                }
            }
        }
        double perMinute = minutes > 0 ? kcal / minutes : J.dbl(g, "calorie", 0);
        List<String> tags = new ArrayList<>();
        String label = J.str(g, "label");
        if (label != null) for (String t : label.split("[,，]")) if (!t.trim().isEmpty()) tags.add(t.trim());
        String bg = J.str(g, "background") == null ? "" : J.str(g, "background");
        String title = J.str(g, "title") == null ? (J.str(g, "gname") == null ? "" : J.str(g, "gname")) : J.str(g, "title");
        String details = J.str(g, "details") == null ? "" : J.str(g, "details");
        return J.o("gameId", gid, "name", title, "mainCoverImageUrl", bg, "coverImageUrl", bg, "isMainGame", main ? 1 : 0,
                "tags", tags, "details", details, "brief", details.length() > 40 ? details.substring(0, 40) : details,
                "calorie", Health.fmt(perMinute, 1));
    }

    // ================================================================== blood pressure monitor

    static int measureResult(int sys, int dia) {
        if (sys < 90 || dia < 60) return 0;
        if (sys >= 140 || dia >= 90) return 3;
        if (sys >= 130 || dia >= 85) return 2;
        return 1;
    }

    static String measureResultDesc(int result) {
        // Valid only for results 0 to 3, which measureResult always returns.
        return new String[]{"Low", "Normal", "High normal", "High"}[result];
    }

    private JsonObject bloodCheck(Store.Bp b, int deviceType) {
        int result = measureResult(b.systolic, b.diastolic);
        return J.o("id", b.id, "userId", b.userId, "deviceId", b.deviceId, "deviceMac", b.mac, "deviceName", b.deviceName,
                "systolicPressure", b.systolic, "diastolicPressure", b.diastolic, "heartRate", b.heartRate,
                "measureResult", result, "measureResultDesc", measureResultDesc(result),
                "dataInterpret", b.systolic + "/" + b.diastolic + " mmHg, pulse " + b.heartRate + ": " + bpDescription(result),
                "createBy", String.valueOf(b.userId), "createTime", J.dayTime(b.time), "updateBy", String.valueOf(b.userId),
                "updateTime", J.dayTime(b.time), "valid", true, "deviceType", deviceType);
    }

    /**
     * Returns 0 when the MAC is not among the user's own devices, matched ignoring case.
     */
    private int deviceTypeOf(long uid, String mac) {
        for (Store.Device d : store.devicesOf(uid)) if (d.mac.equalsIgnoreCase(mac)) return d.type;
        return 0;
    }

    /**
     * Ranges are checked before anything is stored, and systolic must exceed diastolic: 120/130 is
     * refused. Readings are stamped with the server's time, not the device's.
     */
    private Object addBloodPressure(Call c) {
        Store.User u = me(c);
        int sys = c.integer("systolicPressure", 0), dia = c.integer("diastolicPressure", 0), hr = c.integer("heartRate", 0);
        if (sys < 50 || sys > 260 || dia < 30 || dia > 200 || sys <= dia) throw new ApiError(400, "Implausible blood pressure " + sys + "/" + dia);
        if (hr < 0 || hr > 250) throw new ApiError(400, "Implausible pulse " + hr);
        Store.Bp b = new Store.Bp();
        b.id = store.nextId();
        b.userId = u.id;
        b.mac = c.str("deviceMac", "");
        b.deviceId = c.str("deviceId", "");
        b.deviceName = c.str("deviceName", "");
        b.systolic = sys;
        b.diastolic = dia;
        b.heartRate = hr;
        b.time = System.currentTimeMillis();
        store.bloodPressure.add(b);
        return bloodCheck(b, deviceTypeOf(u.id, b.mac));
    }

    private Object lastBloodPressure(Store.User u) {
        Store.Bp last = null;
        // >= lets the later-listed of two readings with equal times win.
        for (Store.Bp b : store.bloodPressureOf(u.id)) if (last == null || b.time >= last.time) last = b;
        return last == null ? null : bloodCheck(last, deviceTypeOf(u.id, last.mac));
    }

    /** A reading drawn within normal ranges: systolic 100-129, diastolic 65-84 (below systolic - 25), pulse 60-90. */
    private Object randomBloodPressure(Call c) {
        me(c);
        int sys = 100 + store.random.nextInt(30);
        int dia = Math.min(65 + store.random.nextInt(20), sys - 25);
        int hr = 60 + store.random.nextInt(31);
        return J.o("systolicPressure", sys, "diastolicPressure", dia, "heartRate", hr);
    }

    // ================================================================== sharing (caring people)

    /** bindType: whether that person has a device bound (the detail's "Device bound" / "No device"). */
    private JsonObject solsaTor(Store.User other, long addTime, String remark) {
        // The mobile is always masked here. An empty remark is sent as null.
        return J.o("shareUserId", other.id, "starMobile", maskMobile(other.mobile), "nickName", other.nickName,
                "portraitUrl", other.portraitUrl, "addTime", addTime, "remarkName", remark == null || remark.isEmpty() ? null : remark,
                "bindType", !store.devicesOf(other.id).isEmpty());
    }

    /** People whose data the caller sees (they share with the caller); remark = the caller's name for them. */
    private Object followed(Store.User me) {
        // Shares the caller receives, each paired with the receiver's remark. Shares whose sharer
        // no longer exists in the store are skipped.
        List<JsonObject> out = new ArrayList<>();
        for (Store.Share s : store.shares) {
            if (s.receiverId != me.id) continue;
            Store.User other = store.users.get(s.sharerId);
            if (other != null) out.add(solsaTor(other, s.addTime, s.receiverRemark));
        }
        return out;
    }

    /** People who see the caller's data; remark = the caller's name for them. */
    private Object followers(Store.User me) {
        // Shares the caller gives, each paired with the sharer's remark. Receivers no longer in
        // the store are skipped.
        List<JsonObject> out = new ArrayList<>();
        for (Store.Share s : store.shares) {
            if (s.sharerId != me.id) continue;
            Store.User other = store.users.get(s.receiverId);
            if (other != null) out.add(solsaTor(other, s.addTime, s.sharerRemark));
        }
        return out;
    }

    /** The profile of the user a share QR code names (what the add screen shows before following). */
    private Object sharedUser(Call c) {
        // The profile is built with self false, so the other user's mobile is masked and their
        // mail and openId are blank.
        me(c);
        Long id = c.lng("shareUserId");
        Store.User other = id == null ? null : store.users.get(id);
        if (other == null) throw new ApiError(400, "User not found");
        return userInfo(other, false);
    }

    /**
     * Refusals come back as sign false rather than errors. Following someone already followed only
     * replaces the remark, and a new share is stamped with the current time.
     */
    private Object receiveSharing(Call c) {
        Store.User me = me(c);
        Long id = c.lng("shareUserId");
        Store.User sharer = id == null ? null : store.users.get(id);
        if (sharer == null) return result(false, "User not found");
        if (sharer.id == me.id) return result(false, "You cannot follow yourself");
        String remark = c.str("remarkName", "");
        Store.Share s = store.share(sharer.id, me.id);
        if (s != null) {
            s.receiverRemark = remark;
            return result(true, "Already following " + sharer.nickName + "; remark updated");
        }
        s = new Store.Share();
        s.sharerId = sharer.id;
        s.receiverId = me.id;
        s.addTime = System.currentTimeMillis();
        s.receiverRemark = remark;
        store.shares.add(s);
        return result(true, "You now follow " + sharer.nickName);
    }

    private Object updateRemark(Call c) {
        Store.User me = me(c);
        String remark = c.str("remarkName", "");
        // More than 30 chars is refused. receiverUserId, where the caller is the sharer, is
        // checked before shareUserId, where the caller is the receiver.
        if (remark.length() > 30) return result(false, "The remark is too long");
        Long receiver = c.lng("receiverUserId");
        if (receiver != null) {
            Store.Share s = store.share(me.id, receiver);
            if (s == null) return result(false, "This user does not follow you");
            s.sharerRemark = remark;
            return result(true, "Remark saved");
        }
        Long sharer = c.lng("shareUserId");
        if (sharer == null) throw new ApiError(400, "Missing parameter: shareUserId or receiverUserId");
        Store.Share s = store.share(sharer, me.id);
        if (s == null) return result(false, "You do not follow this user");
        s.receiverRemark = remark;
        return result(true, "Remark saved");
    }

    /**
     * Unlike /update, the key names the caller's own role (AppApi.deleteSharing): "shareUserId"
     * when the caller shares with the given user (a person who cares for the caller),
     * "receiverUserId" when the caller receives the given user's data.
     */
    private Object deleteSharing(Call c) {
        // shareUserId is checked before receiverUserId. A relation that does not exist answers
        // sign false instead of an error.
        Store.User me = me(c);
        Long receiver = c.lng("shareUserId");
        Long sharer = c.lng("receiverUserId");
        Store.Share s;
        if (receiver != null) s = store.share(me.id, receiver);
        else if (sharer != null) s = store.share(sharer, me.id);
        else throw new ApiError(400, "Missing parameter: shareUserId or receiverUserId");
        if (s == null) return result(false, "No such sharing relation");
        store.shares.remove(s);
        return result(true, "Removed");
    }
}

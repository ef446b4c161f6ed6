/*
 * Logs a custom event and forwards it to Umeng's MobclickAgent as a map with one attribute.
 */
package app.util;

import android.content.Context;

import com.obvino.ring.app.helper.UmengHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Custom analytics events: each report is logged, and sent to Umeng as event {@code eventId}
 * with the message under {@code label} once UmengHelper has been initialised.
 */
public final class AnalyticsReporter {
    private static final String TAG = "AnalyticsReporter";

    private AnalyticsReporter() {
    }

    public static void report(Context ctx, String eventId, String message, String label) {
        // The log comes first, so the event shows in the log even when it is not sent.
        LogUtils.logInfo(TAG, eventId + " [" + label + "] " + message);
        if (ctx == null || UmengHelper.getInstance().application == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        // String.valueOf turns a null message into the text "null" instead of putting a null value
        // in the map.
        map.put(label, String.valueOf(message));
        MobclickAgent.onEvent(ctx, eventId, map);
    }
}

/*
 * Reads today's step total from the MIUI steps content provider. isSupport probes a MIUI system
 * class by reflection and treats any failure, such as the class being absent on other builds, as
 * unsupported. getTodaySteps queries the records whose begin and end times both fall within the
 * current day, in begin-time order. It then maps each row to XiaoMiStep and sums their steps.
 */
package com.draneren.step_counter.sensor;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.draneren.step_counter.bean.XiaoMiStep;
import com.ralnolio.common.util.CursorUtil;
import com.ralnolio.common.util.IotLog;
import com.ralnolio.common.util.TimeUtils;

import java.lang.reflect.Method;

/**
 * 通过小米步数 ContentProvider 读取当天步数
 */
public class XiaoMiStepCounterSensor {
    public static final String TAG = "XiaoMiStepCounterSensor";
    public static boolean isSupport() {
        try {
            Class<?> feature = Class.forName("miui.util.FeatureParser");
            Method hasFeature = feature.getMethod("getBoolean", String.class, boolean.class);
            // Invoking a static method takes null as its target; false is the default when the
            // feature key is missing.
            return (Boolean) hasFeature.invoke(null, "support_steps_provider", false);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static long getTodaySteps(Context context) throws Exception {
        IotLog.d(TAG, "getTodaySteps called!");
        Uri uri = Uri.parse("content://com.miui.providers.steps/item");
        String selection = "_begin_time" + "  >= ? AND " + "_end_time" + " <= ?";
        String[] selectionArgs = new String[2];
        // Both conditions must hold, so a record that straddles midnight is left out of the sum.
        selectionArgs[0] = String.valueOf(TimeUtils.getStartTimeOfDay());
        selectionArgs[1] = String.valueOf(TimeUtils.getEndTimeOfDay());

        final String orderBy = "_begin_time asc";
        // Try-with-resources closes the cursor; exceptions are printed and then rethrown to the
        // caller.
        try (Cursor cursor = context.getContentResolver().query(uri, null, selection, selectionArgs, orderBy)) {
            long steps = 0;
            // A null cursor, returned when the provider cannot be resolved, or an empty result
            // falls through to return 0.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    XiaoMiStep item = CursorUtil.cursorToBean(cursor, XiaoMiStep.class);
                    steps += item.steps;
                }
                while (cursor.moveToNext());
                return steps;
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
        return 0;
    }

}

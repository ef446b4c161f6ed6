/*
 * Looks up a manifest meta-data value by key and falls back to a default when it is missing;
 * getChannel applies this to UMENG_CHANNEL.
 */
package app.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Reads application meta-data from the manifest.
 */
public class ChannelUtil {

    public static String getMetaData(Context context, String key, String def) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Values declared as numbers or booleans come back as text, for example an integer 5
            // as "5".
            if (info.metaData != null && info.metaData.get(key) != null) {
                return String.valueOf(info.metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package name falls through to the default.
            e.printStackTrace();
        }
        return def;
    }

    public static String getChannel(Context context) {
        return getMetaData(context, "UMENG_CHANNEL", "");
    }
}

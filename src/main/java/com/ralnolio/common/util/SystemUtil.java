/*
 * Reports whether the device belongs to a brand by checking the build's brand, manufacturer, model
 * and device in turn.
 */
package com.ralnolio.common.util;

import android.os.Build;
import android.text.TextUtils;

public abstract class SystemUtil {

    public static boolean isTargetBrand(String brand) {
        if (!TextUtils.isEmpty(Build.BRAND) && Build.BRAND.equalsIgnoreCase(brand)) {
            return true;
        }
        if (!TextUtils.isEmpty(Build.MANUFACTURER)
                && Build.MANUFACTURER.equalsIgnoreCase(brand)) {
            return true;
        }
        // Model and device match by substring of their lowercase form, so only a lowercase brand
        // can match here.
        if (Build.MODEL != null && Build.MODEL.toLowerCase().contains(brand)) {
            return true;
        }
        if (Build.DEVICE != null && Build.DEVICE.toLowerCase().contains(brand)) {
            return true;
        }
        return false;
    }
}

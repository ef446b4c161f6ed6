/*
 * Singleton wrapper around the Bugly CrashReport SDK; both initialisation and exception reporting
 * return early when LocaleHelper.isOverseas() is true, so those builds send nothing.
 */
package com.obvino.ring.app.helper;

import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;

import ring.api.LocaleHelper;

public class CrashReporter {

    public static final CrashReporter instance = new CrashReporter();

    public static CrashReporter getInstance() {
        return instance;
    }

    public void initCrashReport(Context context) {
        if (LocaleHelper.isOverseas()) {
            return;
        }
       // The last argument turns the SDK's debug mode off.
       CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false);
    }

    public void reportException(Throwable e) {
        if (LocaleHelper.isOverseas()) {
            return;
        }
        CrashReport.postCatchedException(e);
    }
}

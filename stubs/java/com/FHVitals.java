// Stand-in for com.FHVitals, the licensed face-vitals SDK (native, not served by any registry), with only the
// members the app calls. Its licence is activated against the vendor's licence server, which can't be had here,
// so activation always refuses: no measurement ever starts, nothing is tracked, and every reading stays at the
// SDK's "no value" (-1).
package com;

import android.content.Context;

public final class FHVitals {

    /** The SDK's code for an activation the licence server refused (anything but 1 is a failure). */
    private static final int LICENCE_REFUSED = -1;
    private static final float NO_VALUE = -1f;

    private FHVitals() {
    }

    public static String version() {
        return "stand-in";
    }

    /** Licence activation (the app calls it by this name): 1 would mean activated; here it is always refused. */
    public static int a(Context context, String license, String host, int port) {
        return LICENCE_REFUSED;
    }

    /** Frames are only analysed once activated, which never happens here. */
    public static void pushFrame(long matAddr) {
    }

    /** Box of the tracked face (left, top, right, bottom); empty while no face is tracked. */
    public static int[] getTrackedFaceBox() {
        return new int[]{0, 0, 0, 0};
    }

    public static void useFaceTrackMode() {
    }

    public static void setSubjectInfo(int sex, int age, int height, int weight, int reserved) {
    }

    public static void setBloodPressureMode(int mode) {
    }

    public static void resetCalibrationBP(float sbp, float dbp) {
    }

    /** Needs an activated licence; without one nothing is measured. */
    public static void startMeasuring(int seconds) {
    }

    public static void stopMeasuring() {
    }

    public static float getSmoothedHR() {
        return NO_VALUE;
    }

    public static float getHRV(int kind) {
        return NO_VALUE;
    }

    public static float getSmoothedSBP() {
        return NO_VALUE;
    }

    public static float getSmoothedDBP() {
        return NO_VALUE;
    }

    public static float getSmoothedRR() {
        return NO_VALUE;
    }

    public static float getSpO2() {
        return NO_VALUE;
    }

    public static float getStressIndex() {
        return NO_VALUE;
    }

    /** Body-state radar score for the given axis (0..5). */
    public static double getRadar(int index) {
        return NO_VALUE;
    }
}

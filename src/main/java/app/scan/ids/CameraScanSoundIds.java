/*
 * Holds the camera_scan_beep id as a compile-time int constant, inlined where it is used.
 */
package app.scan.ids;

public final class CameraScanSoundIds {
    public static final int camera_scan_beep = 2131820545;
}

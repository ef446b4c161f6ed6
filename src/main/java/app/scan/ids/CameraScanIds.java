/*
 * Holds the camera_scan id as a compile-time int constant, inlined where it is used.
 */
package app.scan.ids;

public final class CameraScanIds {
    public static final int camera_scan = 2131558475;
}

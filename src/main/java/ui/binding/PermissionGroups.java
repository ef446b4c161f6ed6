/*
 * Expands a permission-group name, or one of a few single permission names, into the permissions
 * to request; any other string comes back alone in a new one-element array. The returned arrays
 * are the shared static fields, so changing one changes it for every later call. STORAGE chooses
 * its read permission by SDK level once, when the class loads.
 */
package ui.binding;

import android.os.Build;

public class PermissionGroups {

    //calendar
    public static final String[] CALENDAR = {"android.permission.READ_CALENDAR",
            "android.permission.WRITE_CALENDAR"};
    //camera
    public static final String[] CAMERA = {"android.permission.CAMERA"};
    //location
    public static final String[] LOCATION = {"android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION"};
    //mic
    public static final String[] MICROPHONE = {"android.permission.RECORD_AUDIO"};
    //storage
    public static final String[] STORAGE = {Build.VERSION.SDK_INT >= 33 ?
            "android.permission.READ_MEDIA_IMAGES" : "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};
    //bluetooth
    public static final String[] BLUETOOTH_CONNECT = {"android.permission.BLUETOOTH_CONNECT"};
    public static final String[] NEARBY_DEVICES = {"android.permission.BLUETOOTH_SCAN",
            "android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH_ADVERTISE"};
    //for sensors
    public static final String[] BODY_SENSORS = {"android.permission.BODY_SENSORS"};
    public static final String[] ACTIVITY_RECOGNITION = {"android.permission.ACTIVITY_RECOGNITION"};

    public static String[] expandPermissionGroup(String permissionGroup) {
        // Switching on a null string throws NullPointerException, so permissionGroup must not be
        // null.
        switch (permissionGroup) {
            case "android.permission-group.CALENDAR":
                return CALENDAR;
            case "android.permission-group.CAMERA":
                return CAMERA;
            case "android.permission-group.LOCATION":
                return LOCATION;
            case "android.permission-group.MICROPHONE":
                return MICROPHONE;
            case "android.permission-group.STORAGE":
                return STORAGE;
            case "android.permission.BLUETOOTH_CONNECT":
                return BLUETOOTH_CONNECT;
            case "android.permission.BLUETOOTH_SCAN":
                // BLUETOOTH_SCAN expands to all three nearby-device permissions, while
                // BLUETOOTH_CONNECT stays on its own.
                return NEARBY_DEVICES;
            case "android.permission.BODY_SENSORS":
                return BODY_SENSORS;
            case "android.permission.ACTIVITY_RECOGNITION":
                return ACTIVITY_RECOGNITION;
        }
        // Unmatched input, e.g. "android.permission.CAMERA", is returned as its own single
        // permission.
        return new String[]{permissionGroup};
    }
}

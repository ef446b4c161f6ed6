/*
 * Static helpers for a Bluetooth LE link. They check and request location permissions and, from
 * Android 12, the Bluetooth scan and connect permissions. They sum a byte range into an 8- or
 * 16-bit checksum, and they convert a six-byte MAC between a byte array and colon-separated hex
 * text.
 */
package com.draneren.library_bt.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.PermissionChecker;

import java.util.Locale;

import androidx.core.app.ActivityCompat;

public class BleUtil {

    private static final String[] permissionsLow = {Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};
    private static final String[] permissionsHigh = {Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT};

    /**
     * Needs both location permissions, and on API 31 or higher also BLUETOOTH_SCAN and
     * BLUETOOTH_CONNECT.
     */
    public static boolean checkPermissions(Context context) {
        if (PermissionChecker.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && PermissionChecker.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            //Android 12
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                return PermissionChecker.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED
                        && PermissionChecker.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED;
            }
            return true;
        }
        return false;
    }

    /**
     * 请求所需的权限
     */
    public static void requestPermissions(Activity activity) {
        // Requests one group per call. Missing location permissions are asked for alone, so the
        // Bluetooth pair is requested only by a later call once location is granted. Both requests
        // use request code 1.
        if (PermissionChecker.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && PermissionChecker.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            //Android 12
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                    && (PermissionChecker.checkSelfPermission(activity, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED
                    || PermissionChecker.checkSelfPermission(activity, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED)) {
                ActivityCompat.requestPermissions(activity, permissionsHigh, 1);
            }
        } else {
            ActivityCompat.requestPermissions(activity, permissionsLow, 1);
        }
    }

    /**
     * 校验和
     */
    public static byte checkSum(byte[] data, int start, int end) {
        int sum = 0;
        // end counts trailing bytes to skip, not an end index: for 6 bytes, start 1 and end 1 sum
        // indices 1 to 4.
        for (int i = start; i < data.length - end; i++) {
            sum += data[i];
        }
        return (byte) (sum & 0xFF);
    }

    /**
     * 校验和
     */
    public static short sumShort(byte[] data, int start, int end) {
        int sum = 0;
        for (int i = start; i < data.length - end; i++) {
            sum += data[i];
        }
        // Bytes add as signed values, so {0xFF, 0x01} yields 0x0000, not the unsigned 0x0100.
        return (short) (sum & 0xFFFF);
    }

    public static String formatMac(byte[] mac) {
        if (mac != null && mac.length == 6) {
            // %02x prints a negative byte as its unsigned value, so -1 becomes FF. Null or
            // non-six-byte input gives an empty string.
            return String.format(Locale.getDefault(), "%02x:%02x:%02x:%02x:%02x:%02x", mac[0], mac[1], mac[2], mac[3], mac[4], mac[5]).toUpperCase();
        }
        return "";
    }

    public static byte[] fromMAC(String mac) {
        String[] elements = mac.split(":");
        byte[] macAddress = new byte[6];
        for (int i = 0; i < 6; i++) {
            // Reads the first six colon-separated fields as hex; "AA" parses to 170 and casts to
            // -86. Fewer fields or non-hex text throw.
            macAddress[i] = (byte) Integer.parseInt(elements[i], 16);
        }
        return macAddress;
    }
}

package com.ralnolio.common.exception;

/**
 * A device or SDK failure with a numeric code. Without a message, the code's default text is
 * used.
 */
public class IotException extends RuntimeException {
    private final int code;

    public IotException(int code) {
        this(code, defaultMessage(code));
    }

    public IotException(int code, String message) {
        super(message);
        this.code = code;
    }

    public IotException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    private static String defaultMessage(int code) {
        switch (code) {
            case 5: return "No step permission";
            case 1000: return "Not supported";
            case 1001: return "Bluetooth is off";
            case 1002: return "No device found";
            case 1003: return "Device not connected";
            case 1004: return "Connection timed out";
            case 1005: return "Device disconnected";
            case 1007: return "Scan failed";
            case 1008: return "Permission denied";
            case 1009: return "Bluetooth error";
            case 1010: return "Already connecting";
            case 7002: return "Upgrade failed";
            case 7003: return "Upgrade aborted";
            case 10000: return "No step sensor";
            default:
                if (code >= 9001 && code <= 9009) return "Face SDK licence error";
                return "Error";
        }
    }
}

/*
 * Offers static error, info and debug logging calls that take a tag and a message.
 */
package app.util;

/**
 * 日志输出已关闭，以下方法均为空实现
 */
public class LogUtils {

    public static void logError(String tag, String msg) {
    }

    public static void logInfo(String tag, String msg) {
    }

    public static void logDebug(String tag, String msg) {
    }
}

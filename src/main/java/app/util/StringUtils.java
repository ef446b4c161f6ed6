/*
 * Treats null, empty, "null" and "<null>" strings as absent and picks the first present value from
 * a list of candidates.
 */
package app.util;

public class StringUtils {
    /**
     * 传参判空
     */
    public static boolean isNullOrEmpty(String t) {
        return t == null || t.isEmpty() || t.equals("null") || t.equals("<null>");
    }

    /**
     * 获取备选值
     */
    public static String firstNonEmpty(String current, String... alter) {
        if (!isNullOrEmpty(current)) return current;
        // For example, a current value of "null" with alternatives "" and "a" returns "a", and all
        // absent values return "".
        for (String s : alter) {
            if (!isNullOrEmpty(s)) return s;
        }
        return "";
    }
}

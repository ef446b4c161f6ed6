/*
 * Holds integer ids for strings; banner_adapter_null_error is set in the static block, so it is
 * not inlined.
 */
package app.res;

public final class Strings {

    public static final int banner_adapter_null_error;

    public static final int indicator_color_error = 2131886400;

    public static final int status_bar_notification_info_overflow = 2131886758;

    static {
        banner_adapter_null_error = 2131886151;
    }
}

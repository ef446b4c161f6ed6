/*
 * Shared formatters for day text in year-month-day form and month text in year-month form.
 */
package date;

import java.text.SimpleDateFormat;

public class DateFormats {

    public final static SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");

    public final static SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM");
}

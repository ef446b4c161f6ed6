/*
 * Callback contract with one method that receives the tapped day as a Date.
 */
package calendar;

import java.util.Date;

/**
 * Told which day was tapped in an MNCalendar.
 */
public interface OnCalendarItemClickListener {
    void onItemClick(Date date);
}

/*
 * Turns x-axis values into hour-minute labels: each value is truncated, shifted to a list index
 * and used to look up an Entry in entries, whose BloodStatistcsInfo recordDate is formatted by
 * DateUtils.
 */
package app.chart2

import android.text.TextUtils
import android.util.Log
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.obvino.ring.app.mode.BloodStatistcsInfo
import app.util.DateUtils

class DateAxisFormatter(private val prefix: String) : ValueFormatter() {
    private val tag = "XAxisValueFormatter"
    private val suffix = ""
    var entries: List<Entry>? = null

    override fun getFormattedValue(value: Float): String {
        Log.e(tag, "getFormattedValue: ${value.toInt()}")
        // A value of 3.8 truncates to 3 and maps to index 2.
        val index = value.toInt() - 1 // x 值从 1 开始，转换为列表下标
        // With no entries assigned, the raw index is returned, e.g. value 5 gives "4".
        entries ?: return prefix + index + suffix

        if (entries!!.isEmpty())
            return ""

        if (index < 0 || index >= entries!!.size)
            return ""

        val data = entries!![index]?.data as BloodStatistcsInfo
        return if (!TextUtils.isEmpty(data.recordDate))
            DateUtils.getHourMinute(data.recordDate)
        else
            ""


    }
}

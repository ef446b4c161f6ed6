/*
 * Turns chart x-axis values into labels: with entries set, each label is the day of its entry's
 * ChartDao; with no entries, it is prefix, index minus one and suffix.
 */
package app.chart

import app.util.DateUtils
import app.util.LogUtils
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.ValueFormatter

class ChartAxisFormatter(s: String) : ValueFormatter() {

    private val labelName = "XAxisValueFormatter"
    var prefix: String? = null
    var suffix: String? = null
    var entries: List<Entry>? = null

    override fun getFormattedValue(value: Float): String {
        val index = value.toInt()
        LogUtils.logError("dev","getFormattedValue: $index")
        entries?.let {
            if (it.isEmpty())
                return ""
            else {
                // Axis values are one-based: 3.7 truncates to index 3 and reads entries[2], while
                // index 0 or anything past the list size gives an empty label.
                if (index - 1 < 0 || index - 1 >= it.size)
                    return ""
                val chartDao = it[index - 1].data as ChartDao
                return DateUtils.getDayOfMonthString(chartDao.day)
            }
        }

        return prefix + (index - 1) + suffix
    }

}

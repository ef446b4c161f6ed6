/*
 * Holds a temperatureDiff Double and a day string alongside a mutable list of TdList entries.
 */
package com.obvino.ring.app.mode

data class PeriodAndTemperatureInfo(
    var temperatureDiff:Double,
    var day:String,
    var tdList:MutableList<TdList>
)

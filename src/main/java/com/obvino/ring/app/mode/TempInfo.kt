/*
 * Holds the current day, its temperature difference as text, and a list of WeekData entries.
 */
package com.obvino.ring.app.mode

data class TempInfo(
    var currentDay: String,
    var temperatureDiff: String,
    var weekData: List<WeekData>
)

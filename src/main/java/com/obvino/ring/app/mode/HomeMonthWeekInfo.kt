/*
 * Wraps a list of MonthLocalDate values in a single mutable data holder.
 */
package com.obvino.ring.app.mode

data class HomeMonthWeekInfo(
    var monthList: List<MonthLocalDate>,
)

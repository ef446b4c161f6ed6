package com.obvino.ring.app.mode

/**
 * Mutable record of a day's sleep total, per-stage amounts and per-stage rates.
 */
data class SleepInfo(
    var sleepTotalStr: String,
    var sleepTotal: Int,
    var deepSleep: Int,
    var lightSleep: Int,
    var sober: Int,
    var deepSleepRate: Double,
    var lightSleepRate: Double,
    var soberRate: Double,
    var day: String,
)

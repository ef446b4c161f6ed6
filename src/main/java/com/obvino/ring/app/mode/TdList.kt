/*
 * Pairs a day with its temperature difference and a flag for whether that day is past.
 */
package com.obvino.ring.app.mode

data class TdList(
    var temperatureDiff: Double,
    var day: String,
    var past: Boolean
)

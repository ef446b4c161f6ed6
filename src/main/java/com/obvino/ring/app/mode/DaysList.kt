/*
 * Per-day entry pairing a date with a compliance flag, suggested volume and total weight.
 */
package com.obvino.ring.app.mode

data class DaysList(
    var calcDate: String,
    var isCompliance: Boolean,
    var suggestedDrinkingWaterVolume: Int,
    var totalWeight: Int
)

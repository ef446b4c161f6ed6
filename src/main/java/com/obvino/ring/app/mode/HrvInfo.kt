/*
 * Holds one day's maximum, minimum and average heart-rate values with their HrvDetailList entries.
 */
package com.obvino.ring.app.mode

data class HrvInfo(
        var day: String,
        var maxHr: Double,
        var minHr: Double,
        var avgHr: Double,
        var detailList: List<HrvDetailList>
)

/*
 * Holds one heart-rate value, its day string, and a list of HrsList entries.
 */
package com.obvino.ring.app.mode

data class HeartRateInfo(
    //心率指标
    var hrs: Int,
    //录入时间
    var day: String,
    var hrsList: List<HrsList>,
)

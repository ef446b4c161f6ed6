package com.obvino.ring.app.mode

/**
 * Mutable record of one day's sleep statistics and heart-rate figures, plus that night's detail
 * segments.
 */
data class SleepStatisticsInfo(
    var day: String,

    //睡眠统计
    var bedMarket: Long,
    var sleepDuration: Long,
    var fallAsleepTime: String,
    var wakeUpTime: String,
    var lightDuration: Long,
    var lightDurationRate: Double,
    var deepDuration: Long,
    var deepDurationRate: Double,
    var sq: Double,
    var sqState: Int,
    var sqStateDesc: String,
    var maxHr: Double,
    var minHr: Double,
    var avgHr: Double,
    var totalDuration: Long,

    var detailList: List<SleepDetailInfo>

)

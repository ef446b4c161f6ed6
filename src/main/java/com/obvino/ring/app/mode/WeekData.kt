package com.obvino.ring.app.mode

/**
 * 周数据bean
 */
data class WeekData(
    var day: String,
    var temperature: String,
    var state: Int,
    var isSelect: Boolean
)

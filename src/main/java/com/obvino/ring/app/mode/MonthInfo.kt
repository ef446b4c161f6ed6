package com.obvino.ring.app.mode

/**
 * 日期月份信息类
 */
data class MonthInfo (
        var isSelected: Boolean,
        var month: String,
        var date: String
)

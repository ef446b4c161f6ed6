package com.obvino.ring.app.mode

/**
 * 日期月份信息类
 */
data class MonthDateSelectInfo (
    var selected: Boolean
)

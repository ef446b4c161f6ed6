package com.obvino.ring.app.mode

/**
 * day is kept as a String; past marks the entry overdue.
 */
data class BpList(
    var bpDiff:Double,  //血压差
    var day: String,  //天数
    var past: Boolean //是否超期
)

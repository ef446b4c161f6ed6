package com.obvino.ring.app.mode

/**
 * Equality and hashCode include hrvBgColor and icon, not only the measured value.
 */
data class HeartRateVariationInfo(
    //指标
    var hrv:Int,
    //录入时间
    var day: String,
    //状态
    var state:String,
    var hrvBgColor:Int,
    //图标
    var icon:Int,
)

package com.obvino.ring.app.mode

/**
 * 体征-血压数据bean
 */
data class VitalBloodInfo(
    var hasRing: Boolean,
    var icon: Boolean,
    var bloodScore: Int,
    var bloodStatus: String,
    var bloodDesc: String,
    var bloodAdvice: String,
    var day: String,
    var bloodEnum: Int
)

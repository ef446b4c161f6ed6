package com.obvino.ring.app.mode

/**
 * 随机血压 展示数据
 */
data class RandomBloodInfo(
    val systolicPressure: Int,
    val diastolicPressure: Int,
    val heartRate: Int
)

package com.obvino.ring.app.mode

/**
 * Counts are Double; display text and its number are separate String fields.
 */
data class StepInfo(
    // 步数
    var stepCount: Double,
    // 目标步数
    var stepTarget: Double,
    // 步数的消耗的热量
    var stepCountCalorie: Double,
    // 步荷热量提示
    var stepCountCalorieTip: String,
    // 步荷热量提示数值
    var stepCountCalorieTipNum: String,
    // 距离
    var distance: Double,
    // 距离文字显示
    var distanceTip: String,
    var distanceTipNum: String,
    // 活动卡路里
    var calorieActivity: Int
)

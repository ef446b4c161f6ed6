package com.obvino.ring.app.mode

/**
 * stepRate and playRate are fractions from 0 to 1, so 0.25 means a quarter.
 */
data class CaloriesInfo(
    var totalCalories: Int, //-- 今日消耗总热量
    var calorieActivity: Int, // -- 活动（步数）热量
    var stepCount: Int, // -- 步数
    var stepCalorie: Int, // -- 步数热量
    var stepRate: Double, // --步数热量占比    ,0-1
    var playMinutes: Long, // --运动时长（分钟）
    var playCalorie: Int, // --运动热量
    var playRate: Double, // --运动热量占比,    0-1
)

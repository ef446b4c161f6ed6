/*
 * Holds one day's health summary within a week as mutable fields: blood pressure, heart, sleep,
 * water intake against a target, steps, calories and a selection flag.
 */
package com.obvino.ring.app.mode

/**
 * Being a data class, equals, hashCode and copy use every property here, so changing isSelect or
 * any value changes equality.
 */
data class WeekMeasureInfo(
    var isRindHomeData: Boolean,
     var week: String,
     var day: String,
     var check: Boolean,
     var blood: String,
     var heart: String,
     var bpDiff: String,
     var sleep: Int,
     var sleepStats: Int,
     var drinkWater: Int,
     var drinkWaterTarget: Int,
     var drinkWaterCompletion: Double,
     var drinkWaterStats: String,
     var steps: Int,
     var totalCalorie: Int,
     var stepCalorie: Int,
     var playCalorie: Int,
     var isSelect: Boolean,
     var temperatureDiff: String,
     var sex: Int,
     var calorieActivity: Int,
     var stepActivity: Int
)

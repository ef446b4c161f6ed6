package com.obvino.ring.app.mode

/**
 * suggestedDrinkingWaterVolume is a Double here but an Int in DaysList.
 */
data class DetailList(
    var calcDate: String,//日期
    var coffee: Int,//浓咖啡，
    var milk: Int,//奶制品，
    var other: Int,//其他，
    var suggestedDrinkingWaterVolume: Double,//建议饮水量，
    var tea: Int,//茶饮，
    var totalWeight: Int,//饮水量，
    var water: Int,//纯净水，
    var lastUpdateTime: String
)

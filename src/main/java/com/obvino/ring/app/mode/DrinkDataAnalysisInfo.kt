/*
 * Bundles the per-day, detail, drink-type and intake lists with a compliance-day count and a total
 * volume.
 */
package com.obvino.ring.app.mode

data class DrinkDataAnalysisInfo(//饮水数据分析信息
    var complianceDays: Int,
    var daysList: List<DaysList>,
    var detailList: List<DetailList>,
    var drinkTypeList: List<DrinkTypeList>,
    var drinkWaterVolume: Int,
    var intakeList: List<IntakeList>
)

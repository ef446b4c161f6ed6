package com.obvino.ring.app.mode

/**
 * Temperature difference and period share one type; only radarMap is fixed after construction,
 * every other field can be reassigned.
 */
data class HealthDataInfo(
    //性别
    var gender: Int,
    //血液指标
    var qb: VitalBloodInfo,
    //血氧检测
    var spo: BloodOxygenInfo,
    //心率数据
    var hrs: HeartRateInfo,
    //呼吸率
    var rr: RespiratoryRateInfo,
    //血压
    var bp: BloodInfo,
    var hrv: HeartRateVariationInfo,
    //压力
    var stress: StressInfo,
    //体温
    var temperatureDiff: PeriodAndTemperatureInfo,
    //经期
    var period: PeriodAndTemperatureInfo,
    //睡眠
    var sleep: SleepInfo,
    //雷达
    val radarMap: RadarMap,
)

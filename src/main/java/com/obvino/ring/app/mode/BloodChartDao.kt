package com.obvino.ring.app.mode

/**
 * 血压首页 历史数据
 */
data class BloodChartDao(
    var sbpValue:Double,//血压
    var sbpState:Int,//状态值
    var sbpStatus:String,//状态
    var recordDate:String,//记录日期
)

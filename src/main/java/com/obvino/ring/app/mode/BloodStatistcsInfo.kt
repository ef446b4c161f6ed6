package com.obvino.ring.app.mode

/**
 * 血压统计
 */
data class BloodStatistcsInfo(
    var sbpValue:Double, //收缩压均值(高压)
    var sbpState:Int,    //收缩压高低状态（1，高；0，正常；-1，偏低）
    var sbpStatus:String,  //收缩压高低状态（1，高；0，正常；-1，偏低）
    var recordDate:String,  //测量时间
    var position:Int,  //当前选中position
    var isSelect:Boolean  //此itme是否选中
)

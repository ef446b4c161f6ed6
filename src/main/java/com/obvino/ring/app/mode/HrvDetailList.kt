package com.obvino.ring.app.mode

/**
 * Hrv信息
 * */
data class HrvDetailList (
        var sort:Int,
        var min:Double,
        var minDate:String,
        var max:Double,
        var maxDate:String,
        var state:Int,//状态
        var isSelect:Boolean//是否选中
)

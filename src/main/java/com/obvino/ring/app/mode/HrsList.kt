package com.obvino.ring.app.mode

/**
 * The past flag takes part in equality, so otherwise identical readings can differ.
 */
data class HrsList(
    //心率值
    var hrs:Int,
    //录入时间
    var day:String,
    //是否过期
    var past:Boolean,
)

/*
 * Holds one day's blood pressure change, with its BpList entries and BpLevel.
 */
package com.obvino.ring.app.mode

data class BloodInfo(
    var bpDiff:Double,//当日血压变动值
    var day:String,
    var bpList:List<BpList>,
    var bpLevel:BpLevel
    )

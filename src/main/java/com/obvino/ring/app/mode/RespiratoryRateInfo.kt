/*
 * Holds an rr Double and a day string with a mutable list of RrList entries.
 */
package com.obvino.ring.app.mode

data class RespiratoryRateInfo(
    var rr:Double,
    var day:String,
    var rrList:MutableList<RrList>
)

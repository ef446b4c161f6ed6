/*
 * Mutable data holder pairing an overall level and name with sbp and dbp values.
 */
package com.obvino.ring.app.mode

data class BpLevel(
    var level:Int,
    var levelName: String,
    var sbpLevel:Int,
    var sbp:Double,
    var dbpLevel:Int,
    var dbp:Double,
    var desc:String,
)

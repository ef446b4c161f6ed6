/*
 * Groups name and desc strings with an Int icon value.
 */
package com.obvino.ring.app.mode

data class RingdefaultData(
    var name:String,
    var desc:String,
    var icon:Int
)

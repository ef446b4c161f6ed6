/*
 * Holds one drink record with mutable fields: icon, drink type, time text and volume.
 */
package com.obvino.ring.app.mode

data class DrinkWaterRecordList(
    var icon:String,
    var drinkType:String,
    var drinkTime:String,
    var drinkVolume:Int
)

/*
 * Carries a mutable pair of Float x and y coordinates, compared by value.
 */
package com.obvino.ring.app.mode

data class RadarCircleXY(
    var x:Float,
    var y:Float
)

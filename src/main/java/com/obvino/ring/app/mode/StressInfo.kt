/*
 * Holds one stress value with its day, state text, background colour and icon.
 */
package com.obvino.ring.app.mode

data class StressInfo(
    var stress: Int,
    var day: String,
    var state: String,
    var hrvBgColor: Int,
    var icon: Int
)

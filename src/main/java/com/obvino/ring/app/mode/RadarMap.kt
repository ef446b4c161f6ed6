/*
 * Immutable record of six Double scores together with a day string.
 */
package com.obvino.ring.app.mode

data class RadarMap(
    val activity: Double,
    val day: String,
    val equilibrium: Double,
    val health: Double,
    val metabolism: Double,
    val relaxation: Double,
    val sleep: Double
)

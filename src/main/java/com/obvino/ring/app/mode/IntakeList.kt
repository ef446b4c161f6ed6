/*
 * Pairs one drink type with its volume and a proportion value.
 */
package com.obvino.ring.app.mode

data class IntakeList(val drinkType: String, val drinkVolume: Int, val proportion: Double)

/*
 * Mutable record of one device's drinking measurements for a user: amounts per drink type, totals,
 * targets, progress and the drink records list.
 */
package com.obvino.ring.app.mode

/**
 * Being a data class, copy() is shallow, so copies share the same drinkWaterRecordList reference.
 */
data class CoasterMeasureData(
    var id: Long,
    var userId: Long,
    var uniqueId: String,
    var deviceId: String,
    var deviceMac: String,
    var water: Long,
    var tea: Long,
    var coffee: Long,
    var milk: Long,
    var other: Long,
    var totalWeight: Long,
    var suggestedDrinkingWaterVolume: Long,
    var drinkingWaterStillNeeded: Long,
    var drinkingFrequency: Long,
    var completionDegree: Double,
    var avgDrinkingWater: Long,
    var maxWaterConsumptionPerSession: Long,
    var lastTime: Double,
    var recordTime: String,
    var drinkWaterRecordList: List<DrinkWaterRecordList>,
)

/*
 * Holds one user's game statistics in read-only fields: calories as a Double, duration and rank as
 * Ints, plus tip text.
 */
package com.obvino.ring.app.mode

data class GameStatisticInfo(
    val id: Int,
    val userId: Int,
    val gameId: Int,
    val smGameId: Int,
    val totalCalories: Double,
    val motionDuration: Int,
    val tipContent: String,
    val currentRank: Int
)

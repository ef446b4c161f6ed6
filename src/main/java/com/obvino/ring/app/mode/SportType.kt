package com.obvino.ring.app.mode

/**
 * Mutable record of a sport type code, its name and a selection flag.
 */
data class SportType(
    var type: Int,
    var name: String,
    var isSelect: Boolean,
)

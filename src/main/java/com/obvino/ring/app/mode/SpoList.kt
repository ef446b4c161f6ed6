package com.obvino.ring.app.mode

/**
 * Mutable record of one spo value for a day, with a past flag.
 */
data class SpoList(
    var spo: Int,
    var day: String,
    var past: Boolean,
)

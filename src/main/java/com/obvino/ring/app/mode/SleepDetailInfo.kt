/*
 * Mutable record of one sleep segment, with a selection flag.
 */
package com.obvino.ring.app.mode

data class SleepDetailInfo(
    var start: String,
    var end: String,
    var duration: Long,
    var type: Int,
    var isSelect: Boolean,
)

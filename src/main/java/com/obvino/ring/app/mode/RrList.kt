/*
 * Holds one rr Double for a day string, plus a past flag.
 */
package com.obvino.ring.app.mode

data class RrList(
    var rr:Double,
    var day: String,
    var past:Boolean
)

/*
 * Immutable holder for a single url string, compared by value.
 */
package com.obvino.ring.app.mode

data class ShareQRCodeInfo(
    val url: String
)

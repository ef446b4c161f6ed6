/*
 * Wraps a single mutable token string, with data-class equality and copy.
 */
package com.obvino.ring.app.mode

data class RefreshToken(
    var token:String
)

/*
 * Holds a tag, user id and message for one caught exception.
 */
package com.obvino.ring.app.mode

data class CatchedExceptionInfo(
    var tag: String,
    var userId: String,
    var message: String,
)

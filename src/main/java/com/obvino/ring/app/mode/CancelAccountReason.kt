/*
 * Data class that holds one list of CancelReason entries.
 */
package com.obvino.ring.app.mode

data class CancelAccountReason(
    var list: List<CancelReason>,
)

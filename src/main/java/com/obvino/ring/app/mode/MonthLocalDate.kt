/*
 * Pairs an Int month value with a mutable list of LocalDate entries.
 */
package com.obvino.ring.app.mode

import org.threeten.bp.LocalDate

data class MonthLocalDate(
    var month:Int,
    var list:MutableList<LocalDate>
)

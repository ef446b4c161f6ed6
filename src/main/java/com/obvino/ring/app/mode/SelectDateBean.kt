/*
 * Wraps one mutable isSelect flag; data-class equality compares only that flag.
 */
package com.obvino.ring.app.mode

data class SelectDateBean(
    var isSelect:Boolean
)

/*
 * Mutable reason entry whose isSelect flag can be changed in place.
 */
package com.obvino.ring.app.mode

data class CancelReason(
    var id: Int,
    var type: String,
    var text: String,
    var value: String,
    var remark: String,
    var isSelect: Boolean, //选中
)

/*
 * Holds one menu entry's code, resource id, icon, name, number, tip text and online status.
 */
package com.obvino.ring.app.mode

data class TailMenuListBean(
        var code: Int,
        var resId: Int,
        var icon: String,
        var name: String,
        var number: Int,
        var tipContent: String,
        var onlineStatus: String
)

package com.obvino.ring.app.mode

/**
 * Toggling isSelect changes hashCode, so a hashed set holding this can lose it.
 */
data class HomeShowIcon(
    //图标
    var icon:Int,
    //内容
    var content:String,
    //是否被选中
    var isSelect:Boolean,
)

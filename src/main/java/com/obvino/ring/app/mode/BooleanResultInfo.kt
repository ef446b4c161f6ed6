package com.obvino.ring.app.mode

/**
 * 校验结果
 */
data class BooleanResultInfo(
    var sign: Boolean,  //是否成功
    var tip: String  //提示
)

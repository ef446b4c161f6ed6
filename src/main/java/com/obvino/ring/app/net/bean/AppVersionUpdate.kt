package com.obvino.ring.app.net.bean

/**
 * 版本更新
 */
data class AppVersionUpdate(
    var version: String,
    var description: String,
    var appPlatform: Int,
    var isForce: Int,
    var url: String
)

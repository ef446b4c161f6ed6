package com.obvino.ring.app.mode

/**
 * 协议信息实体
 */
data class AppProtocolInfo(
    var id: Int,//主键
    var type: Int,//协议类型
    var url: String,//协议URL
    var name: String,//协议名称
    var version: String,//协议版本号
    var isConfirmAppProtocol: Int//是否已经点击了全部的Protocol
)

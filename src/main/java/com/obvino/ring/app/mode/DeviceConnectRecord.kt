/*
 * Pairs a device MAC with its connection flag; data-class equality compares both fields.
 */
package com.obvino.ring.app.mode

data class DeviceConnectRecord(
    var deviceMac:String,//设备号，
    var isConnect: Boolean//true：连接，false：断开
)

/*
 * Describes one stored device; isDefault and valid are independent flags, and both timestamps are
 * plain strings.
 */
package com.obvino.ring.app.mode

data class DeviceList(
    var id: Long,
    var deviceType: Int,
    var deviceMac: String,
    var deviceName: String,
    var logo: String,
    var isDefault: Boolean,
    var valid: Boolean,
    var createTime: String,
    var updateTime: String
)

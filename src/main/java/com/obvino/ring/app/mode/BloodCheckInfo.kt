/*
 * Immutable record of one blood pressure reading (systolic, diastolic, heart rate, result code and
 * description), tied to a user and to a device by id, MAC, name and type.
 */
package com.obvino.ring.app.mode

data class BloodCheckInfo(
    val id: Int,
    val userId: Int,
    val deviceId: String,
    val deviceMac: String,
    val deviceName: String,
    val systolicPressure: Int,
    val diastolicPressure: Int,
    val heartRate: Int,
    val measureResult: Int,
    val measureResultDesc: String,
    val dataInterpret: String,
    val createBy: String,
    val createTime: String,
    val updateBy: String,
    val updateTime: String,
    val valid: Boolean,
    val deviceType: Int
)

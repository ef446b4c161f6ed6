/*
 * Holds one user's profile and account fields as a Serializable data class, so Java serialization
 * can write and read it; the var fields can be edited after construction.
 */
package com.obvino.ring.app.mode

import java.io.Serializable

data class UserInfo(
    var birthDate: String,
    var height: Int,
    var gender: Int,
    val mobile: String,
    val name: String,
    val nickName: String,
    var portraitUrl: String,
    val userId: Long,
    var weight: Int,
    val url: String,
    val signUrl: String,
    var decryptMobile: String,
    var isDomestic: Int,
    var email: String,
    var bloodPressureStatus: Int,
    var isUpdateBloodPressureGe30Day: Boolean,
    val starMobile: String,
    val wechatNickName: String,
    var openId: String
) : Serializable {
    companion object {
        /**
         * A fixed serialVersionUID lets stored objects load after class changes; changing this
         * value makes InvalidClassException occur on older serialized data.
         */
        private const val serialVersionUID: Long = 9121092973062112519L
    }
}

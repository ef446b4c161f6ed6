/*
 * Carries login results: tokens, the user id, a mobile-binding flag and WeChat identity fields.
 */
package com.obvino.ring.app.mode

data class LoginInfo (
        var token: String,
        var userId: Long,
        var isBindMobile: Boolean,
        var temporaryToken: String,
        var openId: String,
        var wechatNickName: String
)

/*
 * Holds a user's id, nickname and portrait URL with a list of TailMenuListBean entries.
 */
package com.obvino.ring.app.mode

data class MineMenuInfo (
        var userId: Long,
        var nickName: String,
        var portraitUrl: String,
        var tailMenuList: List<TailMenuListBean>
)

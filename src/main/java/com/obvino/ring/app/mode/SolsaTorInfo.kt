/*
 * Serializable record of a shared user's contact, profile, remark and bind flag.
 */
package com.obvino.ring.app.mode

import java.io.Serializable

data class SolsaTorInfo(
    var shareUserId: Long,
    var starMobile: String,
    var nickName: String,
    var portraitUrl: String,
    var addTime: Long,
    var remarkName: String?,
    var bindType: Boolean
) :Serializable{
    companion object {
        /**
         * A fixed id lets Java serialization read instances written before compatible class
         * changes.
         */
        private const val serialVersionUID = 9121092973062189519
    }
}

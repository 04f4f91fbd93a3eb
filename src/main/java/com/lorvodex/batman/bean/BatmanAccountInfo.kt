/*
 * Holds a user id and login flag; getAccountInfo passes a status string to BatmanPushManager's
 * channel-create callback.
 */
package com.lorvodex.batman.bean

import com.lorvodex.batman.BatmanPushManager

data class BatmanAccountInfo(var userId: String = "43y55566", var isLogin: Boolean = false) {
    companion object {
        fun getAccountInfo(status: String) =
            BatmanPushManager.mChannelCreateCallback.getAccountInfo(status)
    }
}

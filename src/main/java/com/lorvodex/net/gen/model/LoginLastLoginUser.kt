/*
 * Holds the last logged-in user's id, nickname and avatar, each optional and null by default.
 */
package com.lorvodex.net.gen.model

data class LoginLastLoginUser(
    val userId: String? = null,
    val nickname: String? = null,
    val avatar: String? = null,
)

/*
 * Holds a user record in which images and redOfficialVerified must be given and the other two
 * fields are optional.
 */
package com.lorvodex.net.gen.model

data class Jarvisuser(
    val images: String,
    val redOfficialVerified: Boolean,
    val userId: String? = null,
    val nickName: String? = null,
)

/*
 * Album user entry with userId, userImage, nickname and useButton, all nullable strings.
 */
package com.lorvodex.net.gen.model

data class JarvisCapaPhotoAlbumUserInfo (
    val userId: String? = null,
    val userImage: String? = null,
    val nickname: String? = null,
    val useButton: String? = null
)

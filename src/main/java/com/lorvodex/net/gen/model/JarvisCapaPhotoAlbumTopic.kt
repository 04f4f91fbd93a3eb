/*
 * Album topic with id, link, name and page id, all nullable strings.
 */
package com.lorvodex.net.gen.model

data class JarvisCapaPhotoAlbumTopic (
    val id: String? = null,
    val link: String? = null,
    val name: String? = null,
    val pageId: String? = null
)

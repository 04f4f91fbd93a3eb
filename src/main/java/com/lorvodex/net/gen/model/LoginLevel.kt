/*
 * Holds level display data, namely texts, images, links and a numeric level, all optional and null
 * by default.
 */
package com.lorvodex.net.gen.model

data class LoginLevel(
    val desc: String? = null,
    val icon: String? = null,
    val image: String? = null,
    val imageLink: String? = null,
    val levelName: String? = null,
    val link: String? = null,
    val number: Int? = null,
    val title: String? = null,
)

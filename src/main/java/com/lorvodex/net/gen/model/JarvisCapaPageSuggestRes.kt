/*
 * Page suggestion response: four optional arrays (users, locations, goods, live lessons), each
 * defaulting to null.
 */
package com.lorvodex.net.gen.model

data class JarvisCapaPageSuggestRes (
    val users: Array<JarvisCapaUserInfo>? = null,
    val locations: Array<JarvisCapaLocationInfo>? = null,
    val goods: Array<JarvisCapaGoodInfo>? = null,
    val liveLessons: Array<JarvisLiveProductInfo>? = null
)

/*
 * Holds one user's account record as 27 mutable properties, each nullable and defaulting to null,
 * so a decoded JSON object may fill any subset of them. LoginUserBoundInfoJsonAdapter maps the
 * snake_case keys onto these properties.
 */
package com.lorvodex.net.gen.model

/**
 * The generated equals and hashCode compare all 27 properties, so two records that differ in a
 * single null field are unequal.
 */
data class LoginUserBoundInfo(
    var ndiscovery: Int? = null,
    var registerChannel: String? = null,
    var isRedclub: Boolean? = null,
    var createTime: String? = null,
    var phone: String? = null,
    var zone: String? = null,
    var weibo: String? = null,
    var qq: String? = null,
    var weixin: String? = null,
    var facebook: String? = null,
    var huawei: String? = null,
    var apple: String? = null,
    var isBound: Boolean? = null,
    var id: String? = null,
    var name: String? = null,
    var desc: String? = null,
    var image: String? = null,
    var imageSizeLarge: String? = null,
    var followed: Boolean? = null,
    var redOfficialVerified: Boolean? = null,
    var redOfficialVerifyType: Int? = null,
    var showRedOfficialVerifyIcon: Boolean? = null,
    var groupId: String? = null,
    var redId: String? = null,
    var userid: String? = null,
    var nickname: String? = null,
    var images: String? = null
)

package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 基础用户信息响应体
 * 
 * 对应JSON字段：
 * - id: 标识符
 * - name: 名称
 * - desc: 描述
 * - image: 图片
 * - image_size_large: 大图
 * - followed: 是否已关注
 * - red_official_verified: 是否官方认证
 * - red_official_verify_type: 官方认证类型
 * - show_red_official_verify_icon: 是否显示官方认证图标
 * - group_id: 群组ID
 * - red_id: 账号ID
 * - userid: 用户ID
 * - nickname: 昵称
 * - images: 图片
 */
@JsonClass(generateAdapter = true)
data class BaseUserResponse(
    @Json(name = "id") val id: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "desc") val desc: String? = null,
    @Json(name = "image") val image: String? = null,
    @Json(name = "image_size_large") val imageSizeLarge: String? = null,
    @Json(name = "followed") val followed: Boolean? = null,
    @Json(name = "red_official_verified") val redOfficialVerified: Boolean? = null,
    @Json(name = "red_official_verify_type") val redOfficialVerifyType: Int? = null,
    @Json(name = "show_red_official_verify_icon") val showRedOfficialVerifyIcon: Boolean? = null,
    @Json(name = "group_id") val groupId: String? = null,
    @Json(name = "red_id") val redId: String? = null,
    @Json(name = "userid") val userid: String? = null,
    @Json(name = "nickname") val nickname: String? = null,
    @Json(name = "images") val images: String? = null
)

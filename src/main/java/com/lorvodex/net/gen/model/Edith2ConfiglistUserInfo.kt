package com.lorvodex.net.gen.model

/**
 * user信息 嵌套的数据类对象
 *
 * @param userId 用户id
 * @param userImage 头像url
 * @param nickname 昵称
 * @param useButton 使用button
 * @param attentionRelation 关注状态值
 */
data class Edith2ConfiglistUserInfo(
    var userId: kotlin.String,
    var userImage: kotlin.String,
    var nickname: kotlin.String,
    var useButton: kotlin.String,
    var attentionRelation: kotlin.Int? = null
)

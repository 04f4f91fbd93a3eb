package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

/**
 * 评论信息响应DTO
 * 
 * 对应JSON字段：
 * - content: 评论内容
 * - show_tags: 显示标签数组
 * - at_users: @用户数组
 * - id: 评论ID
 * - hash_tags: 哈希标签数组
 * - like_count: 点赞数量
 * - liked: 是否已点赞
 * - note_id: 笔记ID
 * - priority_sub_comment_user: 优先子评论用户
 * - priority_sub_comments: 优先子评论数组
 * - score: 评分
 * - status: 状态
 * - sub_comment_count: 子评论数量
 * - sub_comments: 子评论数组
 * - time: 评论时间
 * - user: 用户信息
 * - target_comment: 目标评论信息
 * - track_id: 追踪ID
 * - show_type: 显示类型
 * - tags_type: 标签类型数组
 * - ip_location: IP地址位置
 * - comment_extra_info: 评论额外信息
 * - friend_liked_msg: 好友点赞消息
 * - comment_type: 评论类型
 * - pictures: 图片数组
 */
@JsonClass(generateAdapter = true)
data class CommentCommentInfo(
    @Json(name = "content") val content: String,
    @Json(name = "friend_liked_msg") val friendLikedMsg: String,
    @Json(name = "show_tags") val showTags: Array<String>,
    @Json(name = "at_users") val atUsers: Array<CommentCommentUser>? = null,
    @Json(name = "id") val id: String? = null,
    @Json(name = "hash_tags") val hashTags: Array<CommentHashTag>? = null,
    @Json(name = "like_count") val likeCount: Int? = null,
    @Json(name = "liked") val liked: Boolean? = null,
    @Json(name = "note_id") val noteId: String? = null,
    @Json(name = "priority_sub_comment_user") val prioritySubCommentUser: String? = null,
    @Json(name = "priority_sub_comments") val prioritySubComments: Array<CommentCommentInfo>? = null,
    @Json(name = "score") val score: Int? = null,
    @Json(name = "status") val status: Int? = null,
    @Json(name = "sub_comment_count") val subCommentCount: Int? = null,
    @Json(name = "sub_comments") val subComments: Array<CommentCommentInfo>? = null,
    @Json(name = "time") val time: String? = null,
    @Json(name = "user") val user: CommentCommentUser? = null,
    @Json(name = "target_comment") val targetComment: CommentCommentInfoTargetComment? = null,
    @Json(name = "track_id") val trackId: String? = null,
    @Json(name = "show_type") val showType: String? = null,
    @Json(name = "tags_type") val tagsType: Array<CommentCommentInfoTagsType>? = null,
    @Json(name = "ip_location") val ipLocation: String? = null,
    @Json(name = "comment_extra_info") val commentExtraInfo: CommentCommentInfoCommentExtraInfo? = null,
    @Json(name = "comment_type") val commentType: BigDecimal? = null,
    @Json(name = "pictures") val pictures: Array<CommentCommentInfoPictures>? = null
)

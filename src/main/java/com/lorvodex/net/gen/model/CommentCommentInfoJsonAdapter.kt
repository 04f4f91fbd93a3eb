/*
 * Maps CommentCommentInfo to and from JSON, including nested users, hash tags, pictures, tag
 * types, a target comment, extra info, and arrays of sub-comments of the same type. The
 * constructor asks Moshi once for one adapter per distinct property type, and fromJson and toJson
 * hand each field to the matching adapter. Three properties, content, friend_liked_msg and
 * show_tags, are non-null: fromJson rejects them both when they are JSON null and when they are
 * absent. The other twenty-two properties default to null, and unknown keys are skipped.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import java.math.BigDecimal

class CommentCommentInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CommentCommentInfo>() {
    /**
     * The index of each name is what selectName returns and what the when branches in fromJson
     * switch on; for example "sub_comments" is 14 and "pictures" is 24. The list and the branches
     * must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("content", "friend_liked_msg",
        "show_tags", "at_users", "id", "hash_tags", "like_count", "liked", "note_id",
        "priority_sub_comment_user", "priority_sub_comments", "score", "status", "sub_comment_count",
        "sub_comments", "time", "user", "target_comment", "track_id", "show_type", "tags_type",
        "ip_location", "comment_extra_info", "comment_type", "pictures")

    /**
     * Serves only the two required string fields. The fromJson branches that use it check its
     * result for null and throw, since a JSON null must not reach the non-null properties.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "content")

    /**
     * Types.arrayOf produces the Java array type String[], so the JSON list is decoded into a
     * fixed-size array. This adapter serves only the required show_tags.
     */
    private val arrayOfStringAdapter: JsonAdapter<Array<String>> =
        moshi.adapter(Types.arrayOf(String::class.java), emptySet(), "showTags")

    private val nullableArrayOfCommentCommentUserAdapter: JsonAdapter<Array<CommentCommentUser>?> =
        moshi.adapter(Types.arrayOf(CommentCommentUser::class.java), emptySet(), "atUsers")

    /**
     * Shared by all eight optional string fields; "id" is only the name reported if the lookup
     * fails.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableArrayOfCommentHashTagAdapter: JsonAdapter<Array<CommentHashTag>?> =
        moshi.adapter(Types.arrayOf(CommentHashTag::class.java), emptySet(), "hashTags")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "likeCount")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "liked")

    /**
     * Shared by priority_sub_comments and sub_comments. Its elements are CommentCommentInfo again,
     * so each nested comment is decoded by the adapter Moshi holds for that type, at any depth,
     * and must also carry the three required fields.
     */
    private val nullableArrayOfCommentCommentInfoAdapter: JsonAdapter<Array<CommentCommentInfo>?> =
        moshi.adapter(Types.arrayOf(CommentCommentInfo::class.java), emptySet(),
            "prioritySubComments")

    private val nullableCommentCommentUserAdapter: JsonAdapter<CommentCommentUser?> =
        moshi.adapter(CommentCommentUser::class.java, emptySet(), "user")

    private val nullableCommentCommentInfoTargetCommentAdapter:
            JsonAdapter<CommentCommentInfoTargetComment?> =
        moshi.adapter(CommentCommentInfoTargetComment::class.java, emptySet(), "targetComment")

    private val nullableArrayOfCommentCommentInfoTagsTypeAdapter:
            JsonAdapter<Array<CommentCommentInfoTagsType>?> =
        moshi.adapter(Types.arrayOf(CommentCommentInfoTagsType::class.java), emptySet(), "tagsType")

    private val nullableCommentCommentInfoCommentExtraInfoAdapter:
            JsonAdapter<CommentCommentInfoCommentExtraInfo?> =
        moshi.adapter(CommentCommentInfoCommentExtraInfo::class.java, emptySet(),
            "commentExtraInfo")

    /**
     * Moshi's built-in adapters do not cover BigDecimal, so the Moshi passed in must have one
     * registered, or this lookup throws while the adapter is being constructed.
     */
    private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
        moshi.adapter(BigDecimal::class.java, emptySet(), "commentType")

    private val nullableArrayOfCommentCommentInfoPicturesAdapter:
            JsonAdapter<Array<CommentCommentInfoPictures>?> =
        moshi.adapter(Types.arrayOf(CommentCommentInfoPictures::class.java), emptySet(), "pictures")

    @Volatile
    private var constructorRef: Constructor<CommentCommentInfo>? = null

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("CommentCommentInfo").append(')')
    }

    /**
     * Values are collected into nullable locals, including the three required properties, so that
     * a missing key can be detected after the loop. A repeated key overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): CommentCommentInfo? {
        var content: String? = null
        var friendLikedMsg: String? = null
        var showTags: Array<String>? = null
        var atUsers: Array<CommentCommentUser>? = null
        var id: String? = null
        var hashTags: Array<CommentHashTag>? = null
        var likeCount: Int? = null
        var liked: Boolean? = null
        var noteId: String? = null
        var prioritySubCommentUser: String? = null
        var prioritySubComments: Array<CommentCommentInfo>? = null
        var score: Int? = null
        var status: Int? = null
        var subCommentCount: Int? = null
        var subComments: Array<CommentCommentInfo>? = null
        var time: String? = null
        var user: CommentCommentUser? = null
        var targetComment: CommentCommentInfoTargetComment? = null
        var trackId: String? = null
        var showType: String? = null
        var tagsType: Array<CommentCommentInfoTagsType>? = null
        var ipLocation: String? = null
        var commentExtraInfo: CommentCommentInfoCommentExtraInfo? = null
        var commentType: BigDecimal? = null
        var pictures: Array<CommentCommentInfoPictures>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present but null fails immediately with a "was null" message. For
                // example, {"content":null} fails at path $.content, before the rest of the object
                // is read.
                0 -> content = stringAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'content' (JSON name 'content') was null at ${reader.path}")
                1 -> friendLikedMsg = stringAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'friendLikedMsg' (JSON name 'friend_liked_msg') was null at ${reader.path}")
                // show_tags must be a JSON array. [] decodes to an empty array and passes the
                // check, while null fails here.
                2 -> showTags = arrayOfStringAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'showTags' (JSON name 'show_tags') was null at ${reader.path}")
                3 -> atUsers = nullableArrayOfCommentCommentUserAdapter.fromJson(reader)
                4 -> id = nullableStringAdapter.fromJson(reader)
                5 -> hashTags = nullableArrayOfCommentHashTagAdapter.fromJson(reader)
                6 -> likeCount = nullableIntAdapter.fromJson(reader)
                7 -> liked = nullableBooleanAdapter.fromJson(reader)
                8 -> noteId = nullableStringAdapter.fromJson(reader)
                9 -> prioritySubCommentUser = nullableStringAdapter.fromJson(reader)
                // Each element is a complete CommentCommentInfo, so one missing required field in
                // any nested comment fails the whole outer read.
                10 -> prioritySubComments = nullableArrayOfCommentCommentInfoAdapter.fromJson(reader)
                11 -> score = nullableIntAdapter.fromJson(reader)
                12 -> status = nullableIntAdapter.fromJson(reader)
                13 -> subCommentCount = nullableIntAdapter.fromJson(reader)
                14 -> subComments = nullableArrayOfCommentCommentInfoAdapter.fromJson(reader)
                15 -> time = nullableStringAdapter.fromJson(reader)
                16 -> user = nullableCommentCommentUserAdapter.fromJson(reader)
                17 -> targetComment = nullableCommentCommentInfoTargetCommentAdapter.fromJson(reader)
                18 -> trackId = nullableStringAdapter.fromJson(reader)
                19 -> showType = nullableStringAdapter.fromJson(reader)
                20 -> tagsType = nullableArrayOfCommentCommentInfoTagsTypeAdapter.fromJson(reader)
                21 -> ipLocation = nullableStringAdapter.fromJson(reader)
                22 -> commentExtraInfo = nullableCommentCommentInfoCommentExtraInfoAdapter.fromJson(reader)
                // Read as BigDecimal, so a number is kept with its exact decimal digits rather
                // than rounded to a Double.
                23 -> commentType = nullableBigDecimalAdapter.fromJson(reader)
                24 -> pictures = nullableArrayOfCommentCommentInfoPicturesAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The closing brace must be consumed before the required checks below, so those checks see
        // every key of the object.
        reader.endObject()
        // The required checks run in property order, and only the first failure is reported. For
        // {"show_tags":[]} at the top level, the error is "Required value 'content' ... missing at
        // $", even though friend_liked_msg is missing too.
        return CommentCommentInfo(
            content
                ?: throw JsonDataException("Required value 'content' (JSON name 'content') missing at ${reader.path}"),
            friendLikedMsg
                ?: throw JsonDataException("Required value 'friendLikedMsg' (JSON name 'friend_liked_msg') missing at ${reader.path}"),
            showTags
                ?: throw JsonDataException("Required value 'showTags' (JSON name 'show_tags') missing at ${reader.path}"),
            atUsers, id, hashTags, likeCount, liked, noteId, prioritySubCommentUser, prioritySubComments,
            score, status, subCommentCount, subComments, time, user, targetComment, trackId, showType,
            tagsType, ipLocation, commentExtraInfo, commentType, pictures
        )
    }

    /**
     * A null instance is written as JSON null. Otherwise all twenty-five keys are written in
     * options order: the three required keys always carry values, and whether null optional keys
     * appear depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: CommentCommentInfo?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("content")
        stringAdapter.toJson(writer, value.content)
        writer.name("friend_liked_msg")
        stringAdapter.toJson(writer, value.friendLikedMsg)
        writer.name("show_tags")
        arrayOfStringAdapter.toJson(writer, value.showTags)
        writer.name("at_users")
        nullableArrayOfCommentCommentUserAdapter.toJson(writer, value.atUsers)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("hash_tags")
        nullableArrayOfCommentHashTagAdapter.toJson(writer, value.hashTags)
        writer.name("like_count")
        nullableIntAdapter.toJson(writer, value.likeCount)
        writer.name("liked")
        nullableBooleanAdapter.toJson(writer, value.liked)
        writer.name("note_id")
        nullableStringAdapter.toJson(writer, value.noteId)
        writer.name("priority_sub_comment_user")
        nullableStringAdapter.toJson(writer, value.prioritySubCommentUser)
        writer.name("priority_sub_comments")
        // Nested comments are written through the array adapter, which writes each element with
        // the CommentCommentInfo adapter Moshi holds, recursing to whatever depth the data has.
        nullableArrayOfCommentCommentInfoAdapter.toJson(writer, value.prioritySubComments)
        writer.name("score")
        nullableIntAdapter.toJson(writer, value.score)
        writer.name("status")
        nullableIntAdapter.toJson(writer, value.status)
        writer.name("sub_comment_count")
        nullableIntAdapter.toJson(writer, value.subCommentCount)
        writer.name("sub_comments")
        nullableArrayOfCommentCommentInfoAdapter.toJson(writer, value.subComments)
        writer.name("time")
        nullableStringAdapter.toJson(writer, value.time)
        writer.name("user")
        nullableCommentCommentUserAdapter.toJson(writer, value.user)
        writer.name("target_comment")
        nullableCommentCommentInfoTargetCommentAdapter.toJson(writer, value.targetComment)
        writer.name("track_id")
        nullableStringAdapter.toJson(writer, value.trackId)
        writer.name("show_type")
        nullableStringAdapter.toJson(writer, value.showType)
        writer.name("tags_type")
        nullableArrayOfCommentCommentInfoTagsTypeAdapter.toJson(writer, value.tagsType)
        writer.name("ip_location")
        nullableStringAdapter.toJson(writer, value.ipLocation)
        writer.name("comment_extra_info")
        nullableCommentCommentInfoCommentExtraInfoAdapter.toJson(writer, value.commentExtraInfo)
        writer.name("comment_type")
        // The BigDecimal adapter registered with Moshi decides how this number is written.
        nullableBigDecimalAdapter.toJson(writer, value.commentType)
        writer.name("pictures")
        nullableArrayOfCommentCommentInfoPicturesAdapter.toJson(writer, value.pictures)
        writer.endObject()
    }
}

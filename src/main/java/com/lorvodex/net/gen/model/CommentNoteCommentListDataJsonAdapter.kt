/*
 * Reads and writes CommentNoteCommentListData JSON by handing each value to a per-type adapter.
 * Both counts share one nullable Int adapter, comments uses an array adapter, user_id a nullable
 * String adapter and illegal_info the nested adapter. No field is required, so a missing key
 * leaves its property null. A failure in a nested adapter, such as an illegal_info without status,
 * propagates out of fromJson and aborts the whole parse.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.lang.reflect.Constructor

class CommentNoteCommentListDataJsonAdapter(moshi: Moshi) : JsonAdapter<CommentNoteCommentListData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("comment_count", "comment_count_l1", "comments", "user_id", "illegal_info")

    /**
     * javaObjectType asks for the boxed Integer type, which can hold null, unlike the primitive
     * int used for required Int fields.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "commentCount")

    /**
     * Each element of comments is parsed by the adapter Moshi supplies for CommentCommentInfo.
     */
    private val nullableArrayOfCommentCommentInfoAdapter: JsonAdapter<Array<CommentCommentInfo>?> =
        moshi.adapter(Types.arrayOf(CommentCommentInfo::class.java), emptySet(), "comments")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "userId")

    private val nullableCommentNoteCommentListDataIllegalInfoAdapter: JsonAdapter<CommentNoteCommentListDataIllegalInfo?> =
        moshi.adapter(CommentNoteCommentListDataIllegalInfo::class.java, emptySet(), "illegalInfo")

    @Volatile
    private var constructorRef: Constructor<CommentNoteCommentListData>? = null

    override fun toString(): String {
        // 48 = 21 for the prefix + 26 for the class name + 1 for the parenthesis.
        return buildString(48) {
             append("GeneratedJsonAdapter(").append("CommentNoteCommentListData").append(')') 
        }
    }

    override fun fromJson(reader: JsonReader): CommentNoteCommentListData {
        var commentCount: Int? = null
        var commentCountL1: Int? = null
        var comments: Array<CommentCommentInfo>? = null
        var userId: String? = null
        var illegalInfo: CommentNoteCommentListDataIllegalInfo? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For example {"comment_count":3,"comments":[]} gives commentCount 3 and an empty
            // comments array, with commentCountL1, userId and illegalInfo left null.
            when (reader.selectName(options)) {
                0 -> commentCount = nullableIntAdapter.fromJson(reader)
                1 -> commentCountL1 = nullableIntAdapter.fromJson(reader)
                2 -> comments = nullableArrayOfCommentCommentInfoAdapter.fromJson(reader)
                3 -> userId = nullableStringAdapter.fromJson(reader)
                4 -> illegalInfo = nullableCommentNoteCommentListDataIllegalInfoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CommentNoteCommentListData(commentCount, commentCountL1, comments, userId, illegalInfo)
    }

    override fun toJson(writer: JsonWriter, value: CommentNoteCommentListData?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("comment_count")
        nullableIntAdapter.toJson(writer, value.commentCount)
        writer.name("comment_count_l1")
        nullableIntAdapter.toJson(writer, value.commentCountL1)
        writer.name("comments")
        nullableArrayOfCommentCommentInfoAdapter.toJson(writer, value.comments)
        writer.name("user_id")
        nullableStringAdapter.toJson(writer, value.userId)
        // The nested adapter writes the illegal_info object with its own keys status, desc, link,
        // font_color, bg_color and alert_msg.
        writer.name("illegal_info")
        nullableCommentNoteCommentListDataIllegalInfoAdapter.toJson(writer, value.illegalInfo)
        writer.endObject()
    }
}

/*
 * Converts CommentCommentInfoTargetComment to and from JSON. fromJson gathers each known key into
 * a nullable local in one pass over the object and skips unknown keys. The nested user object is
 * handed to the CommentCommentUser adapter obtained from Moshi. After the closing brace it checks
 * that status was seen, then builds the model. toJson writes all seven keys in the order of the
 * options table.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class CommentCommentInfoTargetCommentJsonAdapter(moshi: Moshi) : JsonAdapter<CommentCommentInfoTargetComment>() {
    /**
     * Positions here are the indices matched in fromJson: 0 is status and 6 is user. Adding or
     * moving a name means updating both the branches and toJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "status",
        "content",
        "id",
        "like_count",
        "note_id",
        "time",
        "user"
    )

    /**
     * This adapter is requested for the primitive int type, used only for the required status.
     * like_count and time use the boxed adapter further down.
     */
    private var intAdapter: JsonAdapter<Int>? = moshi.adapter(Int::class.java, emptySet())
    private var nullableStringAdapter: JsonAdapter<String?>? = moshi.adapter(String::class.java, emptySet())
    /**
     * Resolved from Moshi, so user objects are parsed by whatever CommentCommentUser adapter that
     * instance provides, including its own required-field checks.
     */
    private var nullableCommentCommentUserAdapter: JsonAdapter<CommentCommentUser?>? = moshi.adapter(CommentCommentUser::class.java, emptySet())

    @Volatile
    private var constructorRef: Constructor<CommentCommentInfoTargetComment>? = null
    /**
     * The boxed Integer adapter lets like_count and time decode a JSON null to null instead of
     * failing.
     */
    private var nullableIntAdapter: JsonAdapter<Int?>? = moshi.adapter(Int::class.javaObjectType, emptySet())

    override fun fromJson(reader: JsonReader): CommentCommentInfoTargetComment {
        // status is held as a nullable local so that the build step can tell a key that never
        // appeared from one that did.
        var status: Int? = null
        var content: String? = null
        var id: String? = null
        var like_count: Int? = null
        var note_id: String? = null
        var time: Int? = null
        var user: CommentCommentUser? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for status throws here, with the reader path pointing at the value.
                // An absent key is caught only after the loop.
                0 -> status = intAdapter!!.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'status' was null at ${reader.path}")
                1 -> content = nullableStringAdapter!!.fromJson(reader)
                2 -> id = nullableStringAdapter!!.fromJson(reader)
                3 -> like_count = nullableIntAdapter!!.fromJson(reader)
                4 -> note_id = nullableStringAdapter!!.fromJson(reader)
                5 -> time = nullableIntAdapter!!.fromJson(reader)
                // Any failure inside the nested user, such as its missing level, propagates out of
                // this call and aborts the whole comment.
                6 -> user = nullableCommentCommentUserAdapter!!.fromJson(reader)
                -1 -> {
                    // Unknown name: skip it together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The missing-key check runs here because the loop never visits absent keys. For example,
        // {"content":"x"} passes the loop and then throws "Required value 'status' missing".
        return CommentCommentInfoTargetComment(
            status = status ?: throw JsonDataException("Required value 'status' missing at ${reader.path}"),
            content = content,
            id = id,
            likeCount = like_count,
            noteId = note_id,
            time = time,
            user = user,
        )
    }

    override fun toJson(writer: JsonWriter, value: CommentCommentInfoTargetComment?) {
        // A null model is rejected; callers that need JSON null must wrap this adapter with
        // nullSafe.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        intAdapter!!.toJson(writer, value.status)
        writer.name("content")
        nullableStringAdapter!!.toJson(writer, value.content)
        writer.name("id")
        nullableStringAdapter!!.toJson(writer, value.id)
        writer.name("like_count")
        nullableIntAdapter!!.toJson(writer, value.likeCount)
        writer.name("note_id")
        nullableStringAdapter!!.toJson(writer, value.noteId)
        writer.name("time")
        nullableIntAdapter!!.toJson(writer, value.time)
        writer.name("user")
        nullableCommentCommentUserAdapter!!.toJson(writer, value.user)
        writer.endObject()
    }

    /**
     * 53 = 21 characters of prefix + 31 of type name + 1 for ')'.
     */
    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("CommentCommentInfoTargetComment").append(')')
    }
}

/*
 * Converts InlineObject to and from JSON with Moshi, reading keys in any order and building the
 * object through its synthetic default-argument constructor. note_id and content are required. A
 * JSON null for either throws at once through unexpectedNull, while an absent one throws through
 * missingProperty after the whole object is read. The five other keys are optional, and only their
 * mask bits 2 to 6 are cleared when read, so absent ones take InlineObject's declared defaults.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class InlineObjectJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InlineObject>() {

    /**
     * Position in this list is both selectName's result and the mask bit, so reordering it
     * desynchronizes fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "note_id",
            "content",
            "comment_id",
            "at_users",
            "hash_tags",
            "is_note_first_comment",
            "is_sink"
            )

    /**
     * Non-null String adapter for the two required keys; it returns null for a JSON null, which
     * the read branches turn into an exception.
     */
    private val stringAdapter: JsonAdapter<kotlin.String> =
            moshi.adapter(kotlin.String::class.java, emptySet(), "noteId")
    private val nullableStringAdapter: JsonAdapter<kotlin.String?> =
            moshi.adapter(kotlin.String::class.java, emptySet(), "commentId")
    private val nullableBooleanAdapter: JsonAdapter<kotlin.Boolean?> =
            moshi.adapter(kotlin.Boolean::class.javaObjectType, emptySet(), "isNoteFirstComment")

    @Volatile
    private var constructorRef: Constructor<InlineObject>? = null

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(")
        append("InlineObject")
        append(')')
    }

    override fun fromJson(reader: JsonReader): InlineObject {
        var noteId: kotlin.String? = null
        var content: kotlin.String? = null
        var commentId: kotlin.String? = null
        var atUsers: kotlin.String? = null
        var hashTags: kotlin.String? = null
        var isNoteFirstComment: kotlin.Boolean? = null
        var isSink: kotlin.Boolean? = null
        // Bits 0 and 1 are never cleared because the required values are always passed explicitly.
        // Example: note_id, content and is_sink present leaves -1 with only bit 6 cleared, that is
        // -65.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for note_id fails here, but an absent key is only noticed when the
                // constructor arguments are built.
                0 -> noteId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("noteId", "note_id", reader)
                1 -> content = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("content", "content", reader)
                2 -> {
                    commentId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    atUsers = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    hashTags = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    isNoteFirstComment = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    isSink = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }
                -1 -> {
                    // The unmatched name was not consumed by selectName, so both it and its value
                    // are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Bits still set in mask0 tell the synthetic constructor to use the default for that property
        val localConstructor: Constructor<InlineObject> = this.constructorRef
                ?: InlineObject::class.java.getDeclaredConstructor(
                        kotlin.String::class.java, kotlin.String::class.java, kotlin.String::class.java,
                        kotlin.String::class.java, kotlin.String::class.java,
                        kotlin.Boolean::class.javaObjectType, kotlin.Boolean::class.javaObjectType,
                        kotlin.Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
        // Arguments follow the lookup's order: five Strings, two Booleans, the mask, then a null
        // marker. The required values are unwrapped first, so an absent one throws before the
        // constructor runs.
        return localConstructor.newInstance(
                noteId ?: throw Util.missingProperty("noteId", "note_id", reader),
                content ?: throw Util.missingProperty("content", "content", reader),
                commentId,
                atUsers,
                hashTags,
                isNoteFirstComment,
                isSink,
                mask0,
                null
        )
    }

    /**
     * Always writes all seven keys; the two required ones go through the non-null String adapter.
     */
    override fun toJson(writer: JsonWriter, value: InlineObject?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("note_id")
        stringAdapter.toJson(writer, value.noteId)
        writer.name("content")
        stringAdapter.toJson(writer, value.content)
        writer.name("comment_id")
        nullableStringAdapter.toJson(writer, value.commentId)
        writer.name("at_users")
        nullableStringAdapter.toJson(writer, value.atUsers)
        writer.name("hash_tags")
        nullableStringAdapter.toJson(writer, value.hashTags)
        writer.name("is_note_first_comment")
        nullableBooleanAdapter.toJson(writer, value.isNoteFirstComment)
        writer.name("is_sink")
        nullableBooleanAdapter.toJson(writer, value.isSink)
        writer.endObject()
    }
}

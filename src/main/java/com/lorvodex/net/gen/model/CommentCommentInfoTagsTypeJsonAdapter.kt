/*
 * Converts CommentCommentInfoTagsType to and from a JSON object. fromJson reads each key once,
 * matches it by index against the options table, and decodes the value into a nullable local
 * through the String or Int adapter. It then builds the model, so missing keys become null. toJson
 * writes tag_type, position and text in that fixed order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class CommentCommentInfoTagsTypeJsonAdapter(moshi: Moshi) : JsonAdapter<CommentCommentInfoTagsType>() {
    /**
     * The order must match the indices in fromJson: 0 is tag_type, 1 is position, 2 is text.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "tag_type",
        "position",
        "text"
    )

    private var nullableStringAdapter: JsonAdapter<String?>? = moshi.adapter(String::class.java, emptySet())
    /**
     * The boxed Integer type is requested so that a JSON null for position decodes to null. The
     * primitive int adapter would fail on null in the reader.
     */
    private var nullableIntAdapter: JsonAdapter<Int?>? = moshi.adapter(Int::class.javaObjectType, emptySet())

    @Volatile
    private var constructorRef: Constructor<CommentCommentInfoTagsType>? = null

    override fun fromJson(reader: JsonReader): CommentCommentInfoTagsType {
        var tag_type: String? = null
        var position: Int? = null
        var text: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An index of -1 marks an unknown key. Because every branch assigns a local, a
            // repeated key keeps its last value.
            when (reader.selectName(options)) {
                0 -> tag_type = nullableStringAdapter!!.fromJson(reader)
                1 -> position = nullableIntAdapter!!.fromJson(reader)
                2 -> text = nullableStringAdapter!!.fromJson(reader)
                -1 -> {
                    // Unknown name: skip it together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // None of the three properties is required, so no key is checked: {"text":"a"} gives
        // tagType null, position null and text "a".
        return CommentCommentInfoTagsType(
            tagType = tag_type,
            position = position,
            text = text,
        )
    }

    override fun toJson(writer: JsonWriter, value: CommentCommentInfoTagsType?) {
        if (value == null) {
            // A null model cannot be written; wrap the adapter with nullSafe to emit JSON null
            // instead.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tag_type")
        nullableStringAdapter!!.toJson(writer, value.tagType)
        writer.name("position")
        nullableIntAdapter!!.toJson(writer, value.position)
        writer.name("text")
        nullableStringAdapter!!.toJson(writer, value.text)
        writer.endObject()
    }

    /**
     * 48 = 21 characters of prefix + 26 of type name + 1 for ')'.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("CommentCommentInfoTagsType").append(')')
    }
}

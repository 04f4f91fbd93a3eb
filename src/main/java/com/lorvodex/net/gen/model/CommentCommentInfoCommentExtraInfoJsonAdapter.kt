/*
 * Reads and writes CommentCommentInfoCommentExtraInfo as a two-key JSON object, with
 * "unfriend_score" as an Int and "static_score" as a Double, using adapters Moshi supplies once at
 * construction. Both properties are nullable, so an empty {} reads as an instance with both values
 * null, and keys that are not listed are skipped.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class CommentCommentInfoCommentExtraInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CommentCommentInfoCommentExtraInfo>() {
    /**
     * Index 0 is unfriend_score and index 1 is static_score. These positions must match the
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("unfriend_score", "static_score")

    /**
     * The boxed Int adapter reads with nextInt, so a fractional value such as 2.5 raises an error
     * instead of being truncated.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "unfriendScore")

    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "staticScore")

    @Volatile
    private var constructorRef: Constructor<CommentCommentInfoCommentExtraInfo>? = null

    override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(").append("CommentCommentInfoCommentExtraInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): CommentCommentInfoCommentExtraInfo? {
        var unfriendScore: Int? = null
        var staticScore: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> unfriendScore = nullableIntAdapter.fromJson(reader)
                1 -> staticScore = nullableDoubleAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Whatever was not present in the JSON stays null here.
        return CommentCommentInfoCommentExtraInfo(unfriendScore, staticScore)
    }

    /**
     * A null instance is written as JSON null; otherwise both keys are written in the order listed
     * above.
     */
    override fun toJson(writer: JsonWriter, value: CommentCommentInfoCommentExtraInfo?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("unfriend_score")
        nullableIntAdapter.toJson(writer, value.unfriendScore)
        writer.name("static_score")
        nullableDoubleAdapter.toJson(writer, value.staticScore)
        writer.endObject()
    }
}

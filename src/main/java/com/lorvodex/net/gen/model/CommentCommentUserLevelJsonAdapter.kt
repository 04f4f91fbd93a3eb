/*
 * Converts CommentCommentUserLevel to and from a one-key JSON object. fromJson scans every key,
 * keeps the value of image, and skips anything else. It then throws if image never appeared or was
 * null. toJson writes image alone.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CommentCommentUserLevelJsonAdapter(moshi: Moshi) : JsonAdapter<CommentCommentUserLevel>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "image"
    )

    /**
     * The non-null String adapter is used because image is required. A null result is turned into
     * an error in fromJson.
     */
    private var stringAdapter: JsonAdapter<String>? = moshi.adapter(String::class.java, emptySet())

    override fun fromJson(reader: JsonReader): CommentCommentUserLevel {
        var image: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws here with the value's path. A later image key would overwrite
                // an earlier one.
                0 -> image = stringAdapter!!.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'image' was null at ${reader.path}")
                -1 -> {
                    // Unknown name: skip it together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without image, such as {} or {"x":1}, reaches this point with image null and
        // throws "Required value 'image' missing".
        return CommentCommentUserLevel(
            image = image ?: throw JsonDataException("Required value 'image' missing at ${reader.path}"),
        )
    }

    override fun toJson(writer: JsonWriter, value: CommentCommentUserLevel?) {
        // A null level cannot be written; the nullSafe wrapper is needed for JSON null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("image")
        stringAdapter!!.toJson(writer, value.image)
        writer.endObject()
    }

    /**
     * 45 = 21 characters of prefix + 23 of type name + 1 for ')'.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("CommentCommentUserLevel").append(')')
    }
}

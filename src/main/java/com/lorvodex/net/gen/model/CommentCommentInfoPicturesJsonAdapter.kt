/*
 * Converts CommentCommentInfoPictures to and from a JSON object through Moshi's streaming reader
 * and writer. fromJson makes one pass over the object's keys. Each known key becomes an index from
 * the options table, and its value is decoded by the shared BigDecimal or String adapter into a
 * local. The model is built after the closing brace. toJson writes the same four keys in the same
 * order as the table.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.math.BigDecimal

class CommentCommentInfoPicturesJsonAdapter(moshi: Moshi) : JsonAdapter<CommentCommentInfoPictures>() {
    /**
     * The index of each name here must match the branches in fromJson: position 0 is width and 3
     * is origin_url. Reordering one list without the other puts values into the wrong property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "width",
        "height",
        "url",
        "origin_url"
    )

    /**
     * One BigDecimal adapter serves both width and height. It is fetched from Moshi once, at
     * construction, and reused on every call.
     */
    private var nullableBigDecimalAdapter: JsonAdapter<BigDecimal?>? = moshi.adapter(BigDecimal::class.java, emptySet())
    private var nullableStringAdapter: JsonAdapter<String?>? = moshi.adapter(String::class.java, emptySet())

    @Volatile
    private var constructorRef: Constructor<CommentCommentInfoPictures>? = null

    override fun fromJson(reader: JsonReader): CommentCommentInfoPictures {
        var width: BigDecimal? = null
        var height: BigDecimal? = null
        var url: String? = null
        var origin_url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any key not in options, such as "alt", and leaves that
            // name unconsumed. If a key repeats, the last value read wins because the local is
            // simply overwritten.
            when (reader.selectName(options)) {
                0 -> width = nullableBigDecimalAdapter!!.fromJson(reader)
                1 -> height = nullableBigDecimalAdapter!!.fromJson(reader)
                2 -> url = nullableStringAdapter!!.fromJson(reader)
                3 -> origin_url = nullableStringAdapter!!.fromJson(reader)
                -1 -> {
                    // Unknown name: skip it together with its value.
                    reader.skipName()
                    // Discards the whole value, so a nested object or array under an unknown key
                    // is passed over in one step.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so that the reader is positioned after this object for
        // whoever called it.
        reader.endObject()
        // Keys that never appeared stay null, so an empty object {} yields an instance with all
        // four properties null.
        return CommentCommentInfoPictures(
            width = width,
            height = height,
            url = url,
            originUrl = origin_url,
        )
    }

    override fun toJson(writer: JsonWriter, value: CommentCommentInfoPictures?) {
        if (value == null) {
            // A null model is refused rather than written as JSON null. Callers that need null
            // output must use the nullSafe wrapper of this adapter.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("width")
        nullableBigDecimalAdapter!!.toJson(writer, value.width)
        writer.name("height")
        nullableBigDecimalAdapter!!.toJson(writer, value.height)
        writer.name("url")
        nullableStringAdapter!!.toJson(writer, value.url)
        writer.name("origin_url")
        nullableStringAdapter!!.toJson(writer, value.originUrl)
        writer.endObject()
    }

    /**
     * The capacity of 48 is the exact length of the label: 21 characters of prefix, 26 for the
     * type name and 1 for ')'.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("CommentCommentInfoPictures").append(')')
    }
}

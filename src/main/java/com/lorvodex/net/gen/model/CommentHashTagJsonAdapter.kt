/*
 * Converts CommentHashTag to and from JSON with Moshi's streaming reader and writer. fromJson
 * walks the object's keys once, matches each against the options table and collects the values in
 * locals before building the object. toJson writes the same six keys in a fixed order. Since every
 * property is nullable, a missing or null field is not an error.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

class CommentHashTagJsonAdapter(moshi: Moshi) : JsonAdapter<CommentHashTag>() {
    /**
     * The position of each name here is the index selectName returns, so reordering this list
     * means renumbering the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "link", "type", "goods_id", "goods_type")

    /**
     * One adapter serves all six properties, since they all share the type String?.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

    @Volatile
    private var constructorRef: Constructor<CommentHashTag>? = null

    override fun toString(): String {
        // The capacity 36 is the exact result length: 21 characters for the prefix, 14 for the
        // class name and 1 for the closing parenthesis.
        return buildString(36) {
             append("GeneratedJsonAdapter(").append("CommentHashTag").append(')') 
        }
    }

    override fun fromJson(reader: JsonReader): CommentHashTag {
        var id: String? = null
        var name: String? = null
        var link: String? = null
        var type: String? = null
        var goodsId: String? = null
        var goodsType: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key seen twice overwrites the earlier value, and a key never seen leaves its local
            // at null.
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> link = nullableStringAdapter.fromJson(reader)
                3 -> type = nullableStringAdapter.fromJson(reader)
                4 -> goodsId = nullableStringAdapter.fromJson(reader)
                5 -> goodsType = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CommentHashTag(id, name, link, type, goodsId, goodsType)
    }

    override fun toJson(writer: JsonWriter, value: CommentHashTag?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("link")
        nullableStringAdapter.toJson(writer, value.link)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.name("goods_id")
        nullableStringAdapter.toJson(writer, value.goodsId)
        writer.name("goods_type")
        nullableStringAdapter.toJson(writer, value.goodsType)
        writer.endObject()
    }
}

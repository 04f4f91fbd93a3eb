/*
 * Converts Edith2userImageTemplateResp to and from JSON, mapping has_next to hasNext and
 * image_templates to imageTemplates. The template array is read and written by an array adapter
 * built from Edith2ImageTemplateInfo, so how elements are parsed depends on the adapter this Moshi
 * instance supplies for that class. Both fields are optional: missing keys and JSON nulls leave
 * them null.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class Edith2userImageTemplateRespJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Edith2userImageTemplateResp>() {
    private val options: JsonReader.Options = JsonReader.Options.of("has_next", "image_templates")
    /**
     * The boxed Boolean class is requested so that a JSON null comes back as a Kotlin null instead
     * of failing.
     */
    private var nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hasNext")
    private var nullableArrayOfEdith2ImageTemplateInfoAdapter:
            JsonAdapter<Array<Edith2ImageTemplateInfo>?> =
            moshi.adapter(Types.arrayOf(Edith2ImageTemplateInfo::class.java), emptySet(), "imageTemplates")
    @Volatile
    private var constructorRef: Constructor<Edith2userImageTemplateResp>? = null

    override fun fromJson(reader: JsonReader): Edith2userImageTemplateResp? {
        var hasNext: Boolean? = null
        var imageTemplates: Array<Edith2ImageTemplateInfo>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> hasNext = nullableBooleanAdapter.fromJson(reader)
                1 -> imageTemplates = nullableArrayOfEdith2ImageTemplateInfoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Edith2userImageTemplateResp(hasNext, imageTemplates)
    }

    override fun toJson(writer: JsonWriter, value: Edith2userImageTemplateResp?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written in a fixed order, has_next before image_templates, whatever order they
        // had when parsed.
        writer.name("has_next")
        nullableBooleanAdapter.toJson(writer, value.hasNext)
        writer.name("image_templates")
        nullableArrayOfEdith2ImageTemplateInfoAdapter.toJson(writer, value.imageTemplates)
        writer.endObject()
    }

    override fun toString(): String {
        // 49 is the result's length: 21 prefix characters, 27 for the class name and the closing
        // parenthesis.
        return buildString(49) {
            append("GeneratedJsonAdapter(").append("Edith2userImageTemplateResp").append(')')
        }
    }
}

/*
 * Converts Edith2VideoAnimation to and from a JSON object with Moshi, mapping camelCase properties
 * to keys such as icon_url and resource_md5. fromJson walks the object's names and matches each
 * against the fixed options table. It then hands the value to one of two shared nullable adapters:
 * one for the two Int fields and one for the four String fields. toJson writes all six keys in a
 * fixed order with the same adapters.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class Edith2VideoAnimationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Edith2VideoAnimation>() {
    /**
     * Each name's index in this list is its branch number in fromJson, so reordering the list
     * without renumbering the when branches would put values into the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "weight", "icon_url", "resource_url", "resource_md5")
    private var nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")
    private var nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")
    @Volatile
    private var constructorRef: Constructor<Edith2VideoAnimation>? = null

    override fun fromJson(reader: JsonReader): Edith2VideoAnimation? {
        var id: Int? = null
        var name: String? = null
        var weight: Int? = null
        var iconUrl: String? = null
        var resourceUrl: String? = null
        var resourceMd5: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that appears twice overwrites the earlier value, and a key that never
                // appears leaves its property null.
                0 -> id = nullableIntAdapter.fromJson(reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> weight = nullableIntAdapter.fromJson(reader)
                3 -> iconUrl = nullableStringAdapter.fromJson(reader)
                4 -> resourceUrl = nullableStringAdapter.fromJson(reader)
                5 -> resourceMd5 = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Edith2VideoAnimation(id, name, weight, iconUrl, resourceUrl, resourceMd5)
    }

    override fun toJson(writer: JsonWriter, value: Edith2VideoAnimation?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("weight")
        nullableIntAdapter.toJson(writer, value.weight)
        writer.name("icon_url")
        nullableStringAdapter.toJson(writer, value.iconUrl)
        writer.name("resource_url")
        nullableStringAdapter.toJson(writer, value.resourceUrl)
        writer.name("resource_md5")
        nullableStringAdapter.toJson(writer, value.resourceMd5)
        writer.endObject()
    }

    override fun toString(): String {
        // 42 is the exact length of the result: 21 characters for the prefix, 20 for the class
        // name and 1 for the closing parenthesis. It only presizes the buffer.
        return buildString(42) {
            append("GeneratedJsonAdapter(").append("Edith2VideoAnimation").append(')')
        }
    }
}

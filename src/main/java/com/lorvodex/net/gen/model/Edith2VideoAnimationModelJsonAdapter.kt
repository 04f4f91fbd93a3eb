/*
 * Reads and writes Edith2VideoAnimationModel as a JSON object with the keys category and
 * animations. The animations array goes through an array adapter that Moshi builds from the
 * element class, so each element is parsed by whatever adapter this Moshi instance resolves for
 * Edith2VideoAnimation. Unknown keys are skipped, and the result is built only after the closing
 * brace has been consumed.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class Edith2VideoAnimationModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Edith2VideoAnimationModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("category", "animations")
    private var nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "category")
    private var nullableArrayOfEdith2VideoAnimationAdapter: JsonAdapter<Array<Edith2VideoAnimation>?> =
            moshi.adapter(Types.arrayOf(Edith2VideoAnimation::class.java), emptySet(), "animations")
    @Volatile
    private var constructorRef: Constructor<Edith2VideoAnimationModel>? = null

    override fun fromJson(reader: JsonReader): Edith2VideoAnimationModel? {
        var category: String? = null
        var animations: Array<Edith2VideoAnimation>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> category = nullableStringAdapter.fromJson(reader)
                // A JSON null yields a null array and [] yields an empty array, so callers must
                // handle both.
                1 -> animations = nullableArrayOfEdith2VideoAnimationAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Edith2VideoAnimationModel(category, animations)
    }

    override fun toJson(writer: JsonWriter, value: Edith2VideoAnimationModel?) {
        // Null input is rejected here; wrapping the adapter with nullSafe() makes a null write as
        // JSON null instead.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("category")
        nullableStringAdapter.toJson(writer, value.category)
        writer.name("animations")
        nullableArrayOfEdith2VideoAnimationAdapter.toJson(writer, value.animations)
        writer.endObject()
    }

    override fun toString(): String {
        // 47 matches the result's length: a 21-character prefix, the 25-character class name and
        // the closing parenthesis.
        return buildString(47) {
            append("GeneratedJsonAdapter(").append("Edith2VideoAnimationModel").append(')')
        }
    }
}

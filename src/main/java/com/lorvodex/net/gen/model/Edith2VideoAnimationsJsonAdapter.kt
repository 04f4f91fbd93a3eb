/*
 * Maps Edith2VideoAnimations to a JSON object with the single key video_animation_of_category,
 * whose value is an array of category groups. Each group is handed, element by element, to the
 * adapter Moshi resolves for Edith2VideoAnimationModel, so parsing nests down through the category
 * and animation levels.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class Edith2VideoAnimationsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Edith2VideoAnimations>() {
    private val options: JsonReader.Options = JsonReader.Options.of("video_animation_of_category")
    private var nullableArrayOfEdith2VideoAnimationModelAdapter:
            JsonAdapter<Array<Edith2VideoAnimationModel>?> =
            moshi.adapter(Types.arrayOf(Edith2VideoAnimationModel::class.java), emptySet(), "videoAnimationOfCategory")
    @Volatile
    private var constructorRef: Constructor<Edith2VideoAnimations>? = null

    override fun fromJson(reader: JsonReader): Edith2VideoAnimations? {
        var videoAnimationOfCategory: Array<Edith2VideoAnimationModel>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If the key is absent or its value is null, the property stays null rather than
                // becoming an empty array.
                0 -> videoAnimationOfCategory = nullableArrayOfEdith2VideoAnimationModelAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Edith2VideoAnimations(videoAnimationOfCategory)
    }

    override fun toJson(writer: JsonWriter, value: Edith2VideoAnimations?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The name is written even when the array is null; whether the key then appears in the
        // output depends on the writer's serializeNulls setting.
        writer.name("video_animation_of_category")
        nullableArrayOfEdith2VideoAnimationModelAdapter.toJson(writer, value.videoAnimationOfCategory)
        writer.endObject()
    }

    override fun toString(): String {
        // 43 is 21 prefix characters plus the 21-character class name plus one for the
        // parenthesis.
        return buildString(43) {
            append("GeneratedJsonAdapter(").append("Edith2VideoAnimations").append(')')
        }
    }
}

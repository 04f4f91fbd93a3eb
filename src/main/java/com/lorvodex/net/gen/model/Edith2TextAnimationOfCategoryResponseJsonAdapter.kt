/*
 * Reads and writes Edith2TextAnimationOfCategoryResponse as a JSON object holding one key,
 * text_animation_of_category. Its array is handled by a Moshi array adapter that passes each
 * element to the adapter Moshi resolves for Edith2TextAnimationCategory, so parsing nests down to
 * category and animation objects. fromJson falls back to the cached reflected defaults constructor
 * only when the key is absent.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Edith2TextAnimationOfCategoryResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<Edith2TextAnimationOfCategoryResponse>() {
    /**
     * selectName returns 0 for this key and -1 for any other.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("text_animation_of_category")

    /**
     * Types.arrayOf builds the array type, so Moshi returns an adapter producing
     * Array<Edith2TextAnimationCategory> rather than a list.
     */
    private val nullableArrayOfEdith2TextAnimationCategoryAdapter:
    JsonAdapter<kotlin.Array<Edith2TextAnimationCategory>?> =
        moshi.adapter(Types.arrayOf(Edith2TextAnimationCategory::class.java), emptySet())

    @Volatile
    private var constructorRef: Constructor<Edith2TextAnimationOfCategoryResponse>? = null

    /**
     * 59 is 21 prefix chars plus 37 for the class name plus 1.
     */
    override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("Edith2TextAnimationOfCategoryResponse").append(')') }

    override fun fromJson(reader: JsonReader): Edith2TextAnimationOfCategoryResponse {
        var textAnimationOfCategory: kotlin.Array<Edith2TextAnimationCategory>? = null
        // 被清零的位表示对应字段已从JSON读取
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    textAnimationOfCategory = nullableArrayOfEdith2TextAnimationCategoryAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With one field, 0xfffffffe means bit 0 was cleared; an empty object, or one with only
        // unknown keys, keeps mask -1 and goes through the defaults constructor, which gives the
        // declared null.
        if (mask0 == 0xfffffffe.toInt()) {
            return Edith2TextAnimationOfCategoryResponse(textAnimationOfCategory)
        }
        // 未出现的字段交给带默认值的构造函数处理
        val localConstructor: Constructor<Edith2TextAnimationOfCategoryResponse> = this.constructorRef
            ?: Edith2TextAnimationOfCategoryResponse::class.java.getDeclaredConstructor(
                kotlin.Array<Edith2TextAnimationCategory>::class.java, kotlin.Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(textAnimationOfCategory, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: Edith2TextAnimationOfCategoryResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text_animation_of_category")
        nullableArrayOfEdith2TextAnimationCategoryAdapter.toJson(writer, value.textAnimationOfCategory)
        writer.endObject()
    }
}

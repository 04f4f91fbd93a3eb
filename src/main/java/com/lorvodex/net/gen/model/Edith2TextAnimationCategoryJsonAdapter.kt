/*
 * Converts Edith2TextAnimationCategory to and from a JSON object with the keys category and
 * text_animations, using a String adapter and an array adapter obtained from Moshi once per
 * adapter instance. fromJson records in a bitmask which keys appeared. It calls the plain
 * constructor when both keys appeared, and otherwise a reflected defaults constructor cached in
 * constructorRef. toJson writes both keys in that order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Edith2TextAnimationCategoryJsonAdapter(moshi: Moshi) : JsonAdapter<Edith2TextAnimationCategory>() {
    /**
     * Index 0 is category and 1 is text_animations; selectName returns these indices, and -1 for
     * any other key, so this order must match the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("category", "text_animations")

    private val nullableStringAdapter: JsonAdapter<kotlin.String?> =
        moshi.adapter(kotlin.String::class.java, emptySet())

    private val nullableArrayOfEdith2TextAnimationAdapter:
    JsonAdapter<kotlin.Array<Edith2TextAnimation>?> =
        moshi.adapter(Types.arrayOf(Edith2TextAnimation::class.java), emptySet())

    /**
     * Cached after the first lookup; volatile so other threads see the stored constructor.
     */
    @Volatile
    private var constructorRef: Constructor<Edith2TextAnimationCategory>? = null

    /**
     * Capacity 49 is 21 chars for the prefix, 27 for the class name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("Edith2TextAnimationCategory").append(')') }

    override fun fromJson(reader: JsonReader): Edith2TextAnimationCategory {
        var category: kotlin.String? = null
        var textAnimations: kotlin.Array<Edith2TextAnimation>? = null
        // 被清零的位表示对应字段已从JSON读取
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    category = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    textAnimations = nullableArrayOfEdith2TextAnimationAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc is -1 with bits 0 and 1 cleared, so both keys were read; a key holding JSON
        // null still counts as read.
        if (mask0 == 0xfffffffc.toInt()) {
            return Edith2TextAnimationCategory(category, textAnimations)
        }
        // 未出现的字段交给带默认值的构造函数处理
        val localConstructor: Constructor<Edith2TextAnimationCategory> = this.constructorRef
            ?: Edith2TextAnimationCategory::class.java.getDeclaredConstructor(kotlin.String::class.java,
                kotlin.Array<Edith2TextAnimation>::class.java, kotlin.Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Example: an object with only category leaves mask 0xfffffffd, with bit 1 still set, so
        // textAnimations takes its declared default of null; the trailing null fills the marker
        // parameter.
        return localConstructor.newInstance(category, textAnimations, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: Edith2TextAnimationCategory?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("category")
        nullableStringAdapter.toJson(writer, value.category)
        writer.name("text_animations")
        nullableArrayOfEdith2TextAnimationAdapter.toJson(writer, value.textAnimations)
        writer.endObject()
    }
}

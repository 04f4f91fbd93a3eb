/*
 * Reads and writes Edith2TextAnimationsResponse, a JSON object whose only key, text_animations,
 * holds an array of animation objects that a Moshi array adapter parses element by element.
 * fromJson skips unrelated keys and builds the result directly when text_animations appeared, or
 * through a reflected defaults constructor cached in constructorRef when it did not. toJson throws
 * on a null value rather than writing JSON null.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Edith2TextAnimationsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<Edith2TextAnimationsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("text_animations")

    /**
     * Types.arrayOf asks Moshi for an array adapter, so the property is an Array rather than a
     * List.
     */
    private val nullableArrayOfEdith2TextAnimationAdapter:
    JsonAdapter<kotlin.Array<Edith2TextAnimation>?> =
        moshi.adapter(Types.arrayOf(Edith2TextAnimation::class.java), emptySet())

    @Volatile
    private var constructorRef: Constructor<Edith2TextAnimationsResponse>? = null

    /**
     * 50 is 21 prefix chars plus 28 for the class name plus 1.
     */
    override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("Edith2TextAnimationsResponse").append(')') }

    override fun fromJson(reader: JsonReader): Edith2TextAnimationsResponse {
        var textAnimations: kotlin.Array<Edith2TextAnimation>? = null
        // 被清零的位表示对应字段已从JSON读取
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    textAnimations = nullableArrayOfEdith2TextAnimationAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key present with the value null still clears bit 0 and takes this path with a null
        // array.
        if (mask0 == 0xfffffffe.toInt()) {
            return Edith2TextAnimationsResponse(textAnimations)
        }
        // 未出现的字段交给带默认值的构造函数处理
        val localConstructor: Constructor<Edith2TextAnimationsResponse> = this.constructorRef
            ?: Edith2TextAnimationsResponse::class.java.getDeclaredConstructor(
                kotlin.Array<Edith2TextAnimation>::class.java, kotlin.Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Reached only when the key was missing; mask -1 keeps bit 0 set, which selects the null
        // default, and the marker slot gets null.
        return localConstructor.newInstance(textAnimations, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: Edith2TextAnimationsResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text_animations")
        nullableArrayOfEdith2TextAnimationAdapter.toJson(writer, value.textAnimations)
        writer.endObject()
    }
}

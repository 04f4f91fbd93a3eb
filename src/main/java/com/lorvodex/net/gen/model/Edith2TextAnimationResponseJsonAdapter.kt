/*
 * Reads and writes Edith2TextAnimationResponse as a JSON object with the single key
 * text_animation, handing the nested object to the adapter Moshi resolves for Edith2TextAnimation.
 * fromJson marks in a one-bit mask whether the key appeared. If it did, it uses the plain
 * constructor; if not, a cached reflected constructor that applies the declared default of null.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Edith2TextAnimationResponseJsonAdapter(moshi: Moshi) : JsonAdapter<Edith2TextAnimationResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("text_animation")

    /**
     * A JSON null under text_animation yields a null property while the key still counts as
     * present.
     */
    private val nullableEdith2TextAnimationAdapter: JsonAdapter<Edith2TextAnimation?> =
        moshi.adapter(Edith2TextAnimation::class.java, emptySet())

    @Volatile
    private var constructorRef: Constructor<Edith2TextAnimationResponse>? = null

    /**
     * 49 is 21 prefix chars plus 27 for the class name plus 1.
     */
    override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("Edith2TextAnimationResponse").append(')') }

    override fun fromJson(reader: JsonReader): Edith2TextAnimationResponse {
        var textAnimation: Edith2TextAnimation? = null
        // 被清零的位表示对应字段已从JSON读取
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    textAnimation = nullableEdith2TextAnimationAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: an empty object, or one made only of unknown keys, keeps mask -1, so the
        // defaults constructor runs with bit 0 set.
        if (mask0 == 0xfffffffe.toInt()) {
            return Edith2TextAnimationResponse(textAnimation)
        }
        // 未出现的字段交给带默认值的构造函数处理
        val localConstructor: Constructor<Edith2TextAnimationResponse> = this.constructorRef
            ?: Edith2TextAnimationResponse::class.java.getDeclaredConstructor(Edith2TextAnimation::class.java,
                kotlin.Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        return localConstructor.newInstance(textAnimation, mask0, null)
    }

    /**
     * Writes text_animation even when it is null, leaving to the writer whether that null is
     * emitted.
     */
    override fun toJson(writer: JsonWriter, value: Edith2TextAnimationResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text_animation")
        nullableEdith2TextAnimationAdapter.toJson(writer, value.textAnimation)
        writer.endObject()
    }
}

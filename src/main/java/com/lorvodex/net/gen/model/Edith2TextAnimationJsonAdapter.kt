/*
 * Maps Edith2TextAnimation to and from a JSON object with seven keys: id, name, weight, icon_url,
 * resource_url, resource_md5 and default_speed. One Int, one String and one Double adapter from
 * Moshi are shared by every field of that type, so id and weight use the same adapter and the four
 * string keys share another. fromJson clears one mask bit per key it reads, then picks the plain
 * constructor or the cached reflected defaults constructor. toJson writes all seven keys in the
 * order above.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Edith2TextAnimationJsonAdapter(moshi: Moshi) : JsonAdapter<Edith2TextAnimation>() {
    /**
     * The position of each name is both the index selectName returns and the mask bit fromJson
     * clears, from id at 0 through default_speed at 6.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "weight", "icon_url",
            "resource_url", "resource_md5", "default_speed")

    /**
     * The boxed Int type gives an adapter that accepts JSON null, matching the nullable id and
     * weight.
     */
    private val nullableIntAdapter: JsonAdapter<kotlin.Int?> =
        moshi.adapter(kotlin.Int::class.javaObjectType, emptySet())

    private val nullableStringAdapter: JsonAdapter<kotlin.String?> =
        moshi.adapter(kotlin.String::class.java, emptySet())

    private val nullableDoubleAdapter: JsonAdapter<kotlin.Double?> =
        moshi.adapter(kotlin.Double::class.javaObjectType, emptySet())

    /**
     * Filled on the first fromJson call where any of the seven keys is missing, then reused.
     */
    @Volatile
    private var constructorRef: Constructor<Edith2TextAnimation>? = null

    /**
     * 41 is 21 prefix chars plus 19 for the class name plus 1 for the parenthesis.
     */
    override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("Edith2TextAnimation").append(')') }

    override fun fromJson(reader: JsonReader): Edith2TextAnimation {
        var id: kotlin.Int? = null
        var name: kotlin.String? = null
        var weight: kotlin.Int? = null
        var iconUrl: kotlin.String? = null
        var resourceUrl: kotlin.String? = null
        var resourceMd5: kotlin.String? = null
        var defaultSpeed: kotlin.Double? = null
        // 被清零的位表示对应字段已从JSON读取
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys fall to -1 and are skipped together with their values, so extra fields
            // do not break parsing; a key repeated in one object overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    weight = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    iconUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    resourceUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    resourceMd5 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    defaultSpeed = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffff80 has the low seven bits clear, one per key, so equality means every key
        // appeared, even if some held null.
        if (mask0 == 0xffffff80.toInt()) {
            return Edith2TextAnimation(id, name, weight, iconUrl, resourceUrl, resourceMd5, defaultSpeed)
        }
        // 未出现的字段交给带默认值的构造函数处理
        val localConstructor: Constructor<Edith2TextAnimation> = this.constructorRef
            ?: Edith2TextAnimation::class.java.getDeclaredConstructor(kotlin.Int::class.javaObjectType,
                kotlin.String::class.java, kotlin.Int::class.javaObjectType, kotlin.String::class.java,
                kotlin.String::class.java, kotlin.String::class.java, kotlin.Double::class.javaObjectType,
                kotlin.Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        // Example: an object with only id and name leaves mask 0xfffffffc; bits 2 to 6 are still
        // set, so weight through defaultSpeed take the constructor's default values.
        return localConstructor.newInstance(id, name, weight, iconUrl, resourceUrl, resourceMd5, defaultSpeed,
            mask0, null)
    }

    /**
     * Throws on a null value instead of writing JSON null; every property is written, and a null
     * one becomes JSON null or is dropped according to the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: Edith2TextAnimation?) {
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
        writer.name("default_speed")
        nullableDoubleAdapter.toJson(writer, value.defaultSpeed)
        writer.endObject()
    }
}

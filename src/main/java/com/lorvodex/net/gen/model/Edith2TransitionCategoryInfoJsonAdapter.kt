/*
 * Converts Edith2TransitionCategoryInfo to and from a JSON object with name, category_id and
 * transition_info_list, using String, boxed Int and array adapters obtained once from Moshi. The
 * array adapter hands each element to whatever adapter Moshi holds for Edith2ConfiglistTransition.
 * fromJson tracks the keys it reads in a three-bit mask; if any key is missing, it builds through
 * a reflected defaults constructor cached in constructorRef. toJson writes the three keys in the
 * order above.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Edith2TransitionCategoryInfoJsonAdapter(moshi: Moshi) : JsonAdapter<Edith2TransitionCategoryInfo>() {
    /**
     * The indices 0, 1 and 2 that selectName returns match name, category_id and
     * transition_info_list, and each index is also the mask bit cleared for that key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "category_id",
            "transition_info_list")

    private val nullableStringAdapter: JsonAdapter<kotlin.String?> =
        moshi.adapter(kotlin.String::class.java, emptySet())

    /**
     * Boxed Int so category_id may be JSON null and map to a null categoryId.
     */
    private val nullableIntAdapter: JsonAdapter<kotlin.Int?> =
        moshi.adapter(kotlin.Int::class.javaObjectType, emptySet())

    private val nullableArrayOfEdith2ConfiglistTransitionAdapter:
    JsonAdapter<kotlin.Array<Edith2ConfiglistTransition>?> =
        moshi.adapter(Types.arrayOf(Edith2ConfiglistTransition::class.java), emptySet())

    @Volatile
    private var constructorRef: Constructor<Edith2TransitionCategoryInfo>? = null

    /**
     * 50 is 21 prefix chars plus 28 for the class name plus 1.
     */
    override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("Edith2TransitionCategoryInfo").append(')') }

    override fun fromJson(reader: JsonReader): Edith2TransitionCategoryInfo {
        var name: kotlin.String? = null
        var categoryId: kotlin.Int? = null
        var transitionInfoList: kotlin.Array<Edith2ConfiglistTransition>? = null
        // 被清零的位表示对应字段已从JSON读取
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    categoryId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    transitionInfoList = nullableArrayOfEdith2ConfiglistTransitionAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 has bits 0 to 2 clear, so all three keys were seen.
        if (mask0 == 0xfffffff8.toInt()) {
            return Edith2TransitionCategoryInfo(name, categoryId, transitionInfoList)
        }
        // 未出现的字段交给带默认值的构造函数处理
        val localConstructor: Constructor<Edith2TransitionCategoryInfo> = this.constructorRef
            ?: Edith2TransitionCategoryInfo::class.java.getDeclaredConstructor(kotlin.String::class.java,
                kotlin.Int::class.javaObjectType, kotlin.Array<Edith2ConfiglistTransition>::class.java,
                kotlin.Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        // Example: an object with only category_id clears bit 1, giving mask 0xfffffffd, so name
        // and transitionInfoList fall back to their declared null defaults.
        return localConstructor.newInstance(name, categoryId, transitionInfoList, mask0, null)
    }

    /**
     * A null value throws; a null property is passed to its adapter and is written as JSON null or
     * omitted, as the writer decides.
     */
    override fun toJson(writer: JsonWriter, value: Edith2TransitionCategoryInfo?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("category_id")
        nullableIntAdapter.toJson(writer, value.categoryId)
        writer.name("transition_info_list")
        nullableArrayOfEdith2ConfiglistTransitionAdapter.toJson(writer, value.transitionInfoList)
        writer.endObject()
    }
}

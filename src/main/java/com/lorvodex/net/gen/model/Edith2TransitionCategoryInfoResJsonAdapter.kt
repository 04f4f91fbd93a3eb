/*
 * Reads and writes Edith2TransitionCategoryInfoRes as a JSON object whose single key,
 * transition_category_info_list, holds an array of category objects. Each element goes to the
 * adapter Moshi resolves for Edith2TransitionCategoryInfo, which in turn parses the nested
 * transition entries. fromJson uses the plain constructor when the key appeared and a lazily
 * cached reflected defaults constructor when it did not.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Edith2TransitionCategoryInfoResJsonAdapter(moshi: Moshi) :
    JsonAdapter<Edith2TransitionCategoryInfoRes>() {
    /**
     * selectName gives 0 for the list key and -1 for anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("transition_category_info_list")

    private val nullableArrayOfEdith2TransitionCategoryInfoAdapter:
    JsonAdapter<kotlin.Array<Edith2TransitionCategoryInfo>?> =
        moshi.adapter(Types.arrayOf(Edith2TransitionCategoryInfo::class.java), emptySet())

    /**
     * Volatile so a constructor cached by one thread is visible to others; it stays null as long
     * as every parsed object carries the key.
     */
    @Volatile
    private var constructorRef: Constructor<Edith2TransitionCategoryInfoRes>? = null

    /**
     * 53 is 21 prefix chars plus 31 for the class name plus 1.
     */
    override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("Edith2TransitionCategoryInfoRes").append(')') }

    override fun fromJson(reader: JsonReader): Edith2TransitionCategoryInfoRes {
        var transitionCategoryInfoList: kotlin.Array<Edith2TransitionCategoryInfo>? = null
        // 被清零的位表示对应字段已从JSON读取
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    transitionCategoryInfoList = nullableArrayOfEdith2TransitionCategoryInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equality with 0xfffffffe means bit 0 was cleared, even if the list value was JSON null.
        if (mask0 == 0xfffffffe.toInt()) {
            return Edith2TransitionCategoryInfoRes(transitionCategoryInfoList)
        }
        // 未出现的字段交给带默认值的构造函数处理
        val localConstructor: Constructor<Edith2TransitionCategoryInfoRes> = this.constructorRef
            ?: Edith2TransitionCategoryInfoRes::class.java.getDeclaredConstructor(
                kotlin.Array<Edith2TransitionCategoryInfo>::class.java, kotlin.Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Mask -1 here keeps bit 0 set, so the list takes its declared null default.
        return localConstructor.newInstance(transitionCategoryInfoList, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: Edith2TransitionCategoryInfoRes?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("transition_category_info_list")
        nullableArrayOfEdith2TransitionCategoryInfoAdapter.toJson(writer, value.transitionCategoryInfoList)
        writer.endObject()
    }
}

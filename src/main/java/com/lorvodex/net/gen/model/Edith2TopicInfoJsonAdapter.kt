/*
 * Reads and writes Edith2TopicInfo as a JSON object with the string keys id, link, name and
 * pageId, all through one shared nullable String adapter. fromJson clears one mask bit per key it
 * reads and builds the object directly when all four appeared. Otherwise it passes the mask to a
 * reflected defaults constructor that is cached after first use. Unlike the other keys in these
 * models, pageId is camel case in both directions.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Edith2TopicInfoJsonAdapter(moshi: Moshi) : JsonAdapter<Edith2TopicInfo>() {
    /**
     * Key order sets the selectName index and mask bit: id 0, link 1, name 2, pageId 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "link", "name", "pageId")

    private val nullableStringAdapter: JsonAdapter<kotlin.String?> =
        moshi.adapter(kotlin.String::class.java, emptySet())

    @Volatile
    private var constructorRef: Constructor<Edith2TopicInfo>? = null

    /**
     * 37 is 21 prefix chars plus 15 for the class name plus 1.
     */
    override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("Edith2TopicInfo").append(')') }

    override fun fromJson(reader: JsonReader): Edith2TopicInfo {
        var id: kotlin.String? = null
        var link: kotlin.String? = null
        var name: kotlin.String? = null
        var pageId: kotlin.String? = null
        // 被清零的位表示对应字段已从JSON读取
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    link = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    pageId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 has bits 0 to 3 clear, meaning all four keys were read.
        if (mask0 == 0xfffffff0.toInt()) {
            return Edith2TopicInfo(id, link, name, pageId)
        }
        // 未出现的字段交给带默认值的构造函数处理
        val localConstructor: Constructor<Edith2TopicInfo> = this.constructorRef
            ?: Edith2TopicInfo::class.java.getDeclaredConstructor(kotlin.String::class.java,
                kotlin.String::class.java, kotlin.String::class.java, kotlin.String::class.java,
                kotlin.Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        // Example: an object with only id and name gives mask 0xfffffffa; bits 1 and 3 stay set,
        // so link and pageId take their declared default of null.
        return localConstructor.newInstance(id, link, name, pageId, mask0, null)
    }

    /**
     * Writes all four keys in declaration order; null values are written or dropped according to
     * the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: Edith2TopicInfo?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("link")
        nullableStringAdapter.toJson(writer, value.link)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("pageId")
        nullableStringAdapter.toJson(writer, value.pageId)
        writer.endObject()
    }
}

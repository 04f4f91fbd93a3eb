/*
 * Converts BaseUserResponse to and from JSON with Moshi's streaming reader and writer, mapping
 * each snake_case JSON key to its camelCase property. The constructor asks Moshi once for one
 * adapter per value type (String, Boolean and Int), and each of these is shared by every field of
 * that type. fromJson walks the object key by key and matches names through the options table,
 * while toJson writes all fourteen keys in a fixed order. Every property is nullable, so no key is
 * required and a key that is absent leaves its property null.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class BaseUserResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BaseUserResponse>() {
    /**
     * The position of each name here is the index selectName returns, and the branches in fromJson
     * switch on it: "followed" is 5 and "images" is 13. Adding or reordering a key means
     * renumbering those branches as well.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "desc", "image",
        "image_size_large", "followed", "red_official_verified", "red_official_verify_type",
        "show_red_official_verify_icon", "group_id", "red_id", "userid", "nickname", "images")

    /**
     * The last argument is the property name Moshi uses to describe a failed lookup. The adapter
     * itself is reused for every String field, not only id.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "followed")

    /**
     * Requesting the boxed Integer type lets a JSON null map to a null property, where a primitive
     * int adapter would reject it.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "redOfficialVerifyType")

    @Volatile
    private var constructorRef: Constructor<BaseUserResponse>? = null

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("BaseUserResponse").append(')')
    }

    /**
     * Every property starts at null and is filled only from a matching key. The object is built
     * after the closing brace, and if a key appears twice, the later value overwrites the earlier
     * one.
     */
    override fun fromJson(reader: JsonReader): BaseUserResponse? {
        var id: String? = null
        var name: String? = null
        var desc: String? = null
        var image: String? = null
        var imageSizeLarge: String? = null
        var followed: Boolean? = null
        var redOfficialVerified: Boolean? = null
        var redOfficialVerifyType: Int? = null
        var showRedOfficialVerifyIcon: Boolean? = null
        var groupId: String? = null
        var redId: String? = null
        var userid: String? = null
        var nickname: String? = null
        var images: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns the key's index in options, or -1 for any key not listed there; for example
            // "red_id" yields 10.
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> desc = nullableStringAdapter.fromJson(reader)
                3 -> image = nullableStringAdapter.fromJson(reader)
                4 -> imageSizeLarge = nullableStringAdapter.fromJson(reader)
                5 -> followed = nullableBooleanAdapter.fromJson(reader)
                6 -> redOfficialVerified = nullableBooleanAdapter.fromJson(reader)
                7 -> redOfficialVerifyType = nullableIntAdapter.fromJson(reader)
                8 -> showRedOfficialVerifyIcon = nullableBooleanAdapter.fromJson(reader)
                9 -> groupId = nullableStringAdapter.fromJson(reader)
                10 -> redId = nullableStringAdapter.fromJson(reader)
                11 -> userid = nullableStringAdapter.fromJson(reader)
                12 -> nickname = nullableStringAdapter.fromJson(reader)
                13 -> images = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                    // Skipping the value as well keeps the reader positioned on the next key, so
                    // the loop can continue with the next name.
                    reader.skipValue()
                }
            }
        }
        // Throws if the reader is not at the closing brace, so a malformed object raises an error
        // instead of returning a partly filled result.
        reader.endObject()
        return BaseUserResponse(id, name, desc, image, imageSizeLarge, followed, redOfficialVerified,
            redOfficialVerifyType, showRedOfficialVerifyIcon, groupId, redId, userid, nickname, images)
    }

    /**
     * A null instance is written as JSON null. Otherwise all fourteen keys are emitted, and
     * whether keys with null values actually appear depends on the writer's serializeNulls
     * setting.
     */
    override fun toJson(writer: JsonWriter, value: BaseUserResponse?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("desc")
        nullableStringAdapter.toJson(writer, value.desc)
        writer.name("image")
        nullableStringAdapter.toJson(writer, value.image)
        writer.name("image_size_large")
        nullableStringAdapter.toJson(writer, value.imageSizeLarge)
        writer.name("followed")
        nullableBooleanAdapter.toJson(writer, value.followed)
        writer.name("red_official_verified")
        nullableBooleanAdapter.toJson(writer, value.redOfficialVerified)
        writer.name("red_official_verify_type")
        nullableIntAdapter.toJson(writer, value.redOfficialVerifyType)
        writer.name("show_red_official_verify_icon")
        nullableBooleanAdapter.toJson(writer, value.showRedOfficialVerifyIcon)
        writer.name("group_id")
        nullableStringAdapter.toJson(writer, value.groupId)
        writer.name("red_id")
        nullableStringAdapter.toJson(writer, value.redId)
        writer.name("userid")
        nullableStringAdapter.toJson(writer, value.userid)
        writer.name("nickname")
        nullableStringAdapter.toJson(writer, value.nickname)
        writer.name("images")
        nullableStringAdapter.toJson(writer, value.images)
        writer.endObject()
    }
}

/*
 * Converts JarvisBaseUserResponse to and from JSON with Moshi. fromJson reads keys in any order,
 * maps each name through the options table to an index, reads the value with the adapter for its
 * type and clears that index's bit in a presence mask; unknown keys are skipped. It then builds
 * the object through a cached reflective handle to the synthetic default-argument constructor,
 * passing the mask so that every absent key takes its declared default. toJson writes all fifteen
 * keys back in declaration order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class JarvisBaseUserResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<JarvisBaseUserResponse>() {

    /**
     * Position here equals the when branch and the mask bit. Keep it in step with the property
     * order of JarvisBaseUserResponse, which the constructor lookup also relies on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "id",
            "name",
            "desc",
            "image",
            "image_size_large",
            "followed",
            "red_official_verified",
            "red_official_verify_type",
            "show_red_official_verify_icon",
            "group_id",
            "red_id",
            "live",
            "userid",
            "nickname",
            "images"
            )

    /**
     * Shared by the ten String properties; the Boolean, Int and nested live values each use their
     * own nullable adapter below.
     */
    private val nullableStringAdapter: JsonAdapter<kotlin.String?> =
            moshi.adapter(kotlin.String::class.java, emptySet(), "id")
    private val nullableBooleanAdapter: JsonAdapter<kotlin.Boolean?> =
            moshi.adapter(kotlin.Boolean::class.javaObjectType, emptySet(), "followed")
    private val nullableIntAdapter: JsonAdapter<kotlin.Int?> =
            moshi.adapter(kotlin.Int::class.javaObjectType, emptySet(), "redOfficialVerifyType")
    /**
     * The nested adapter is resolved from the Moshi instance when this adapter is created, so an
     * unresolvable type makes this constructor throw rather than a later fromJson.
     */
    private val nullableJarvisLiveUserStatusRespAdapter: JsonAdapter<JarvisLiveUserStatusResp?> =
            moshi.adapter(JarvisLiveUserStatusResp::class.java, emptySet(), "live")

    @Volatile
    private var constructorRef: Constructor<JarvisBaseUserResponse>? = null

    /**
     * Capacity 44 is the exact length: 21 characters of prefix, 22 of class name and 1 closing
     * parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(")
        append("JarvisBaseUserResponse")
        append(')')
    }

    override fun fromJson(reader: JsonReader): JarvisBaseUserResponse {
        var id: kotlin.String? = null
        var name: kotlin.String? = null
        var desc: kotlin.String? = null
        var image: kotlin.String? = null
        var imageSizeLarge: kotlin.String? = null
        var followed: kotlin.Boolean? = null
        var redOfficialVerified: kotlin.Boolean? = null
        var redOfficialVerifyType: kotlin.Int? = null
        var showRedOfficialVerifyIcon: kotlin.Boolean? = null
        var groupId: kotlin.String? = null
        var redId: kotlin.String? = null
        var live: JarvisLiveUserStatusResp? = null
        var userid: kotlin.String? = null
        var nickname: kotlin.String? = null
        var images: kotlin.String? = null
        // Example: an input with id "a" and live set to JSON null clears bits 0 and 11, taking
        // mask0 from -1 to -2 to -2050. live is then passed as an explicit null, and the other
        // thirteen properties take their defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A key repeated in the input overwrites the earlier value and clears the same bit
            // again, so the result reflects the last occurrence.
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    desc = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    image = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    imageSizeLarge = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    followed = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    redOfficialVerified = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }
                7 -> {
                    redOfficialVerifyType = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 7).inv()
                }
                8 -> {
                    showRedOfficialVerifyIcon = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 8).inv()
                }
                9 -> {
                    groupId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 9).inv()
                }
                10 -> {
                    redId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 10).inv()
                }
                11 -> {
                    // The nested object is consumed in full by its own adapter before the loop
                    // reads the next name.
                    live = nullableJarvisLiveUserStatusRespAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 11).inv()
                }
                12 -> {
                    userid = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 12).inv()
                }
                13 -> {
                    nickname = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 13).inv()
                }
                14 -> {
                    images = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 14).inv()
                }
                -1 -> {
                    // selectName leaves an unknown name unconsumed, so the name is skipped along
                    // with its value, including any nested structure.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Bits still set in mask0 tell the synthetic constructor to use the default for that property
        val localConstructor: Constructor<JarvisBaseUserResponse> = this.constructorRef
                ?: JarvisBaseUserResponse::class.java.getDeclaredConstructor(
                        kotlin.String::class.java, kotlin.String::class.java, kotlin.String::class.java,
                        kotlin.String::class.java, kotlin.String::class.java,
                        kotlin.Boolean::class.javaObjectType, kotlin.Boolean::class.javaObjectType,
                        kotlin.Int::class.javaObjectType, kotlin.Boolean::class.javaObjectType,
                        kotlin.String::class.java, kotlin.String::class.java,
                        JarvisLiveUserStatusResp::class.java,
                        kotlin.String::class.java, kotlin.String::class.java, kotlin.String::class.java,
                        kotlin.Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
        // Arguments follow the lookup's order: fifteen properties, then the mask and a null
        // marker. A property added to or moved in the class needs both lists changed, or
        // getDeclaredConstructor throws NoSuchMethodException.
        return localConstructor.newInstance(
                id, name, desc, image, imageSizeLarge, followed, redOfficialVerified, redOfficialVerifyType,
                showRedOfficialVerifyIcon, groupId, redId, live, userid, nickname, images,
                mask0, null
        )
    }

    /**
     * Every key is written, including null ones; whether a name with a null value reaches the
     * output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: JarvisBaseUserResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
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
        writer.name("live")
        nullableJarvisLiveUserStatusRespAdapter.toJson(writer, value.live)
        writer.name("userid")
        nullableStringAdapter.toJson(writer, value.userid)
        writer.name("nickname")
        nullableStringAdapter.toJson(writer, value.nickname)
        writer.name("images")
        nullableStringAdapter.toJson(writer, value.images)
        writer.endObject()
    }
}

/*
 * Converts InlineObject10 to and from JSON with Moshi. fromJson reads keys in any order into local
 * variables and rejects a null or missing value for the three required strings. It records in a
 * bit mask which optional keys were present, then builds the object through Kotlin's synthetic
 * defaults constructor, found by reflection and cached in constructorRef. toJson writes every
 * property back in a fixed order under its wire name, and the delegate adapters are fetched from
 * Moshi once, at construction.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The Moshi instance is used only to look up the delegate adapters during construction and is not
 * kept.
 */
class InlineObject10JsonAdapter(
    moshi: Moshi
) : JsonAdapter<InlineObject10>() {
    /**
     * The position of each name is the index selectName returns, and it must equal the when
     * branch, the mask bit and the constructor parameter for the same property; for example
     * "ruleId" is index 17, clears bit 17 and is parameter 17.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "token",
            "op_token",
            "operator",
            "phone_operator",
            "md5",
            "idfa",
            "idfv",
            "android_id",
            "channel",
            "gaid",
            "oaid",
            "pasteboard",
            "category",
            "android_version",
            "mac",
            "attribution_id",
            "imei_encrypted",
            "ruleId",
            "after_register",
            "acct_group_id",
            "source")

    /**
     * Non-null String adapter for the three required properties; the last argument only names a
     * property for Moshi's error messages, and a JSON null read through it comes back as null,
     * which fromJson turns into an exception.
     */
    private var stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "token")

    /**
     * Lazily filled cache of the reflective defaults constructor; volatile makes one thread's
     * write visible to others, and two threads racing on first use only repeat the lookup, since
     * either result is usable.
     */
    @Volatile
    private var constructorRef: Constructor<InlineObject10>? = null

    /**
     * Boxed Integer type, so ruleId can be null and a JSON null gives null instead of an error.
     */
    private var nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "ruleId")

    private var nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "afterRegister")

    /**
     * One nullable String adapter is shared by every optional string property.
     */
    private var nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "phoneOperator")

    /**
     * The 36 passed to buildString is a capacity hint equal to the result's length: 21 characters
     * for "GeneratedJsonAdapter(", 14 for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(36) {
            append("GeneratedJsonAdapter(").append("InlineObject10").append(')') }

    /**
     * Each key read overwrites its local, so when a key repeats the last value wins; an error from
     * a delegate or a null required value ends parsing with an exception and no object is
     * returned.
     */
    override fun fromJson(reader: JsonReader): InlineObject10 {
        var token: String? = null
        var opToken: String? = null
        var operator: String? = null
        var phoneOperator: String? = null
        var md5: String? = null
        var idfa: String? = null
        var idfv: String? = null
        var androidId: String? = null
        var channel: String? = null
        var gaid: String? = null
        var oaid: String? = null
        var pasteboard: String? = null
        var category: String? = null
        var androidVersion: String? = null
        var mac: String? = null
        var attributionId: String? = null
        var imeiEncrypted: String? = null
        var ruleId: Int? = null
        var afterRegister: Boolean? = null
        var acctGroupId: String? = null
        var source: String? = null
        // A bit is cleared for every optional property read, the rest take their default values.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a required key fails at once through unexpectedNull, which names
                // both the Kotlin property and the JSON key.
                0 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token", reader)
                1 -> opToken = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("opToken", "op_token", reader)
                2 -> operator = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("operator", "operator", reader)
                3 -> {
                    phoneOperator = nullableStringAdapter.fromJson(reader)
                    // Presence, not value, clears the bit: a JSON null here still clears bit 3 and
                    // passes null explicitly, which for these properties equals their default
                    // anyway.
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    md5 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    idfa = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    idfv = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }
                7 -> {
                    androidId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 7).inv()
                }
                8 -> {
                    channel = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 8).inv()
                }
                9 -> {
                    gaid = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 9).inv()
                }
                10 -> {
                    oaid = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 10).inv()
                }
                11 -> {
                    pasteboard = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 11).inv()
                }
                12 -> {
                    category = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 12).inv()
                }
                13 -> {
                    androidVersion = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 13).inv()
                }
                14 -> {
                    mac = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 14).inv()
                }
                15 -> {
                    attributionId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 15).inv()
                }
                16 -> {
                    imeiEncrypted = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 16).inv()
                }
                17 -> {
                    ruleId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 17).inv()
                }
                18 -> {
                    afterRegister = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 18).inv()
                }
                19 -> {
                    acctGroupId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 19).inv()
                }
                20 -> {
                    source = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 20).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The constructor looked up takes the 21 properties in declaration order, then an Int mask
        // and a DefaultConstructorMarker; a set bit i tells it to use parameter i's default value
        // instead of the argument passed.
        val localConstructor: Constructor<InlineObject10> = this.constructorRef
                ?: InlineObject10::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java, Int::class.javaObjectType,
                        Boolean::class.javaObjectType, String::class.java, String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it }
        // Example: if only token, op_token, operator and ruleId arrive, mask0 is -1 with bit 17
        // cleared, so every other optional parameter takes its default; bits 0 to 2 stay set but
        // have no effect because the required parameters have no default. Missing required keys
        // are checked only here, after the whole object was read, and in argument order, so a
        // missing token is reported before a missing op_token.
        return localConstructor.newInstance(
                token ?: throw Util.missingProperty("token", "token", reader),
                opToken ?: throw Util.missingProperty("opToken", "op_token", reader),
                operator ?: throw Util.missingProperty("operator", "operator", reader),
                phoneOperator,
                md5,
                idfa,
                idfv,
                androidId,
                channel,
                gaid,
                oaid,
                pasteboard,
                category,
                androidVersion,
                mac,
                attributionId,
                imeiEncrypted,
                ruleId,
                afterRegister,
                acctGroupId,
                source,
                mask0,
                null)
    }

    /**
     * Null is rejected rather than written as JSON null; the adapter returned by nullSafe()
     * handles that case before reaching here.
     */
    override fun toJson(writer: JsonWriter, value_: InlineObject10?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written each time, in options order, and the required ones always carry a
        // value.
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value_.token)
        writer.name("op_token")
        stringAdapter.toJson(writer, value_.opToken)
        writer.name("operator")
        stringAdapter.toJson(writer, value_.operator)
        // Optional properties go through the nullable adapter, which writes a JSON null for a null
        // value; with the writer's serializeNulls off, Moshi drops such a name together with its
        // null.
        writer.name("phone_operator")
        nullableStringAdapter.toJson(writer, value_.phoneOperator)
        writer.name("md5")
        nullableStringAdapter.toJson(writer, value_.md5)
        writer.name("idfa")
        nullableStringAdapter.toJson(writer, value_.idfa)
        writer.name("idfv")
        nullableStringAdapter.toJson(writer, value_.idfv)
        writer.name("android_id")
        nullableStringAdapter.toJson(writer, value_.androidId)
        writer.name("channel")
        nullableStringAdapter.toJson(writer, value_.channel)
        writer.name("gaid")
        nullableStringAdapter.toJson(writer, value_.gaid)
        writer.name("oaid")
        nullableStringAdapter.toJson(writer, value_.oaid)
        writer.name("pasteboard")
        nullableStringAdapter.toJson(writer, value_.pasteboard)
        writer.name("category")
        nullableStringAdapter.toJson(writer, value_.category)
        writer.name("android_version")
        nullableStringAdapter.toJson(writer, value_.androidVersion)
        writer.name("mac")
        nullableStringAdapter.toJson(writer, value_.mac)
        writer.name("attribution_id")
        nullableStringAdapter.toJson(writer, value_.attributionId)
        writer.name("imei_encrypted")
        nullableStringAdapter.toJson(writer, value_.imeiEncrypted)
        writer.name("ruleId")
        nullableIntAdapter.toJson(writer, value_.ruleId)
        writer.name("after_register")
        nullableBooleanAdapter.toJson(writer, value_.afterRegister)
        writer.name("acct_group_id")
        nullableStringAdapter.toJson(writer, value_.acctGroupId)
        writer.name("source")
        nullableStringAdapter.toJson(writer, value_.source)
        writer.endObject()
    }
}

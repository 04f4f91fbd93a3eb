/*
 * Converts InlineObject5 to and from a JSON object with Moshi. It accepts the same keys as
 * InlineObject4JsonAdapter, except that "token" leads the list and "channel" sits between
 * "android_id" and "gaid". fromJson collects values into locals while looping over the object's
 * keys and builds the result once the object closes. toJson writes all seventeen keys in the
 * options order through the same three shared adapters. The Moshi given to the constructor is used
 * only in init.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

class InlineObject5JsonAdapter(moshi: Moshi) : JsonAdapter<InlineObject5>() {
    /**
     * With "channel" at position 4, "gaid" is at 5 and "ruleId" at 13. Each branch number in
     * fromJson must match the key's place in this list.
     */
    private val options = JsonReader.Options.of("token", "idfa", "idfv",
        "android_id", "channel", "gaid", "oaid", "pasteboard", "category", "android_version", "mac", "attribution_id",
        "imei_encrypted", "ruleId", "after_register", "acct_group_id", "source")
    

    private val nullableStringAdapter: JsonAdapter<kotlin.String?>
    private val nullableIntAdapter: JsonAdapter<kotlin.Int?>
    private val nullableBooleanAdapter: JsonAdapter<kotlin.Boolean?>
    
    @Volatile
    private var constructorRef: Constructor<InlineObject5>? = null

    init {
        val t = emptySet<Annotation>()
        nullableStringAdapter = moshi.adapter<kotlin.String?>(kotlin.String::class.java, t, "token")
        // The boxed Integer type is requested so that ruleId can be null, which Moshi's primitive
        // int adapter does not allow.
        nullableIntAdapter = moshi.adapter<kotlin.Int?>(kotlin.Int::class.javaObjectType, t, "ruleId")
        nullableBooleanAdapter = moshi.adapter<kotlin.Boolean?>(kotlin.Boolean::class.javaObjectType, t, "afterRegister")
    }

    /**
     * The capacity of 35 matches the length of "GeneratedJsonAdapter(InlineObject5)", so the
     * builder never grows.
     */
    override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter(").append("InlineObject5").append(')') }

    /**
     * Every local starts as null, so any key absent from the JSON leaves its property null. A
     * repeated key overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): InlineObject5 {
        var token: kotlin.String? = null
        var idfa: kotlin.String? = null
        var idfv: kotlin.String? = null
        var androidId: kotlin.String? = null
        var channel: kotlin.String? = null
        var gaid: kotlin.String? = null
        var oaid: kotlin.String? = null
        var pasteboard: kotlin.String? = null
        var category: kotlin.String? = null
        var androidVersion: kotlin.String? = null
        var mac: kotlin.String? = null
        var attributionId: kotlin.String? = null
        var imeiEncrypted: kotlin.String? = null
        var ruleId: kotlin.Int? = null
        var afterRegister: kotlin.Boolean? = null
        var acctGroupId: kotlin.String? = null
        var source: kotlin.String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // The index is the position of the name in options.
            when (reader.selectName(options)) {
                0 -> token = nullableStringAdapter.fromJson(reader)
                1 -> idfa = nullableStringAdapter.fromJson(reader)
                2 -> idfv = nullableStringAdapter.fromJson(reader)
                3 -> androidId = nullableStringAdapter.fromJson(reader)
                // "channel" is read at index 4. In toJson it is written fifth, between
                // "android_id" and "gaid", which matches this order.
                4 -> channel = nullableStringAdapter.fromJson(reader)
                5 -> gaid = nullableStringAdapter.fromJson(reader)
                6 -> oaid = nullableStringAdapter.fromJson(reader)
                7 -> pasteboard = nullableStringAdapter.fromJson(reader)
                8 -> category = nullableStringAdapter.fromJson(reader)
                9 -> androidVersion = nullableStringAdapter.fromJson(reader)
                10 -> mac = nullableStringAdapter.fromJson(reader)
                11 -> attributionId = nullableStringAdapter.fromJson(reader)
                12 -> imeiEncrypted = nullableStringAdapter.fromJson(reader)
                13 -> ruleId = nullableIntAdapter.fromJson(reader)
                14 -> afterRegister = nullableBooleanAdapter.fromJson(reader)
                15 -> acctGroupId = nullableStringAdapter.fromJson(reader)
                16 -> source = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name: skip it and its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // This call must follow the loop. It consumes the closing brace and fails if the reader is
        // not at the end of the object.
        reader.endObject()
        return InlineObject5(token, idfa, idfv, androidId, channel, gaid, oaid, pasteboard, category,
            androidVersion, mac, attributionId, imeiEncrypted, ruleId, afterRegister, acctGroupId, source)
    }

    /**
     * Writes each property under its options key. Null properties are written or left out
     * according to the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: InlineObject5?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        nullableStringAdapter.toJson(writer, value.token)
        writer.name("idfa")
        nullableStringAdapter.toJson(writer, value.idfa)
        writer.name("idfv")
        nullableStringAdapter.toJson(writer, value.idfv)
        writer.name("android_id")
        nullableStringAdapter.toJson(writer, value.androidId)
        writer.name("channel")
        nullableStringAdapter.toJson(writer, value.channel)
        writer.name("gaid")
        nullableStringAdapter.toJson(writer, value.gaid)
        writer.name("oaid")
        nullableStringAdapter.toJson(writer, value.oaid)
        writer.name("pasteboard")
        nullableStringAdapter.toJson(writer, value.pasteboard)
        writer.name("category")
        nullableStringAdapter.toJson(writer, value.category)
        writer.name("android_version")
        nullableStringAdapter.toJson(writer, value.androidVersion)
        writer.name("mac")
        nullableStringAdapter.toJson(writer, value.mac)
        writer.name("attribution_id")
        nullableStringAdapter.toJson(writer, value.attributionId)
        writer.name("imei_encrypted")
        nullableStringAdapter.toJson(writer, value.imeiEncrypted)
        writer.name("ruleId")
        nullableIntAdapter.toJson(writer, value.ruleId)
        writer.name("after_register")
        nullableBooleanAdapter.toJson(writer, value.afterRegister)
        writer.name("acct_group_id")
        nullableStringAdapter.toJson(writer, value.acctGroupId)
        writer.name("source")
        nullableStringAdapter.toJson(writer, value.source)
        // Closes the object opened above. Each name written before it has exactly one value, from
        // one adapter call.
        writer.endObject()
    }

}

/*
 * Maps Edith2ConfiglistAside to and from a JSON object whose keys equal the property names.
 * fromJson gathers the five fields in any order and records in mask0 which keys it saw. It hands
 * the topics array to an adapter that moshi builds for Edith2ConfiglistTopicInfo elements. An
 * object with every key is built directly; otherwise the cached default-argument constructor
 * supplies defaults for the missing ones. toJson writes the fields back in the same order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class Edith2ConfiglistAsideJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Edith2ConfiglistAside?>() {
    /**
     * This order fixes the indexes selectName returns and the mask bits below: speaker is bit 0
     * and topics is bit 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "speaker",
        "profile",
        "frontend",
        "backend",
        "topics",
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java)
    /**
     * An array adapter from moshi. Each element is decoded by whatever adapter moshi resolves for
     * Edith2ConfiglistTopicInfo.
     */
    private val nullableArrayOfEdith2ConfiglistTopicInfoAdapter:
        JsonAdapter<Array<Edith2ConfiglistTopicInfo>?> =
        moshi.adapter<Array<Edith2ConfiglistTopicInfo>?>(Array<Edith2ConfiglistTopicInfo>::class.java)

    @Volatile
    private var constructorRef: Constructor<Edith2ConfiglistAside>? = null

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("Edith2ConfiglistAside").append(')')
    }

    override fun fromJson(reader: JsonReader): Edith2ConfiglistAside? {
        var speaker: String? = null
        var profile: String? = null
        var frontend: String? = null
        var backend: String? = null
        var topics: Array<Edith2ConfiglistTopicInfo>? = null
        // Bits 0–4 track the five keys. Each bit still set at the end marks an absent key, and a
        // key with JSON null still clears its bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    speaker = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    profile = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    frontend = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    backend = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    topics = nullableArrayOfEdith2ConfiglistTopicInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // mask0 中仍置位的位表示 JSON 中缺失的属性，这些属性取默认值
        if (mask0 == 0xffffffe0.toInt()) {
            return Edith2ConfiglistAside(
                speaker = speaker,
                profile = profile,
                frontend = frontend,
                backend = backend,
                topics = topics,
            )
        } else {
            // Resolved once and stored in constructorRef. The trailing Int and marker parameters
            // are the default mask and a placeholder that is passed as null.
            val localConstructor: Constructor<Edith2ConfiglistAside> = this.constructorRef
                ?: Edith2ConfiglistAside::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Array<Edith2ConfiglistTopicInfo>::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            return localConstructor.newInstance(
                speaker,
                profile,
                frontend,
                backend,
                topics,
                mask0,
                null,
            )
        }
    }

    /**
     * Writes all five keys in declaration order. topics goes to the array adapter, which writes
     * each element through the element adapter.
     */
    override fun toJson(writer: JsonWriter, value_: Edith2ConfiglistAside?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("speaker")
        nullableStringAdapter.toJson(writer, value_.speaker)
        writer.name("profile")
        nullableStringAdapter.toJson(writer, value_.profile)
        writer.name("frontend")
        nullableStringAdapter.toJson(writer, value_.frontend)
        writer.name("backend")
        nullableStringAdapter.toJson(writer, value_.backend)
        writer.name("topics")
        nullableArrayOfEdith2ConfiglistTopicInfoAdapter.toJson(writer, value_.topics)
        writer.endObject()
    }
}

/*
 * Converts Edith2ConfiglistCapaConfigList to and from JSON with the keys plus_default_tab,
 * show_tabs and tab_type. The required string is checked for null as it is read and for presence
 * before construction. The two optional fields are tracked in mask0, so absent ones can take their
 * defaults through the cached default-argument constructor.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class Edith2ConfiglistCapaConfigListJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Edith2ConfiglistCapaConfigList?>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "plus_default_tab",
        "show_tabs",
        "tab_type",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java)

    private val nullableArrayOfEdith2CapaTabDtoAdapter: JsonAdapter<Array<Edith2CapaTabDto>?> =
        moshi.adapter<Array<Edith2CapaTabDto>?>(Array<Edith2CapaTabDto>::class.java)

    /**
     * A boxed Int adapter, so tab_type can be null. The constructor lookup below uses the matching
     * Int::class.javaObjectType.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter<Int?>(Int::class.javaObjectType)

    @Volatile
    private var constructorRef: Constructor<Edith2ConfiglistCapaConfigList>? = null

    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("Edith2ConfiglistCapaConfigList").append(')')
    }

    override fun fromJson(reader: JsonReader): Edith2ConfiglistCapaConfigList? {
        var plusDefaultTab: String? = null
        var showTabs: Array<Edith2CapaTabDto>? = null
        var tabType: Int? = null
        // Bit 0 belongs to plus_default_tab but is never cleared, because that parameter has no
        // default. Only bits 1 and 2 record the optional keys.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // JSON null for the required key fails immediately. An absent key is caught later
                // by missingProperty.
                0 -> plusDefaultTab = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("plusDefaultTab", "plus_default_tab", reader)
                1 -> {
                    showTabs = nullableArrayOfEdith2CapaTabDtoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    tabType = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // mask0 中仍置位的位表示 JSON 中缺失的属性，这些属性取默认值
        if (mask0 == 0xfffffff9.toInt()) {
            return Edith2ConfiglistCapaConfigList(
                plusDefaultTab = plusDefaultTab
                    ?: throw Util.missingProperty("plusDefaultTab", "plus_default_tab", reader),
                showTabs = showTabs,
                tabType = tabType,
            )
        } else {
            val localConstructor: Constructor<Edith2ConfiglistCapaConfigList> = this.constructorRef
                ?: Edith2ConfiglistCapaConfigList::class.java.getDeclaredConstructor(
                    String::class.java,
                    Array<Edith2CapaTabDto>::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // The required value is checked before the call, so a missing plus_default_tab fails
            // the same way on either branch. Kotlin ignores the set bit 0 for a parameter without
            // a default.
            return localConstructor.newInstance(
                plusDefaultTab ?: throw Util.missingProperty("plusDefaultTab", "plus_default_tab", reader),
                showTabs,
                tabType,
                mask0,
                null,
            )
        }
    }

    /**
     * Writes all three keys in order. A null tabType is written through the boxed adapter as JSON
     * null, subject to the writer's settings.
     */
    override fun toJson(writer: JsonWriter, value_: Edith2ConfiglistCapaConfigList?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("plus_default_tab")
        stringAdapter.toJson(writer, value_.plusDefaultTab)
        writer.name("show_tabs")
        nullableArrayOfEdith2CapaTabDtoAdapter.toJson(writer, value_.showTabs)
        writer.name("tab_type")
        nullableIntAdapter.toJson(writer, value_.tabType)
        writer.endObject()
    }
}

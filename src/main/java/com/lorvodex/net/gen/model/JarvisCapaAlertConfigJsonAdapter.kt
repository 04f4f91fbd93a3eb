/*
 * Serializes JarvisCapaAlertConfig, which has ten optional properties, to and from a JSON object.
 * One adapter serves the three BigDecimal properties and another serves the five String
 * properties. resource and link are delegated to the adapters Moshi supplies for their nested
 * types. fromJson clears one bit of mask0 for each key it sees, then calls the primary constructor
 * when all ten were present and otherwise the cached default-arguments constructor, so absent
 * properties take their declared defaults. toJson writes all ten names in declaration order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.math.BigDecimal
import kotlin.jvm.internal.DefaultConstructorMarker

public class JarvisCapaAlertConfigJsonAdapter(moshi: Moshi) :
    JsonAdapter<JarvisCapaAlertConfig>() {
  /**
   * The order of entries here fixes the index that selectName returns, and both the when branches
   * and the mask bits below depend on it. Inserting a name shifts every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "msg", "title", "style",
      "btn_text", "expire_time", "show_page", "guide_type", "resource", "link")

  private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
      moshi.adapter(BigDecimal::class.java, emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "msg")

  private val nullableJarvisCapaAlertResourceConfigAdapter:
      JsonAdapter<JarvisCapaAlertResourceConfig?> =
      moshi.adapter(JarvisCapaAlertResourceConfig::class.java, emptySet(), "resource")

  private val nullableJarvisCapaAlertLinkAdapter: JsonAdapter<JarvisCapaAlertLink?> =
      moshi.adapter(JarvisCapaAlertLink::class.java, emptySet(), "link")

  /**
   * Holds the cached synthetic constructor. Concurrent first calls may each look it up, and the
   * volatile field makes the last one written visible to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<JarvisCapaAlertConfig>? = null

  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("JarvisCapaAlertConfig").append(')')
  }

  public override fun fromJson(reader: JsonReader): JarvisCapaAlertConfig {
    var id: BigDecimal? = null
    var msg: String? = null
    var title: String? = null
    var style: BigDecimal? = null
    var btnText: String? = null
    var expireTime: BigDecimal? = null
    var showPage: String? = null
    var guideType: String? = null
    var resource: JarvisCapaAlertResourceConfig? = null
    var link: JarvisCapaAlertLink? = null
    // A set bit marks a parameter absent from the JSON, which then takes its default
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null still clears the bit, so the property receives null as a
          // supplied value rather than through its default.
          id = nullableBigDecimalAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          msg = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          style = nullableBigDecimalAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          btnText = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          expireTime = nullableBigDecimalAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> {
          showPage = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 6).inv()
        }
        7 -> {
          guideType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 7).inv()
        }
        8 -> {
          resource = nullableJarvisCapaAlertResourceConfigAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 8).inv()
        }
        9 -> {
          link = nullableJarvisCapaAlertLinkAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 9).inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1 shl 10 is -1024, with all ten low bits clear. For example, JSON with only id and msg
    // gives -1 and not 3 = -4. That differs from -1024, so bits 2 to 9 stay set and title through
    // link take their defaults.
    if (mask0 == (-1 shl 10)) {
      return JarvisCapaAlertConfig(id = id, msg = msg, title = title, style = style,
          btnText = btnText, expireTime = expireTime, showPage = showPage, guideType = guideType,
          resource = resource, link = link)
    }
    // The parameter types must match the declared property order, followed by the Int mask and
    // DefaultConstructorMarker, or getDeclaredConstructor throws NoSuchMethodException.
    val localConstructor: Constructor<JarvisCapaAlertConfig> = constructorRef
        ?: JarvisCapaAlertConfig::class.java.getDeclaredConstructor(BigDecimal::class.java,
            String::class.java, String::class.java, BigDecimal::class.java, String::class.java,
            BigDecimal::class.java, String::class.java, String::class.java,
            JarvisCapaAlertResourceConfig::class.java, JarvisCapaAlertLink::class.java,
            Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
            .also { constructorRef = it }
    // The mask is passed unchanged and the marker argument is null.
    return localConstructor.newInstance(id, msg, title, style, btnText, expireTime, showPage,
        guideType, resource, link, mask0, null)
  }

  /**
   * Whether a null property appears in the output depends on the writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value_: JarvisCapaAlertConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableBigDecimalAdapter.toJson(writer, value_.id)
    writer.name("msg")
    nullableStringAdapter.toJson(writer, value_.msg)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("style")
    nullableBigDecimalAdapter.toJson(writer, value_.style)
    writer.name("btn_text")
    nullableStringAdapter.toJson(writer, value_.btnText)
    writer.name("expire_time")
    nullableBigDecimalAdapter.toJson(writer, value_.expireTime)
    writer.name("show_page")
    nullableStringAdapter.toJson(writer, value_.showPage)
    writer.name("guide_type")
    nullableStringAdapter.toJson(writer, value_.guideType)
    writer.name("resource")
    nullableJarvisCapaAlertResourceConfigAdapter.toJson(writer, value_.resource)
    writer.name("link")
    nullableJarvisCapaAlertLinkAdapter.toJson(writer, value_.link)
    writer.endObject()
  }
}

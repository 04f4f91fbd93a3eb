/*
 * Maps JSON objects with snake_case keys to Edith2ConfiglistTabGuideDTO and back, with Moshi
 * resolving a child adapter once for each value type. fromJson matches each key against options,
 * stores the value in a local variable and clears that key's bit in mask0, skipping unknown keys.
 * After the object ends, it takes the plain constructor if all seven keys appeared; otherwise it
 * takes the cached default-argument constructor, so absent properties stay null. toJson writes all
 * seven keys in the same order as options.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal

public class Edith2ConfiglistTabGuideDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Edith2ConfiglistTabGuideDTO>() {
  /**
   * JSON keys are snake_case while properties are camelCase, e.g. page_type fills pageType. The
   * when branches in fromJson use these positions, 0 to 6.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "weight",
      "page_type", "show_position", "only_once", "tab_guide_configs")

  private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> = moshi.adapter(BigDecimal::class.java,
      emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  /**
   * javaObjectType asks for the boxed java.lang.Boolean adapter, so a JSON null yields null
   * instead of failing as a primitive would.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "onlyOnce")

  private val nullableArrayOfEdith2ConfiglistTabGuideConfigAdapter:
      JsonAdapter<Array<Edith2ConfiglistTabGuideConfig>?> =
      moshi.adapter(Types.arrayOf(Edith2ConfiglistTabGuideConfig::class.java), emptySet(),
      "tabGuideConfigs")

  @Volatile
  private var constructorRef: Constructor<Edith2ConfiglistTabGuideDTO>? = null

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("Edith2ConfiglistTabGuideDTO")
      append(')')
  }

  override fun fromJson(reader: JsonReader): Edith2ConfiglistTabGuideDTO {
    var id: BigDecimal? = null
    var name: String? = null
    var weight: BigDecimal? = null
    var pageType: BigDecimal? = null
    var showPosition: BigDecimal? = null
    var onlyOnce: Boolean? = null
    var tabGuideConfigs: Array<Edith2ConfiglistTabGuideConfig>? = null
    // A cleared bit marks a property read from the JSON; set bits take the constructor default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableBigDecimalAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          weight = nullableBigDecimalAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          pageType = nullableBigDecimalAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          showPosition = nullableBigDecimalAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          onlyOnce = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          tabGuideConfigs = nullableArrayOfEdith2ConfiglistTabGuideConfigAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // ~0x7f is -128. For {"id":1,"only_once":true}, mask0 becomes ~0x21 = -34, so the reflective
    // constructor runs and the other five properties take their null defaults. A key sent as
    // explicit null still clears its bit.
    if (mask0 == 0x7f.inv()) {
      return Edith2ConfiglistTabGuideDTO(id = id, name = name, weight = weight, pageType = pageType,
          showPosition = showPosition, onlyOnce = onlyOnce, tabGuideConfigs = tabGuideConfigs)
    }
    // Parameter types must match the constructor's order exactly, followed by the int mask and the
    // marker class; newInstance below passes null for the marker.
    val localConstructor: Constructor<Edith2ConfiglistTabGuideDTO> = this.constructorRef
        ?: Edith2ConfiglistTabGuideDTO::class.java.getDeclaredConstructor(BigDecimal::class.java,
            String::class.java, BigDecimal::class.java, BigDecimal::class.java, BigDecimal::class.java,
            Boolean::class.javaObjectType, Array<Edith2ConfiglistTabGuideConfig>::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(id, name, weight, pageType, showPosition, onlyOnce,
        tabGuideConfigs, mask0, null)
  }

  /**
   * Every key is written, including those with null values; whether a null appears in the output
   * or is dropped is decided by the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: Edith2ConfiglistTabGuideDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableBigDecimalAdapter.toJson(writer, value_.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("weight")
    nullableBigDecimalAdapter.toJson(writer, value_.weight)
    writer.name("page_type")
    nullableBigDecimalAdapter.toJson(writer, value_.pageType)
    writer.name("show_position")
    nullableBigDecimalAdapter.toJson(writer, value_.showPosition)
    writer.name("only_once")
    nullableBooleanAdapter.toJson(writer, value_.onlyOnce)
    writer.name("tab_guide_configs")
    nullableArrayOfEdith2ConfiglistTabGuideConfigAdapter.toJson(writer, value_.tabGuideConfigs)
    writer.endObject()
  }
}

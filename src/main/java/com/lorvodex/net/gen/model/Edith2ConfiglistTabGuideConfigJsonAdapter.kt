/*
 * Converts between JSON objects with the keys id, type and materials and
 * Edith2ConfiglistTabGuideConfig, using child adapters that Moshi resolves once in the
 * constructor. fromJson reads the keys in any order and records in a bit mask which ones were
 * present. It then builds the object through the plain constructor when all three appeared, or
 * otherwise through a reflectively found default-argument constructor that is cached in
 * constructorRef. toJson writes the same three keys in a fixed order through the same child
 * adapters.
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

public class Edith2ConfiglistTabGuideConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Edith2ConfiglistTabGuideConfig>() {
  /**
   * The order of the keys fixes the index that selectName returns, so each numbered branch in
   * fromJson must match its key's position here.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "materials")

  /**
   * Resolved once per adapter and shared by id and type. The last argument only names the property
   * in lookup error messages.
   */
  private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> = moshi.adapter(BigDecimal::class.java,
      emptySet(), "id")

  private val nullableArrayOfEdith2TabGuideMaterialAdapter: JsonAdapter<Array<Edith2TabGuideMaterial>?> = moshi.adapter(Types.arrayOf(Edith2TabGuideMaterial::class.java), emptySet(),
      "materials")

  /**
   * Volatile so a constructor cached by one thread is seen by others. Concurrent first parses may
   * each look it up, and each stores the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<Edith2ConfiglistTabGuideConfig>? = null

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("Edith2ConfiglistTabGuideConfig")
      append(')')
  }

  override fun fromJson(reader: JsonReader): Edith2ConfiglistTabGuideConfig {
    var id: BigDecimal? = null
    var type: BigDecimal? = null
    var materials: Array<Edith2TabGuideMaterial>? = null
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
          type = nullableBigDecimalAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          materials = nullableArrayOfEdith2TabGuideMaterialAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // ~0x7 is -8, the mask with the three low bits cleared. JSON holding only id leaves mask0 at
    // -2, so the reflective path below runs and type and materials get their defaults.
    if (mask0 == 0x7.inv()) {
      return Edith2ConfiglistTabGuideConfig(id = id, type = type, materials = materials)
    }
    val localConstructor: Constructor<Edith2ConfiglistTabGuideConfig> = this.constructorRef
        ?: Edith2ConfiglistTabGuideConfig::class.java.getDeclaredConstructor(BigDecimal::class.java,
            BigDecimal::class.java, Array<Edith2TabGuideMaterial>::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(id, type, materials, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: Edith2ConfiglistTabGuideConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableBigDecimalAdapter.toJson(writer, value_.id)
    writer.name("type")
    nullableBigDecimalAdapter.toJson(writer, value_.type)
    writer.name("materials")
    nullableArrayOfEdith2TabGuideMaterialAdapter.toJson(writer, value_.materials)
    writer.endObject()
  }
}

/*
 * Serializes JarvisPageLableCategoryRes as a JSON object holding an optional categories array.
 * Each element goes through the array adapter Moshi returns for JarvisPageLableCategory, so
 * element objects are read by that type's adapter, not here. fromJson clears bit 0 of mask0 when
 * the key is seen and skips everything else. It builds the result through a constructor cached
 * after its first reflective lookup, and toJson writes the key back with the same adapter.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class JarvisPageLableCategoryResJsonAdapter(moshi: Moshi) :
        JsonAdapter<JarvisPageLableCategoryRes>() {
  private val options: JsonReader.Options = JsonReader.Options.of("categories")

  private var nullableArrayOfJarvisPageLableCategoryAdapter:
          JsonAdapter<Array<JarvisPageLableCategory>?> =
          moshi.adapter(Types.arrayOf(JarvisPageLableCategory::class.java), emptySet(), "categories")

  @Volatile
  private var constructorRef: Constructor<JarvisPageLableCategoryRes>? = null

  /**
   * 48 is the exact length of the result: 21 for the prefix, 26 for the class name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(48) {
    append("GeneratedJsonAdapter(").append("JarvisPageLableCategoryRes").append(')')
  }

  override fun fromJson(reader: JsonReader): JarvisPageLableCategoryRes {
    var categories: Array<JarvisPageLableCategory>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          categories = nullableArrayOfJarvisPageLableCategoryAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 通过带默认值掩码的合成构造函数创建对象
    val localConstructor = constructorRef ?: JarvisPageLableCategoryRes::class.java
            .getDeclaredConstructor(Array<JarvisPageLableCategory>::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { constructorRef = it }
    return localConstructor.newInstance(categories, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: JarvisPageLableCategoryRes?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("categories")
    nullableArrayOfJarvisPageLableCategoryAdapter.toJson(writer, value.categories)
    writer.endObject()
  }
}

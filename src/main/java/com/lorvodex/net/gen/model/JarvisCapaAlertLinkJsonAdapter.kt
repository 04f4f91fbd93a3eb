/*
 * Converts JarvisCapaAlertLink, an object with optional "text" and "deeplink" strings, using one
 * shared nullable String adapter for both. fromJson tracks the keys it sees in mask0 and picks
 * between the primary constructor and the cached default-arguments constructor. toJson writes both
 * keys every time.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

public class JarvisCapaAlertLinkJsonAdapter(moshi: Moshi) : JsonAdapter<JarvisCapaAlertLink>() {
  private val options: JsonReader.Options = JsonReader.Options.of("text", "deeplink")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "text")

  @Volatile
  private var constructorRef: Constructor<JarvisCapaAlertLink>? = null

  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("JarvisCapaAlertLink").append(')')
  }

  public override fun fromJson(reader: JsonReader): JarvisCapaAlertLink {
    var text: String? = null
    var deeplink: String? = null
    // A set bit marks a parameter absent from the JSON, which then takes its default
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          text = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          deeplink = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1 shl 2 is -4. With only deeplink present the mask is -1 and not 2 = -3, so bit 0 stays set
    // and text falls back to its default through the constructor below. An empty object keeps the
    // mask at -1.
    if (mask0 == (-1 shl 2)) {
      return JarvisCapaAlertLink(text = text, deeplink = deeplink)
    }
    // Looked up once per adapter, the first time input is partial. Its signature is the two String
    // parameters plus the Int mask and DefaultConstructorMarker, which is passed as null.
    val localConstructor: Constructor<JarvisCapaAlertLink> = constructorRef
        ?: JarvisCapaAlertLink::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, Int::class.javaPrimitiveType,
            DefaultConstructorMarker::class.java).also { constructorRef = it }
    return localConstructor.newInstance(text, deeplink, mask0, null)
  }

  /**
   * A null value throws instead of writing JSON null; callers that want null written go through
   * nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value_: JarvisCapaAlertLink?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text")
    nullableStringAdapter.toJson(writer, value_.text)
    writer.name("deeplink")
    nullableStringAdapter.toJson(writer, value_.deeplink)
    writer.endObject()
  }
}

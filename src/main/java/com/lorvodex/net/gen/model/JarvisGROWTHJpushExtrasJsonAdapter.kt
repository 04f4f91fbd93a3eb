/*
 * Translates JarvisGROWTHJpushExtras to and from a JSON object with Moshi, mapping keys such as
 * track_key, need_folded and prop_id to camelCase properties. fromJson reads keys in any order,
 * hands each value to a String, Boolean or BigDecimal adapter, and clears that key's mask bit.
 * toJson writes all eight keys in options order. For every property, the options index, the when
 * branch and the mask bit must stay aligned.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal

class JarvisGROWTHJpushExtrasJsonAdapter(moshi: Moshi) : JsonAdapter<JarvisGROWTHJpushExtras>() {
  /**
   * Eight entries use bits 0 to 7, so a full read clears exactly the low byte of the mask.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("track_key", "image", "link",
      "need_folded", "badge", "label", "prop_id", "cid")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "trackKey")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "needFolded")

  private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
      moshi.adapter(BigDecimal::class.java, emptySet(), "badge")

  /**
   * Filled on the first read that lacks a key, and reused afterwards.
   */
  @Volatile
  private var constructorRef: Constructor<JarvisGROWTHJpushExtras>? = null

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("JarvisGROWTHJpushExtras").append(')')
  }

  /**
   * Unknown keys are discarded. When a key repeats, the later value wins and its bit stays
   * cleared.
   */
  override fun fromJson(reader: JsonReader): JarvisGROWTHJpushExtras {
    var trackKey: String? = null
    var image: String? = null
    var link: String? = null
    var needFolded: Boolean? = null
    var badge: BigDecimal? = null
    var label: String? = null
    var propId: String? = null
    var cid: String? = null
    // A cleared bit marks a property read from JSON; the others keep their defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          trackKey = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          image = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          link = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          needFolded = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          badge = nullableBigDecimalAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          label = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> {
          propId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 6).inv()
        }
        7 -> {
          cid = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 7).inv()
        }
        -1 -> {
          // -1 means the key is not in options; skipping the name and value moves the reader to
          // the next key without failing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xff.inv() is the mask with bits 0-7 cleared. Example: a payload with only track_key and
    // link clears bits 0 and 2, so the mask is ~0x5 and the other six take their defaults via
    // reflection.
    if (mask0 == 0xff.inv()) {
      return JarvisGROWTHJpushExtras(
          trackKey = trackKey,
          image = image,
          link = link,
          needFolded = needFolded,
          badge = badge,
          label = label,
          propId = propId,
          cid = cid
      )
    } else {
      // The parameter types must match the declared property types in order, with boxed Boolean
      // for needFolded, followed by the primitive int mask and the marker class; otherwise
      // getDeclaredConstructor throws NoSuchMethodException.
      val localConstructor: Constructor<JarvisGROWTHJpushExtras> = this.constructorRef
          ?: JarvisGROWTHJpushExtras::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, String::class.java, Boolean::class.javaObjectType,
              BigDecimal::class.java, String::class.java, String::class.java, String::class.java,
              Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(trackKey, image, link, needFolded, badge, label,
          propId, cid, mask0, null)
    }
  }

  /**
   * A null value throws before anything is written, so the writer is left untouched.
   */
  override fun toJson(writer: JsonWriter, value: JarvisGROWTHJpushExtras?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("track_key")
    nullableStringAdapter.toJson(writer, value.trackKey)
    writer.name("image")
    nullableStringAdapter.toJson(writer, value.image)
    writer.name("link")
    nullableStringAdapter.toJson(writer, value.link)
    writer.name("need_folded")
    nullableBooleanAdapter.toJson(writer, value.needFolded)
    writer.name("badge")
    nullableBigDecimalAdapter.toJson(writer, value.badge)
    writer.name("label")
    nullableStringAdapter.toJson(writer, value.label)
    writer.name("prop_id")
    nullableStringAdapter.toJson(writer, value.propId)
    writer.name("cid")
    nullableStringAdapter.toJson(writer, value.cid)
    writer.endObject()
  }
}

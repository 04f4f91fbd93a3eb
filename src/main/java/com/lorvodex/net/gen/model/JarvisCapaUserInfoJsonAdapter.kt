/*
 * Converts JarvisCapaUserInfo to and from a JSON object with Moshi, mapping snake_case keys such
 * as red_official_verify_type onto camelCase properties. fromJson walks the object once, stores
 * each recognised value in a local and clears that key's bit in a mask, then builds the instance.
 * toJson writes all thirteen keys in a fixed order. For each property, the options index, the when
 * branch and the mask bit use the same number, so all three must change together.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal

class JarvisCapaUserInfoJsonAdapter(moshi: Moshi) : JsonAdapter<JarvisCapaUserInfo>() {
  /**
   * For example, red_official_verified is index 7, so its value goes into redOfficialVerified and
   * clears bit 7.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("desc", "nickname", "images",
      "rid", "fans", "likes", "ndiscovery", "red_official_verified", "red_official_verify_type",
      "show_red_official_verify_icon", "userid", "type", "ui_type")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "desc")

  private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
      moshi.adapter(BigDecimal::class.java, emptySet(), "fans")

  /**
   * javaObjectType requests the boxed Boolean adapter, so a JSON null yields a Kotlin null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "redOfficialVerified")

  @Volatile
  private var constructorRef: Constructor<JarvisCapaUserInfo>? = null

  /**
   * 40 is the exact length of the result: 21 prefix characters, 18 for the class name and 1 for
   * the parenthesis.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("JarvisCapaUserInfo").append(')')
  }

  override fun fromJson(reader: JsonReader): JarvisCapaUserInfo {
    var desc: String? = null
    var nickname: String? = null
    var images: String? = null
    var rid: String? = null
    var fans: BigDecimal? = null
    var likes: BigDecimal? = null
    var ndiscovery: BigDecimal? = null
    var redOfficialVerified: Boolean? = null
    var redOfficialVerifyType: BigDecimal? = null
    var showRedOfficialVerifyIcon: Boolean? = null
    var userid: String? = null
    var type: String? = null
    var uiType: String? = null
    // A cleared bit marks a property read from JSON; the others keep their defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for a key not listed; a repeated key
      // simply overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> {
          desc = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          nickname = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          images = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          rid = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          fans = nullableBigDecimalAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          likes = nullableBigDecimalAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> {
          ndiscovery = nullableBigDecimalAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 6).inv()
        }
        7 -> {
          redOfficialVerified = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 7).inv()
        }
        8 -> {
          redOfficialVerifyType = nullableBigDecimalAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 8).inv()
        }
        9 -> {
          showRedOfficialVerifyIcon = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 9).inv()
        }
        10 -> {
          userid = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 10).inv()
        }
        11 -> {
          type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 11).inv()
        }
        12 -> {
          uiType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 12).inv()
        }
        -1 -> {
          // Skipping both the name and its whole value, nested content included, keeps the reader
          // aligned on the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // ~0x1fff has bits 0-12 cleared, which means every key was present, so the plain constructor
    // is enough. Example: a payload lacking only fans keeps bit 4 set, the mask is ~0x1fff | 0x10,
    // and the else branch runs.
    if (mask0 == 0x1fff.inv()) {
      return JarvisCapaUserInfo(
          desc = desc,
          nickname = nickname,
          images = images,
          rid = rid,
          fans = fans,
          likes = likes,
          ndiscovery = ndiscovery,
          redOfficialVerified = redOfficialVerified,
          redOfficialVerifyType = redOfficialVerifyType,
          showRedOfficialVerifyIcon = showRedOfficialVerifyIcon,
          userid = userid,
          type = type,
          uiType = uiType
      )
    } else {
      // Kotlin's synthetic constructor takes the thirteen values, an Int whose set bits select
      // each parameter's default, and a marker; it is looked up once and cached in constructorRef.
      val localConstructor: Constructor<JarvisCapaUserInfo> = this.constructorRef
          ?: JarvisCapaUserInfo::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, String::class.java, String::class.java, BigDecimal::class.java,
              BigDecimal::class.java, BigDecimal::class.java, Boolean::class.javaObjectType,
              BigDecimal::class.java, Boolean::class.javaObjectType, String::class.java,
              String::class.java, String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Missing properties get their declared default, which is null here; the trailing null fills
      // the marker parameter.
      return localConstructor.newInstance(desc, nickname, images, rid, fans, likes, ndiscovery,
          redOfficialVerified, redOfficialVerifyType, showRedOfficialVerifyIcon, userid, type,
          uiType, mask0, null)
    }
  }

  /**
   * Writes every key even for null values; whether nulls are emitted depends on the writer's
   * serializeNulls setting. A null object is rejected before anything is written.
   */
  override fun toJson(writer: JsonWriter, value: JarvisCapaUserInfo?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("desc")
    nullableStringAdapter.toJson(writer, value.desc)
    writer.name("nickname")
    nullableStringAdapter.toJson(writer, value.nickname)
    writer.name("images")
    nullableStringAdapter.toJson(writer, value.images)
    writer.name("rid")
    nullableStringAdapter.toJson(writer, value.rid)
    writer.name("fans")
    nullableBigDecimalAdapter.toJson(writer, value.fans)
    writer.name("likes")
    nullableBigDecimalAdapter.toJson(writer, value.likes)
    writer.name("ndiscovery")
    nullableBigDecimalAdapter.toJson(writer, value.ndiscovery)
    writer.name("red_official_verified")
    nullableBooleanAdapter.toJson(writer, value.redOfficialVerified)
    writer.name("red_official_verify_type")
    nullableBigDecimalAdapter.toJson(writer, value.redOfficialVerifyType)
    writer.name("show_red_official_verify_icon")
    nullableBooleanAdapter.toJson(writer, value.showRedOfficialVerifyIcon)
    writer.name("userid")
    nullableStringAdapter.toJson(writer, value.userid)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value.type)
    writer.name("ui_type")
    nullableStringAdapter.toJson(writer, value.uiType)
    writer.endObject()
  }
}

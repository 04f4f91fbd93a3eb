/*
 * Converts Edith2ApiSnsInspirationEffectCvPostRequestBody to and from JSON with the keys
 * cv_origin_medias and effect_id. Each value goes through its own delegate from the Moshi
 * instance: an array adapter for the medias and a BigDecimal adapter for the id. fromJson clears
 * bit 0 or bit 1 of mask0 per key seen. If both were seen, it builds through the plain
 * constructor; otherwise it calls the cached reflected defaults constructor with the mask.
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

public class Edith2ApiSnsInspirationEffectCvPostRequestBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Edith2ApiSnsInspirationEffectCvPostRequestBody>() {
  /**
   * selectName yields 0 for cv_origin_medias and 1 for effect_id, matching the branches and the
   * mask bits below.
   */
  private val options: JsonReader.Options =
        JsonReader.Options.of("cv_origin_medias", "effect_id")

  private val
      nullableArrayOfApiSnsInspirationEffectCvCvOriginMediasAdapter:
      JsonAdapter<Array<ApiSnsInspirationEffectCvCvOriginMedias>?> =
      moshi.adapter(Types.arrayOf(ApiSnsInspirationEffectCvCvOriginMedias::class.java), emptySet())

  /**
   * The BigDecimal adapter is whatever the given Moshi instance resolves for that class.
   */
  private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
      moshi.adapter(BigDecimal::class.java, emptySet())

  /**
   * Cached across calls; volatile so a stored constructor is seen by other threads, and a
   * concurrent first lookup just repeats the same work.
   */
  @Volatile

  private var constructorRef:
      Constructor<Edith2ApiSnsInspirationEffectCvPostRequestBody>? =
      null

  /**
   * 68 is the exact result length: 21 + 46 for the class name + 1.
   */
  override fun toString(): String = buildString(68) {
      append("GeneratedJsonAdapter(").append("Edith2ApiSnsInspirationEffectCvPostRequestBody").append(')')
  }

  override fun fromJson(reader: JsonReader): Edith2ApiSnsInspirationEffectCvPostRequestBody {
    var cvOriginMedias: Array<ApiSnsInspirationEffectCvCvOriginMedias>? = null
    var effectId: BigDecimal? = null
    // Bits still set mark properties missing from the JSON, so their defaults apply.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          cvOriginMedias = nullableArrayOfApiSnsInspirationEffectCvCvOriginMediasAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          effectId = nullableBigDecimalAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0x3.inv() means bits 0 and 1 are both cleared; JSON with only effect_id leaves bit 0 set, so
    // mask0 is ...11111101 and this test fails.
    if (mask0 == 0x3.inv()) {
      return Edith2ApiSnsInspirationEffectCvPostRequestBody(cvOriginMedias = cvOriginMedias, effectId = effectId)
    }
    // The parameter list must match the data class constructor plus the int mask and marker, or
    // getDeclaredConstructor throws NoSuchMethodException.
    val localConstructor: Constructor<Edith2ApiSnsInspirationEffectCvPostRequestBody> = this.constructorRef
        ?: Edith2ApiSnsInspirationEffectCvPostRequestBody::class.java.getDeclaredConstructor(
            Array<ApiSnsInspirationEffectCvCvOriginMedias>::class.java, BigDecimal::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
    // In the effect_id-only case the constructor sees bit 0 set and gives cvOriginMedias its
    // default null.
    return localConstructor.newInstance(cvOriginMedias, effectId, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: Edith2ApiSnsInspirationEffectCvPostRequestBody?) {
    if (value == null) {
      throw NullPointerException("value was null")
    }
    writer.beginObject()
    writer.name("cv_origin_medias")
    // Names are written in a fixed order regardless of the order they were read in.
    nullableArrayOfApiSnsInspirationEffectCvCvOriginMediasAdapter.toJson(writer, value.cvOriginMedias)
    writer.name("effect_id")
    nullableBigDecimalAdapter.toJson(writer, value.effectId)
    writer.endObject()
  }
}

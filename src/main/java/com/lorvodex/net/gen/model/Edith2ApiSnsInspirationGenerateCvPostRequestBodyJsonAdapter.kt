/*
 * Reads and writes Edith2ApiSnsInspirationGenerateCvPostRequestBody as a JSON object with
 * origin_images and cv_type. The array and the BigDecimal each pass through a delegate adapter
 * obtained from Moshi. fromJson marks each key seen by clearing its bit in mask0. It builds
 * directly when both arrive, or through a reflected defaults constructor kept in constructorRef
 * when either is missing. toJson emits both names in a fixed order.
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

public class Edith2ApiSnsInspirationGenerateCvPostRequestBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Edith2ApiSnsInspirationGenerateCvPostRequestBody>() {
  /**
   * Index 0 is origin_images and index 1 is cv_type; reordering would send values to the wrong
   * variables and bits.
   */
  private val options: JsonReader.Options =
        JsonReader.Options.of("origin_images", "cv_type")

  private val
      nullableArrayOfApiSnsInspirationGenerateCvOriginImagesAdapter:
      JsonAdapter<Array<ApiSnsInspirationGenerateCvOriginImages>?> =
      moshi.adapter(Types.arrayOf(ApiSnsInspirationGenerateCvOriginImages::class.java), emptySet())

  private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
      moshi.adapter(BigDecimal::class.java, emptySet())

  /**
   * Starts null and is set on the first decode that needs defaults, then reused by later calls.
   */
  @Volatile

  private var constructorRef:
      Constructor<Edith2ApiSnsInspirationGenerateCvPostRequestBody>? =
      null

  /**
   * 70 = 21 prefix characters + 48 for the class name + 1 parenthesis.
   */
  override fun toString(): String = buildString(70) {
      append("GeneratedJsonAdapter(").append("Edith2ApiSnsInspirationGenerateCvPostRequestBody").append(')')
  }

  override fun fromJson(reader: JsonReader): Edith2ApiSnsInspirationGenerateCvPostRequestBody {
    var originImages: Array<ApiSnsInspirationGenerateCvOriginImages>? = null
    var cvType: BigDecimal? = null
    // Bits still set mark properties missing from the JSON, so their defaults apply.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          originImages = nullableArrayOfApiSnsInspirationGenerateCvOriginImagesAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          // A JSON null here gives a null cvType yet still clears bit 1.
          cvType = nullableBigDecimalAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both keys present gives -1 with bits 0 and 1 cleared, which is 0x3.inv().
    if (mask0 == 0x3.inv()) {
      return Edith2ApiSnsInspirationGenerateCvPostRequestBody(originImages = originImages, cvType = cvType)
    }
    // Only input missing origin_images, cv_type or both reaches this lookup.
    val localConstructor: Constructor<Edith2ApiSnsInspirationGenerateCvPostRequestBody> = this.constructorRef
        ?: Edith2ApiSnsInspirationGenerateCvPostRequestBody::class.java.getDeclaredConstructor(
            Array<ApiSnsInspirationGenerateCvOriginImages>::class.java, BigDecimal::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
    // Given {"cv_type":2}, mask0 keeps bit 0 set, so originImages takes its default null while
    // cvType is the parsed value.
    return localConstructor.newInstance(originImages, cvType, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: Edith2ApiSnsInspirationGenerateCvPostRequestBody?) {
    if (value == null) {
      throw NullPointerException("value was null")
    }
    writer.beginObject()
    writer.name("origin_images")
    nullableArrayOfApiSnsInspirationGenerateCvOriginImagesAdapter.toJson(writer, value.originImages)
    writer.name("cv_type")
    nullableBigDecimalAdapter.toJson(writer, value.cvType)
    // Whether null values are written depends on the writer's serializeNulls setting.
    writer.endObject()
  }
}

/*
 * Converts JSON objects with type, raw_data, file_id and url keys into Edith2MediaResponseMedias
 * elements, which Edith2MediaResponse holds as an array. Delegates are taken from the given Moshi
 * once.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.math.BigDecimal

public class Edith2MediaResponseMediasJsonAdapter(
  moshi: Moshi
) : GenModelJsonAdapter<Edith2MediaResponseMedias>(moshi) {
  override val options: JsonReader.Options = JsonReader.Options.of("type", "raw_data", "file_id",
      "url")

  private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
      moshi.adapter(BigDecimal::class.java, emptySet(), "type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "rawData")

  @Volatile
  private var constructorRef: Constructor<Edith2MediaResponseMedias>? = null

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("Edith2MediaResponseMedias").append(')') }


}

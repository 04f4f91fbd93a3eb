/*
 * Converts JSON objects with key and value entries into Edith2MediaResponseMap, handing the nested
 * value to whatever adapter Moshi provides for Edith2MediaResponse. Delegates are looked up once,
 * when this adapter is constructed.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

public class Edith2MediaResponseMapJsonAdapter(
  moshi: Moshi
) : GenModelJsonAdapter<Edith2MediaResponseMap>(moshi) {
  override val options: JsonReader.Options = JsonReader.Options.of("key", "value")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "key")

  private val nullableEdith2MediaResponseAdapter: JsonAdapter<Edith2MediaResponse?> =
      moshi.adapter(Edith2MediaResponse::class.java, emptySet(), "value")

  @Volatile
  private var constructorRef: Constructor<Edith2MediaResponseMap>? = null

  /**
   * Capacity 44 is 21 + 22 + 1 characters, the exact output length.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("Edith2MediaResponseMap").append(')') }


}

/*
 * Converts JSON objects keyed status, media and medias into Edith2MediaResponse values, on top of
 * GenModelJsonAdapter. Each property type gets one delegate adapter, looked up from the given
 * Moshi once, when this adapter is built.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.math.BigDecimal
import java.lang.reflect.Constructor

public class Edith2MediaResponseJsonAdapter(
  moshi: Moshi
) : GenModelJsonAdapter<Edith2MediaResponse>(moshi) {
  /**
   * The order sets the index selectName reports: status 0, media 1, medias 2.
   */
  override val options: JsonReader.Options = JsonReader.Options.of("status", "media", "medias")

  private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
      moshi.adapter(BigDecimal::class.java, emptySet(), "status")

  private val nullableEdith2MediaResponseMediaAdapter:
      JsonAdapter<Edith2MediaResponseMedia?> =
      moshi.adapter(Edith2MediaResponseMedia::class.java, emptySet(), "media")

  private val nullableArrayOfEdith2MediaResponseMediasAdapter:
      JsonAdapter<Array<Edith2MediaResponseMedias>?> =
      moshi.adapter(Array<Edith2MediaResponseMedias>::class.java, emptySet(), "medias")

  @Volatile
  private var constructorRef: Constructor<Edith2MediaResponse>? = null

  /**
   * Capacity 41 is 21 + 19 + 1 characters, the exact length of the result.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("Edith2MediaResponse").append(')') }


}

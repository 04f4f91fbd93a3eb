/*
 * Converts JSON font entries with id, url, icon, md5, type and topics keys into
 * Edith2MediaVideoFontDto. Three delegates cover its six properties: BigDecimal for id and type,
 * String for url, icon and md5, and an array adapter for topics.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.math.BigDecimal

public class Edith2MediaVideoFontDtoJsonAdapter(
  moshi: Moshi
) : GenModelJsonAdapter<Edith2MediaVideoFontDto>(moshi) {
  /**
   * selectName yields each key's index, for example md5 3 and topics 5.
   */
  override val options: JsonReader.Options = JsonReader.Options.of("id", "url", "icon", "md5", "type",
      "topics")

  private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
      moshi.adapter(BigDecimal::class.java, emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "url")

  private val nullableArrayOfEdith2ConfiglistTopicDTOAdapter:
      JsonAdapter<Array<Edith2ConfiglistTopicDTO>?> =
      moshi.adapter(Array<Edith2ConfiglistTopicDTO>::class.java, emptySet(), "topics")

  @Volatile
  private var constructorRef: Constructor<Edith2MediaVideoFontDto>? = null

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("Edith2MediaVideoFontDto").append(')') }


}

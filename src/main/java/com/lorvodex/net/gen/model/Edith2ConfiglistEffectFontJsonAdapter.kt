/*
 * Pairs the JSON keys with Edith2ConfiglistEffectFont fields for the base class, using three Moshi
 * adapters built once in the constructor. A non-null BigDecimal adapter handles id, one String
 * adapter is shared by the three required text fields, and a nullable BigDecimal adapter covers
 * both play timing fields.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.math.BigDecimal

class Edith2ConfiglistEffectFontJsonAdapter(
    moshi: Moshi
) : GenModelJsonAdapter<Edith2ConfiglistEffectFont>(moshi) {
  override val options: JsonReader.Options = JsonReader.Options.of("id", "name",
      "source_package_url", "source_package_md5", "play_start_time", "play_duration")

  private val bigDecimalAdapter: JsonAdapter<BigDecimal> =
      moshi.adapter<BigDecimal>(BigDecimal::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "name")

  private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
      moshi.adapter<BigDecimal?>(BigDecimal::class.java, emptySet(), "playStartTime")

  @Volatile
  private var constructorRef: Constructor<Edith2ConfiglistEffectFont>? = null

  /**
   * Capacity 48 is 21 prefix characters plus 26 name characters plus 1 for the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("Edith2ConfiglistEffectFont").append(')')
  }
}

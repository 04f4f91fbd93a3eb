/*
 * Names the Moshi adapter for Edith2MainObjectSegMedia. It matches the four JSON names, and keeps
 * one BigDecimal slot for type and one String slot whose type fits the three text fields.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.math.BigDecimal

class Edith2MainObjectSegMediaJsonAdapter(moshi: Moshi) :
     GenModelJsonAdapter<Edith2MainObjectSegMedia>(moshi) {

  override val options: JsonReader.Options = JsonReader.Options.of("type", "raw_data", "file_id", "url")

  @Volatile
  private var constructorRef: Constructor<Edith2MainObjectSegMedia>? = null
  private var nullableBigDecimalAdapter: JsonAdapter<BigDecimal?>? = null
  private var nullableStringAdapter: JsonAdapter<String?>? = null

  /**
   * 46 = 21 prefix characters + 24 for the name + 1 for ')'.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("Edith2MainObjectSegMedia").append(')')
  }
}

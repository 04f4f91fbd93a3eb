/*
 * Names the Moshi adapter for Edith2MainObjectSegMedias. Its JSON names and adapter slots match
 * the Media adapter field for field, and differ only in the target type.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.math.BigDecimal

class Edith2MainObjectSegMediasJsonAdapter(moshi: Moshi) :
     GenModelJsonAdapter<Edith2MainObjectSegMedias>(moshi) {

  override val options: JsonReader.Options = JsonReader.Options.of("type", "raw_data", "file_id", "url")

  @Volatile
  private var constructorRef: Constructor<Edith2MainObjectSegMedias>? = null
  private var nullableBigDecimalAdapter: JsonAdapter<BigDecimal?>? = null
  private var nullableStringAdapter: JsonAdapter<String?>? = null

  /**
   * 47 = 21 prefix characters + 25 for the name + 1 for ')', one more than the Media adapter's 46.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("Edith2MainObjectSegMedias").append(')')
  }
}

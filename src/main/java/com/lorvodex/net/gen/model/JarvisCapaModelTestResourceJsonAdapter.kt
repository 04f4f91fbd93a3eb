/*
 * Declares the Moshi adapter for JarvisCapaModelTestResource on top of GenModelJsonAdapter,
 * passing the Moshi instance through.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor
import java.math.BigDecimal

class JarvisCapaModelTestResourceJsonAdapter(moshi: Moshi) :
    GenModelJsonAdapter<JarvisCapaModelTestResource>(moshi) {
  /**
   * Moshi's name selection returns positions in this list, so key is 0 and url is 3, matching the
   * data class's property order.
   */
  override val options: JsonReader.Options = JsonReader.Options.of("key", "md5", "type", "url")

  private lateinit var nullableStringAdapter: JsonAdapter<String?>

  private lateinit var nullableBigDecimalAdapter: JsonAdapter<BigDecimal?>

  @Volatile
  private var constructorRef: Constructor<JarvisCapaModelTestResource>? = null

  public  override fun toString() = "GeneratedJsonAdapter(${"JarvisCapaModelTestResource"})"
}

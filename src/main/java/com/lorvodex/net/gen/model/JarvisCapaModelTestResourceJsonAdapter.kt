package com.lorvodex.net.gen.model

import B8.JsonAdapter
import B8.Moshi
import B8.Options
import java.lang.reflect.Constructor
import java.math.BigDecimal
import lb.Q_2

class JarvisCapaModelTestResourceJsonAdapter(moshi: Moshi) :
    JsonAdapter<JarvisCapaModelTestResource>() {
  /**
   * JSON names match the property names one to one, in declaration order.
   */
  private val options: Options = Options.of("key", "md5", "type", "url")

  private lateinit var nullableStringAdapter: JsonAdapter<String?>

  private lateinit var nullableBigDecimalAdapter: JsonAdapter<BigDecimal?>

  /**
   * Volatile, so a constructor stored by one thread is seen by others.
   */
  @Volatile
  private var constructorRef: Constructor<JarvisCapaModelTestResource>? = null

  init {
    // Construction never completes: it always ends in a NullPointerException.
    Q_2.e()
    throw NullPointerException()
  }

  public  override fun toString() = "GeneratedJsonAdapter(${"JarvisCapaModelTestResource"})"
}

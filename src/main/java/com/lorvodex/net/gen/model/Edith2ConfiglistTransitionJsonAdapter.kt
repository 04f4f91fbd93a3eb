/*
 * Gives the GenModelJsonAdapter base the eleven JSON names, three typed value adapters and a
 * cached constructor for Edith2ConfiglistTransition.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.math.BigDecimal

class Edith2ConfiglistTransitionJsonAdapter(
  moshi: Moshi
) : GenModelJsonAdapter<Edith2ConfiglistTransition>(moshi) {
  /**
   * These are snake-case keys for the camel-case properties, and the index order follows the data
   * class, so cost_duration is index 8.
   */
  override val options: JsonReader.Options =
      JsonReader.Options.of("id", "name", "resource_url",
      "order_idx", "duration", "resource_md5", "icon_url", "rmms_id", "cost_duration", "ability",
      "category_id")

  /**
   * Serves six fields: id, order_idx, duration, rmms_id, ability and category_id.
   */
  private lateinit var nullableBigDecimalAdapter: JsonAdapter<BigDecimal?>

  private lateinit var nullableStringAdapter: JsonAdapter<String?>

  private lateinit var nullableBooleanAdapter: JsonAdapter<Boolean?>

  @Volatile
  private var constructorRef: Constructor<Edith2ConfiglistTransition>? = null

  override fun toString(): String = "GeneratedJsonAdapter(Edith2ConfiglistTransition)"
}

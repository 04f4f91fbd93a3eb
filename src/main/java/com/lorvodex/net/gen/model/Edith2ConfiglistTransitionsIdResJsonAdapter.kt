/*
 * Prepares Edith2ConfiglistTransitionsIdRes for the GenModelJsonAdapter base with two JSON names,
 * one adapter per nested object type and a cached constructor.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class Edith2ConfiglistTransitionsIdResJsonAdapter(
  moshi: Moshi
) : GenModelJsonAdapter<Edith2ConfiglistTransitionsIdRes>(moshi) {
  override val options: JsonReader.Options = JsonReader.Options.of("result",
      "transition")

  /**
   * The adapter type is nullable, matching the optional result property that defaults to null.
   */
  private lateinit var nullableEdith2CreateResultCommonResultAdapter:
      JsonAdapter<Edith2CreateResultCommonResult?>

  private lateinit var nullableEdith2ConfiglistTransitionAdapter:
      JsonAdapter<Edith2ConfiglistTransition?>

  @Volatile
  private var constructorRef: Constructor<Edith2ConfiglistTransitionsIdRes>? = null

  override fun toString(): String = "GeneratedJsonAdapter(Edith2ConfiglistTransitionsIdRes)"
}

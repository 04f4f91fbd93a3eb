/*
 * Supplies the JSON names, a nullable String adapter and a cached constructor for building
 * Edith2ConfiglistTopics through the GenModelJsonAdapter base.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class Edith2ConfiglistTopicsJsonAdapter(
  moshi: Moshi
) : GenModelJsonAdapter<Edith2ConfiglistTopics>(moshi) {
  /**
   * JsonReader.selectName returns indexes in this order, so page_id is index 3.
   */
  override val options: JsonReader.Options = JsonReader.Options.of("id", "link",
      "name", "page_id")

  private lateinit var nullableStringAdapter: JsonAdapter<String?>

  @Volatile
  private var constructorRef: Constructor<Edith2ConfiglistTopics>? = null

  override fun toString(): String = "GeneratedJsonAdapter(Edith2ConfiglistTopics)"
}

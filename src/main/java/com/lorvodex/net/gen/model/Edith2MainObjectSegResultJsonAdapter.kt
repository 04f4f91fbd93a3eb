/*
 * Names the Moshi adapter for Edith2MainObjectSegResult. JSON "key" maps to index 0 and "value" to
 * index 1, with a String slot for the key and a nested-value adapter slot.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class Edith2MainObjectSegResultJsonAdapter(moshi: Moshi) :
     GenModelJsonAdapter<Edith2MainObjectSegResult>(moshi) {

  override val options: JsonReader.Options = JsonReader.Options.of("key", "value")

  @Volatile
  private var constructorRef: Constructor<Edith2MainObjectSegResult>? = null
  private var nullableStringAdapter: JsonAdapter<String?>? = null
  private var nullableEdith2MainObjectSegValueAdapter:
      JsonAdapter<Edith2MainObjectSegValue?>? = null

  /**
   * 47 = 21 prefix characters + 25 for the name + 1 for ')'.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("Edith2MainObjectSegResult").append(')')
  }
}

/*
 * Describes how JarvistransitionInfo maps to JSON for Moshi. The options list gives the wire
 * names, and the fields below hold slots for adapters of each property type and for a constructor.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

class JarvistransitionInfoJsonAdapter(moshi: Moshi) : GenModelJsonAdapter<JarvistransitionInfo>(moshi) {
  /**
   * Options.of matches names by position, so index 0 is id and index 9 is ability; multi-word
   * names use snake_case, such as resource_url for resourceUrl.
   */
  override val options: JsonReader.Options = JsonReader.Options.of("id",
      "name",
      "resource_url",
      "resource_md5",
      "icon_url",
      "duration",
      "order_idx",
      "rmms_id",
      "cost_duration",
      "ability")

  private var nullableIntAdapter: JsonAdapter<Int?>? = null

  private var nullableStringAdapter: JsonAdapter<String?>? = null

  private var nullableBooleanAdapter: JsonAdapter<Boolean?>? = null

  @Volatile
  private var constructorRef: Constructor<JarvistransitionInfo>? = null

  init {
    emptySet<Any>()
  }

  /**
   * The capacity of 42 equals the text's length: 21 for the prefix, 20 for the name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("JarvistransitionInfo").append(')')
    }
}

/*
 * Describes the JSON form of LoginLevel: seven properties share the nullable String slot, and
 * number uses the nullable Int slot.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

class LoginLevelJsonAdapter(moshi: Moshi) : GenModelJsonAdapter<LoginLevel>(moshi) {
  /**
   * Only image_link and level_name differ from their property names; by position, index 6 is
   * number.
   */
  override val options: JsonReader.Options = JsonReader.Options.of("desc", "icon",
      "image", "image_link", "level_name", "link", "number", "title")

  private var nullableStringAdapter: JsonAdapter<String?>? = null

  private var nullableIntAdapter: JsonAdapter<Int?>? = null

  @Volatile
  private var constructorRef: Constructor<LoginLevel>? = null

  init {
    emptySet<Any>()
  }

  /**
   * 32 = a 21-character prefix + a 10-character name + 1.
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("LoginLevel").append(')')
    }
}

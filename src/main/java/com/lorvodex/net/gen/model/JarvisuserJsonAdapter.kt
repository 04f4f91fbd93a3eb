/*
 * Describes the JSON form of Jarvisuser, with its four wire names and separate adapter slots for
 * its non-null and nullable property types.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

class JarvisuserJsonAdapter(moshi: Moshi) : GenModelJsonAdapter<Jarvisuser>(moshi) {
  /**
   * red_official_verified, user_id and nick_name are the snake_case forms of the camelCase
   * properties.
   */
  override val options: JsonReader.Options = JsonReader.Options.of("images",
      "red_official_verified", "user_id", "nick_name")

  /**
   * The non-null String type matches images, while userId and nickName take the nullable slot
   * below.
   */
  private var stringAdapter: JsonAdapter<String>? = null

  private var booleanAdapter: JsonAdapter<Boolean>? = null

  private var nullableStringAdapter: JsonAdapter<String?>? = null

  @Volatile
  private var constructorRef: Constructor<Jarvisuser>? = null

  init {
    emptySet<Any>()
  }

  /**
   * 32 = a 21-character prefix + a 10-character name + 1 closing parenthesis.
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("Jarvisuser").append(')')
    }
}

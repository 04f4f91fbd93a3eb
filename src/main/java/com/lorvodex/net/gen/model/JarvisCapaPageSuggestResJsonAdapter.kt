/*
 * Sets up Moshi reading and writing for JarvisCapaPageSuggestRes: an options table of JSON keys,
 * one nullable array adapter per field, and a constructor slot that starts null.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class JarvisCapaPageSuggestResJsonAdapter(
  moshi: Moshi
) : GenModelJsonAdapter<JarvisCapaPageSuggestRes>(moshi) {
  /**
   * The order of the keys gives each name its index, and "live_lessons" is the JSON spelling of
   * liveLessons.
   */
  override val options: JsonReader.Options = JsonReader.Options.of("users", "locations", "goods",
      "live_lessons")

  /**
   * The last argument is the property name Moshi reports in errors, not the JSON key.
   */
  private var nullableArrayOfJarvisCapaUserInfoAdapter: JsonAdapter<Array<JarvisCapaUserInfo>?>? =
      moshi.adapter(Types.arrayOf(JarvisCapaUserInfo::class.java), emptySet(), "users")

  private var nullableArrayOfJarvisCapaLocationInfoAdapter: JsonAdapter<Array<JarvisCapaLocationInfo>?>?
      = moshi.adapter(Types.arrayOf(JarvisCapaLocationInfo::class.java), emptySet(), "locations")

  private var nullableArrayOfJarvisCapaGoodInfoAdapter: JsonAdapter<Array<JarvisCapaGoodInfo>?>? =
      moshi.adapter(Types.arrayOf(JarvisCapaGoodInfo::class.java), emptySet(), "goods")

  private var nullableArrayOfJarvisLiveProductInfoAdapter: JsonAdapter<Array<JarvisLiveProductInfo>?>?
      = moshi.adapter(Types.arrayOf(JarvisLiveProductInfo::class.java), emptySet(), "liveLessons")

  /**
   * Volatile, so a value written by one thread is seen by other threads.
   */
  @Volatile
  private var constructorRef: Constructor<JarvisCapaPageSuggestRes>? = null

  /**
   * Capacity 46 is the exact length of the result: 21 characters for the prefix, 24 for the name
   * and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("JarvisCapaPageSuggestRes").append(')')
  }
}

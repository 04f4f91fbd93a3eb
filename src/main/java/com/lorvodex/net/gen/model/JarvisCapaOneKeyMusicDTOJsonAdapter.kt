/*
 * Declares the Moshi adapter for JarvisCapaOneKeyMusicDTO. It lists the JSON key names and keeps
 * one nullable adapter field for each of the String, Int and Boolean property types.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor

class JarvisCapaOneKeyMusicDTOJsonAdapter(moshi: Moshi) : GenModelJsonAdapter<JarvisCapaOneKeyMusicDTO>(moshi) {
  /**
   * Keys follow property order, so start_time is index 4 and is_highlight index 8, with snake_case
   * keys pairing with camelCase properties.
   */
  override val options: JsonReader.Options = JsonReader.Options.of(
    "id",
      "url",
      "md5",
	  "name",
	  "start_time",
	  "end_time",
	  "duration",
	  "img",
	  "is_highlight")

  private lateinit var nullableStringAdapter: JsonAdapter<String?>

  /**
   * Int? is the type of startTime, endTime and duration.
   */
  private lateinit var nullableIntAdapter: JsonAdapter<Int?>

  private lateinit var nullableBooleanAdapter: JsonAdapter<Boolean?>

  @Volatile
  private var constructorRef: Constructor<JarvisCapaOneKeyMusicDTO>? = null

  public  override fun toString() = "GeneratedJsonAdapter(${"JarvisCapaOneKeyMusicDTO"})"
}

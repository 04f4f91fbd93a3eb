package com.lorvodex.net.gen.model

import B8.JsonAdapter
import B8.Moshi
import B8.Options
import java.lang.reflect.Constructor
import lb.Q_2

class JarvisCapaOneKeyMusicDTOJsonAdapter(moshi: Moshi) : JsonAdapter<JarvisCapaOneKeyMusicDTO>() {
  /**
   * There are nine keys, one per property in order, and the snake_case ones map to camelCase
   * names.
   */
  private val options: Options = Options.of(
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

  private lateinit var nullableIntAdapter: JsonAdapter<Int?>

  private lateinit var nullableBooleanAdapter: JsonAdapter<Boolean?>

  /**
   * Volatile, so a cached constructor is visible across threads.
   */
  @Volatile
  private var constructorRef: Constructor<JarvisCapaOneKeyMusicDTO>? = null

  init {
    // Construction never completes: it always ends in a NullPointerException.
    Q_2.e()
    throw NullPointerException()
  }

  public  override fun toString() = "GeneratedJsonAdapter(${"JarvisCapaOneKeyMusicDTO"})"
}

package com.lorvodex.net.gen.model

import B8.JsonAdapter
import B8.Moshi
import B8.Options
import java.lang.reflect.Constructor
import lb.Q_2

class JarvisCapaOneKeyFileDTOJsonAdapter(moshi: Moshi) : JsonAdapter<JarvisCapaOneKeyFileDTO>() {
  /**
   * Keys follow property order in snake_case, so start_time maps to startTime and is_highlight to
   * isHighlight.
   */
  private val options: Options = Options.of("file_id",
	  "index",
	  "start_time",
	  "end_time",
	  "type",
	  "is_highlight")

  private lateinit var nullableStringAdapter: JsonAdapter<String?>

  private lateinit var nullableIntAdapter: JsonAdapter<Int?>

  private lateinit var nullableBooleanAdapter: JsonAdapter<Boolean?>

  /**
   * Volatile, so a constructor cached by one thread is visible to others.
   */
  @Volatile
  private var constructorRef: Constructor<JarvisCapaOneKeyFileDTO>? = null

  init {
    // Construction never completes: it always ends in a NullPointerException.
    Q_2.e()
    throw NullPointerException()
  }

  public  override fun toString() = "GeneratedJsonAdapter(${"JarvisCapaOneKeyFileDTO"})"
}

/*
 * Declares the Moshi adapter for JarvisCapaOneKeyFileDTO. It lists the JSON key names and holds
 * one nullable adapter field for each distinct property type.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor

class JarvisCapaOneKeyFileDTOJsonAdapter(moshi: Moshi) : GenModelJsonAdapter<JarvisCapaOneKeyFileDTO>(moshi) {
  /**
   * Selection indexes follow this order: file_id 0, index 1, start_time 2, end_time 3, type 4,
   * is_highlight 5, mirroring the DTO's properties.
   */
  override val options: JsonReader.Options = JsonReader.Options.of("file_id",
	  "index",
	  "start_time",
	  "end_time",
	  "type",
	  "is_highlight")

  private lateinit var nullableStringAdapter: JsonAdapter<String?>

  /**
   * Int? is the type of four properties: index, startTime, endTime and type.
   */
  private lateinit var nullableIntAdapter: JsonAdapter<Int?>

  private lateinit var nullableBooleanAdapter: JsonAdapter<Boolean?>

  @Volatile
  private var constructorRef: Constructor<JarvisCapaOneKeyFileDTO>? = null

  public  override fun toString() = "GeneratedJsonAdapter(${"JarvisCapaOneKeyFileDTO"})"
}

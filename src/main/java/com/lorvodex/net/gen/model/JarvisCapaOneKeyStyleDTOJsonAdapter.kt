package com.lorvodex.net.gen.model

import B8.JsonAdapter
import B8.Moshi
import B8.Options
import B8.f_2
import java.lang.reflect.Constructor
import lb.Q_2

class JarvisCapaOneKeyStyleDTOJsonAdapter(moshi: Moshi) : JsonAdapter<JarvisCapaOneKeyStyleDTO>() {
  /**
   * card_hash_list and music_info map to cardHashList and musicInfo, and the order follows the
   * properties.
   */
  private val options: Options = Options.of("card_hash_list",
	  "music_info",
	  "image",
	  "name",
	  "desc",
	  "id")

  /**
   * This adapter handles the whole nullable array of JarvisCapaCardHashDTO elements, not single
   * items.
   */
  private lateinit var nullableArrayOfJarvisCapaCardHashDTOAdapter: JsonAdapter<Array<com.lorvodex.net.gen.model.JarvisCapaCardHashDTO>?>

  private lateinit var nullableJarvisCapaOneKeyMusicDTOAdapter:
      JsonAdapter<com.lorvodex.net.gen.model.JarvisCapaOneKeyMusicDTO?>

  private lateinit var nullableStringAdapter: JsonAdapter<String?>

  private lateinit var nullableIntAdapter: JsonAdapter<Int?>

  @Volatile
  private var constructorRef: Constructor<JarvisCapaOneKeyStyleDTO>? = null

  init {
    // Construction never completes: it always ends in a NullPointerException.
    f_2.a(JarvisCapaCardHashDTO::class.java)
    Q_2.e()
    throw NullPointerException()
  }

  public  override fun toString() = "GeneratedJsonAdapter(${"JarvisCapaOneKeyStyleDTO"})"
}

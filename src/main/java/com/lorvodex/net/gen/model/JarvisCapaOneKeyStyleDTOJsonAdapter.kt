/*
 * Declares the Moshi adapter for JarvisCapaOneKeyStyleDTO. It holds one adapter field per distinct
 * property type, including an array of card hashes and a nested music DTO.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class JarvisCapaOneKeyStyleDTOJsonAdapter(moshi: Moshi) : GenModelJsonAdapter<JarvisCapaOneKeyStyleDTO>(moshi) {
  /**
   * card_hash_list is index 0 and id is index 5, following the DTO's property order.
   */
  override val options: JsonReader.Options = JsonReader.Options.of("card_hash_list",
	  "music_info",
	  "image",
	  "name",
	  "desc",
	  "id")

  private lateinit var nullableArrayOfJarvisCapaCardHashDTOAdapter: JsonAdapter<Array<com.lorvodex.net.gen.model.JarvisCapaCardHashDTO>?>

  private lateinit var nullableJarvisCapaOneKeyMusicDTOAdapter:
      JsonAdapter<com.lorvodex.net.gen.model.JarvisCapaOneKeyMusicDTO?>

  private lateinit var nullableStringAdapter: JsonAdapter<String?>

  private lateinit var nullableIntAdapter: JsonAdapter<Int?>

  @Volatile
  private var constructorRef: Constructor<JarvisCapaOneKeyStyleDTO>? = null

  init {
    // Types.arrayOf returns a GenericArrayType with JarvisCapaCardHashDTO as its component, the
    // form Moshi uses to look up array adapters.
    Types.arrayOf(JarvisCapaCardHashDTO::class.java)
  }

  public  override fun toString() = "GeneratedJsonAdapter(${"JarvisCapaOneKeyStyleDTO"})"
}

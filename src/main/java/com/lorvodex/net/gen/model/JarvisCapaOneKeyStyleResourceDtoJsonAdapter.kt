/*
 * Declares the Moshi adapter for JarvisCapaOneKeyStyleResourceDto, pairing the filter and
 * special_effect keys with two nullable nested-object adapter fields.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor

class JarvisCapaOneKeyStyleResourceDtoJsonAdapter(moshi: Moshi) :
    GenModelJsonAdapter<JarvisCapaOneKeyStyleResourceDto>(moshi) {
  /**
   * special_effect at index 1 corresponds to the specialEffect property.
   */
  override val options: JsonReader.Options = JsonReader.Options.of("filter", "special_effect")

  private lateinit var nullableJarvisCapaFilterDTOAdapter: JsonAdapter<JarvisCapaFilterDTO?>

  private lateinit var nullableJarvisCapaSpecialEffectDtoAdapter:
      JsonAdapter<JarvisCapaSpecialEffectDto?>

  @Volatile
  private var constructorRef: Constructor<JarvisCapaOneKeyStyleResourceDto>? =
      null

  /**
   * Returns a fixed label naming the model, for example
   * GeneratedJsonAdapter(JarvisCapaOneKeyStyleResourceDto).
   */
  public  override fun toString() =
      "GeneratedJsonAdapter(${"JarvisCapaOneKeyStyleResourceDto"})"
}

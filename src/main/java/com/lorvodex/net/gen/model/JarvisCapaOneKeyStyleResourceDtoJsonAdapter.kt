package com.lorvodex.net.gen.model

import B8.JsonAdapter
import B8.Moshi
import B8.Options
import java.lang.reflect.Constructor
import lb.Q_2

class JarvisCapaOneKeyStyleResourceDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<JarvisCapaOneKeyStyleResourceDto>() {
  /**
   * special_effect maps to specialEffect, while filter keeps its name.
   */
  private val options: Options = Options.of("filter", "special_effect")

  private lateinit var nullableJarvisCapaFilterDTOAdapter: JsonAdapter<JarvisCapaFilterDTO?>

  private lateinit var nullableJarvisCapaSpecialEffectDtoAdapter:
      JsonAdapter<JarvisCapaSpecialEffectDto?>

  /**
   * Volatile, so a constructor stored by one thread is seen by others.
   */
  @Volatile
  private var constructorRef: Constructor<JarvisCapaOneKeyStyleResourceDto>? =
      null

  init {
    // Construction never completes: it always ends in a NullPointerException.
    Q_2.e()
    throw NullPointerException()
  }

  public  override fun toString() =
      "GeneratedJsonAdapter(${"JarvisCapaOneKeyStyleResourceDto"})"
}

package com.lorvodex.net.gen.model

import B8.a_2
import B8.b_2
import B8.e_2
import B8.f_2
import java.lang.reflect.Constructor

class Edith2ConfiglistFragmentsJsonAdapter(
    moshi: e_2
) : a_2<Edith2ConfiglistFragments>() {
  /**
   * "threeDimensionalPhoto" is camelCase, unlike the other keys, and must match the JSON exactly.
   */
  private val options: b_2 = b_2.a("duration", "scale",
      "tip_msg", "meta_height", "meta_width", "threeDimensionalPhoto", "abilities", "extra_cv_json")

  /**
   * javaObjectType gives the boxed type, so a missing or null value can be held as null.
   */
  private val nullableDoubleAdapter: a_2<Double?> =
      moshi.adapter<Double?>(Double::class.javaObjectType, emptySet(), "duration")

  private val nullableStringAdapter: a_2<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "scale")

  /**
   * One Int adapter serves both metaHeight and metaWidth.
   */
  private val nullableIntAdapter: a_2<Int?> =
      moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "metaHeight")

  private val nullableBooleanAdapter: a_2<Boolean?> =
      moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "threeDimensionalPhoto")

  /**
   * The elements are Int?, so individual entries may themselves be null.
   */
  private val nullableArrayOfIntAdapter: a_2<Array<Int?>?> =
      moshi.adapter<Array<Int?>?>(f_2.a(Int::class.javaObjectType),
      emptySet(), "abilities")

  @Volatile
  private var constructorRef: Constructor<Edith2ConfiglistFragments>? = null

  /**
   * 21 + 25 + 1 = 47 characters.
   */
  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("Edith2ConfiglistFragments").append(')')
  }
}

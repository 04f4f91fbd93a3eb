/*
 * Supplies the base class with the key list and five nullable Moshi adapters for
 * Edith2ConfiglistFragments. There is one adapter per value type rather than per field, so
 * meta_height and meta_width share the Int adapter, and scale, tip_msg and extra_cv_json share the
 * String adapter.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class Edith2ConfiglistFragmentsJsonAdapter(
    moshi: Moshi
) : GenModelJsonAdapter<Edith2ConfiglistFragments>(moshi) {
  /**
   * threeDimensionalPhoto is the only camelCase key here, so a snake_case spelling in the JSON
   * would not match it.
   */
  override val options: JsonReader.Options = JsonReader.Options.of("duration", "scale",
      "tip_msg", "meta_height", "meta_width", "threeDimensionalPhoto", "abilities", "extra_cv_json")

  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter<Double?>(Double::class.javaObjectType, emptySet(), "duration")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "scale")

  /**
   * javaObjectType asks for the boxed Integer, which lets a JSON null map to null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "metaHeight")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "threeDimensionalPhoto")

  private val nullableArrayOfIntAdapter: JsonAdapter<Array<Int?>?> =
      moshi.adapter<Array<Int?>?>(Types.arrayOf(Int::class.javaObjectType),
      emptySet(), "abilities")

  @Volatile
  private var constructorRef: Constructor<Edith2ConfiglistFragments>? = null

  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("Edith2ConfiglistFragments").append(')')
  }
}

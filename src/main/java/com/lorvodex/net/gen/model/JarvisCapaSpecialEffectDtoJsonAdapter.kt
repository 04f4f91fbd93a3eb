/*
 * Connects the JSON form of JarvisCapaSpecialEffectDto to Moshi. The snake_case key names sit in
 * options. One delegate adapter per value type is built from the given Moshi when the adapter is
 * constructed.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

public class JarvisCapaSpecialEffectDtoJsonAdapter(
  moshi: Moshi,
) : GenModelJsonAdapter<JarvisCapaSpecialEffectDto>(moshi) {
  /**
   * Options.of keeps the order given, so a matched key's index runs from 0 for "id" to 11 for
   * "adjust_params".
   */
  override val options: JsonReader.Options = JsonReader.Options.of(
      "id",
      "name",
      "weight",
      "icon_url",
      "resource_url",
      "resource_md5",
      "start_time",
      "end_time",
      "split_joint",
      "topics",
      "default_show_time",
      "adjust_params"
  )

  /**
   * javaObjectType asks Moshi for the boxed Integer adapter, which accepts JSON null; "id" only
   * labels the lookup.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "splitJoint")

  private val nullableArrayOfJarvisTopicInfoAdapter: JsonAdapter<Array<JarvisTopicInfo>?> =
      moshi.adapter(Types.arrayOf(JarvisTopicInfo::class.java), emptySet(), "topics")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "defaultShowTime")

  private val nullableArrayOfJarvisCapaSpecialAdjustParamDtoAdapter:
      JsonAdapter<Array<JarvisCapaSpecialAdjustParamDto>?> =
      moshi.adapter(Types.arrayOf(JarvisCapaSpecialAdjustParamDto::class.java), emptySet(),
      "adjustParams")

  @Volatile
  private var constructorRef: Constructor<JarvisCapaSpecialEffectDto>? = null

  /**
   * Capacity 48 is the exact length: 21 for "GeneratedJsonAdapter(", 26 for the class name and 1
   * for ')'.
   */
  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("JarvisCapaSpecialEffectDto").append(')')
  }
}

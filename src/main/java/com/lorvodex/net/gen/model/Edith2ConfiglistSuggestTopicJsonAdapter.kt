/*
 * Sets up the Moshi adapter for Edith2ConfiglistSuggestTopic. The model has only strings and
 * booleans, so two delegates cover all ten keys: one String adapter for eight of them and one
 * boxed Boolean adapter for smart and allow_create.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

@Suppress(
    "REDUNDANT_VISIBILITY_MODIFIER",
    "NAME_SHADOWING", "CAST_NEVER_SUCCEEDS"
)
public class Edith2ConfiglistSuggestTopicJsonAdapter(
  moshi: Moshi
) : GenModelJsonAdapter<Edith2ConfiglistSuggestTopic>(moshi) {
  /**
   * The order matches the constructor: id through track_type, then smart, discuss_num,
   * allow_create and recommend_info.
   */
  override val options: JsonReader.Options = JsonReader.Options.of("id", "name", "link", "style",
      "track_id", "track_type", "smart", "discuss_num", "allow_create", "recommend_info")

  private var nullableStringAdapter: JsonAdapter<String?>? =
      moshi.adapter(String::class.java, emptySet())

  /**
   * Boxed Boolean, so a JSON null is accepted instead of rejected as it would be for primitive
   * boolean.
   */
  private var nullableBooleanAdapter: JsonAdapter<Boolean?>? =
      moshi.adapter(Boolean::class.javaObjectType, emptySet())

  @Volatile
  private var constructorRef: Constructor<Edith2ConfiglistSuggestTopic>? = null

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("Edith2ConfiglistSuggestTopic").append(')') }
}

/*
 * Sets up the Moshi adapter for Edith2ConfiglistSuggestTopicsRes. It declares the one key, topics,
 * and an array delegate whose element type is Edith2ConfiglistSuggestTopic, so Moshi resolves each
 * element through that type's adapter.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

@Suppress(
    "REDUNDANT_VISIBILITY_MODIFIER",
    "NAME_SHADOWING", "CAST_NEVER_SUCCEEDS"
)
public class Edith2ConfiglistSuggestTopicsResJsonAdapter(
  moshi: Moshi
) : GenModelJsonAdapter<Edith2ConfiglistSuggestTopicsRes>(moshi) {
  override val options: JsonReader.Options = JsonReader.Options.of("topics")

  private var
      nullableArrayOfEdith2ConfiglistSuggestTopicAdapter:
      JsonAdapter<Array<Edith2ConfiglistSuggestTopic>?>? =
      moshi.adapter(Types.arrayOf(Edith2ConfiglistSuggestTopic::class.java), emptySet())

  @Volatile
  private var constructorRef: Constructor<Edith2ConfiglistSuggestTopicsRes>? = null

  /**
   * Capacity 54 is exact: 21 prefix characters, 32 for the class name and one parenthesis.
   */
  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("Edith2ConfiglistSuggestTopicsRes").append(')') }
}

/*
 * Sets up Moshi conversion for the suggestion response. Its one topics key is read through an
 * array adapter, which hands each element to the adapter that Moshi resolves for
 * Edith2SuggestOvertTopic.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class Edith2SuggestOvertTopicResponseJsonAdapter(moshi: Moshi) : GenModelJsonAdapter<Edith2SuggestOvertTopicResponse>(moshi) {
  override val options: JsonReader.Options = JsonReader.Options.of("topics")

  /**
   * Types.arrayOf builds the array type so the lookup returns an adapter for the whole array.
   */
  private var nullableArrayOfEdith2SuggestOvertTopicAdapter:
      JsonAdapter<Array<Edith2SuggestOvertTopic>?>? =
      moshi.adapter(Types.arrayOf(Edith2SuggestOvertTopic::class.java), emptySet())

  @Volatile
  private var constructorRef: Constructor<Edith2SuggestOvertTopicResponse>? = null

  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("Edith2SuggestOvertTopicResponse").append(')') }
}

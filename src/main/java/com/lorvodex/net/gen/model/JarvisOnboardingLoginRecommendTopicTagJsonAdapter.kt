/*
 * Maps JSON objects onto JarvisOnboardingLoginRecommendTopicTag for Moshi, pairing snake_case keys
 * with its properties and leaving shared work to GenModelJsonAdapter.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor

public class JarvisOnboardingLoginRecommendTopicTagJsonAdapter(
  moshi: Moshi,
) : GenModelJsonAdapter<JarvisOnboardingLoginRecommendTopicTag>(moshi) {
  /**
   * Names follow the constructor parameter order, so emoji_url at index 4 lines up with emojiUrl.
   */
  override val options: JsonReader.Options = JsonReader.Options.of("id", "name", "image", "type", "emoji_url", "followed", "background_color")

  private var nullableStringAdapter: JsonAdapter<String?>? = null

  private var nullableBooleanAdapter: JsonAdapter<Boolean?>? = null

  @Volatile
  private var constructorRef: Constructor<JarvisOnboardingLoginRecommendTopicTag>? = null

  /**
   * Capacity 60 is the exact length: 21 prefix characters, 38 for the name, plus ')'.
   */
  override fun toString(): String = buildString(60) {
    append("GeneratedJsonAdapter(").append("JarvisOnboardingLoginRecommendTopicTag").append(')')
  }
}

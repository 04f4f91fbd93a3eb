/*
 * Sets up Moshi parsing for SyscorePlatformFeatureFlagExpIntValue: it declares the JSON names
 * "exp" and "value" and fetches a nullable String adapter and a nullable Int adapter from Moshi
 * when constructed.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

public class SyscorePlatformFeatureFlagExpIntValueJsonAdapter(
  moshi: Moshi,
) : GenModelJsonAdapter<SyscorePlatformFeatureFlagExpIntValue>(moshi) {
  override val options: JsonReader.Options = JsonReader.Options.of("exp", "value")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "exp")

  /**
   * javaObjectType asks for java.lang.Integer rather than primitive int, so the adapter's type can
   * hold null for the Int? property.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "value")

  @Volatile
  private var constructorRef: Constructor<SyscorePlatformFeatureFlagExpIntValue>? = null

  /**
   * 59 = 21 + 37 + 1 characters, matching the output exactly.
   */
  override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("SyscorePlatformFeatureFlagExpIntValue").append(')')
  }
}

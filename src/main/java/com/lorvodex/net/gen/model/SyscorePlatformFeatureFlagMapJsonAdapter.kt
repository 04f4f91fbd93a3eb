/*
 * Sets up Moshi parsing for SyscorePlatformFeatureFlagMap: it declares the JSON names "ios" and
 * "android" and builds, once, a single adapter for their shared nullable map type.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

public class SyscorePlatformFeatureFlagMapJsonAdapter(
  moshi: Moshi,
) : GenModelJsonAdapter<SyscorePlatformFeatureFlagMap>(moshi) {
  override val options: JsonReader.Options = JsonReader.Options.of("ios",
      "android")

  /**
   * newParameterizedType keeps the String key and value type arguments that a bare Map class would
   * lose to erasure, so Moshi can choose element adapters; this one instance has the type of both
   * ios and android.
   */
  private val nullableMapOfStringSyscorePlatformFeatureFlagExpIntValueAdapter:
      JsonAdapter<Map<String, SyscorePlatformFeatureFlagExpIntValue>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      SyscorePlatformFeatureFlagExpIntValue::class.java), emptySet(), "ios")

  @Volatile
  private var constructorRef: Constructor<SyscorePlatformFeatureFlagMap>? = null

  /**
   * 51 = 21 + 29 + 1 characters.
   */
  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("SyscorePlatformFeatureFlagMap").append(')')
  }
}

/*
 * Maps the "license" and "model_test_resources" keys onto JarvisCapaStToolConfig through two
 * delegates from Moshi. Both are typed non-null because both model properties are required and
 * have no defaults.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Types

public class JarvisCapaStToolConfigJsonAdapter(
  moshi: Moshi,
) : GenModelJsonAdapter<JarvisCapaStToolConfig>(moshi) {
  override val options: JsonReader.Options = JsonReader.Options.of(
      "license",
      "model_test_resources"
  )

  private val jarvisCapaLicenseAdapter: JsonAdapter<JarvisCapaLicense> =
      moshi.adapter(JarvisCapaLicense::class.java, emptySet(), "license")

  /**
   * Types.arrayOf builds an array type, so Moshi returns one adapter for the whole array rather
   * than one for each element.
   */
  private val arrayOfJarvisCapaModelTestResourceAdapter:
      JsonAdapter<Array<JarvisCapaModelTestResource>> =
      moshi.adapter(Types.arrayOf(JarvisCapaModelTestResource::class.java), emptySet(),
      "modelTestResources")

  /**
   * 44 = 21 + 22 + 1 characters.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("JarvisCapaStToolConfig").append(')')
  }
}

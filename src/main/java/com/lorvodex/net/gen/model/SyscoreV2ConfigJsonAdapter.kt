/*
 * Sets up Moshi parsing for SyscoreV2Config: it declares four JSON names, two of them in
 * snake_case, and builds one non-null adapter for each of the four property types in the
 * constructor.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class SyscoreV2ConfigJsonAdapter(
  moshi: Moshi,
) : GenModelJsonAdapter<SyscoreV2Config>(moshi) {
  /**
   * The order fixes indexes 0 to 3; "config_hash" and "batch_update" are the JSON names for
   * configHash and batchUpdate.
   */
  override val options: JsonReader.Options = JsonReader.Options.of("configs", "config_hash",
      "delete", "batch_update")

  private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "configs")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "configHash")

  private val arrayOfStringAdapter: JsonAdapter<Array<String>> =
      moshi.adapter(Types.arrayOf(String::class.java), emptySet(), "delete")

  /**
   * In Kotlin, Boolean::class.java is primitive boolean, so this adapter has no null case, which
   * fits the non-null batchUpdate.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "batchUpdate")

  /**
   * 37 = 21 + 15 + 1 characters.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("SyscoreV2Config").append(')')
  }
}

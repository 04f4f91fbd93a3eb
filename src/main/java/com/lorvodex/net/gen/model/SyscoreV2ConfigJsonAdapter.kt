package com.lorvodex.net.gen.model

import moshi.JsonAdapter
import moshi.JsonReader
import moshi.Moshi
import moshi.Types

public class SyscoreV2ConfigJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SyscoreV2Config>() {
  /**
   * Each snake_case JSON name maps to the property at the same position, so config_hash becomes
   * configHash and batch_update becomes batchUpdate.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("configs", "config_hash",
      "delete", "batch_update")

  private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "configs")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "configHash")

  private val arrayOfStringAdapter: JsonAdapter<Array<String>> =
      moshi.adapter(Types.arrayOf(String::class.java), emptySet(), "delete")

  /**
   * Boolean::class.java is the primitive boolean, which matches the non-null property.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "batchUpdate")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("SyscoreV2Config").append(')')
  }
}

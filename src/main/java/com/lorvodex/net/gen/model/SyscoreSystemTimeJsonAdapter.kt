package com.lorvodex.net.gen.model

import moshi.JsonAdapter
import moshi.JsonReader
import moshi.Moshi
import java.math.BigDecimal

public class SyscoreSystemTimeJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SyscoreSystemTime>() {
  private val options: JsonReader.Options = JsonReader.Options.of("t")

  private val bigDecimalAdapter: JsonAdapter<BigDecimal> =
      moshi.adapter(BigDecimal::class.java, emptySet(), "t")

  /**
   * 39 is the 21-character prefix, plus the 17-character name, plus ")".
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("SyscoreSystemTime").append(')')
  }
}

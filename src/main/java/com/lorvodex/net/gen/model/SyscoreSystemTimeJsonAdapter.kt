/*
 * Sets up Moshi parsing for SyscoreSystemTime: it declares the one JSON name "t" and gets a
 * BigDecimal adapter from Moshi at construction; unlike the other adapters here, it holds no
 * constructor cache.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.math.BigDecimal

public class SyscoreSystemTimeJsonAdapter(
  moshi: Moshi,
) : GenModelJsonAdapter<SyscoreSystemTime>(moshi) {
  override val options: JsonReader.Options = JsonReader.Options.of("t")

  private val bigDecimalAdapter: JsonAdapter<BigDecimal> =
      moshi.adapter(BigDecimal::class.java, emptySet(), "t")

  /**
   * 39 = 21 + 17 + 1 characters.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("SyscoreSystemTime").append(')')
  }
}

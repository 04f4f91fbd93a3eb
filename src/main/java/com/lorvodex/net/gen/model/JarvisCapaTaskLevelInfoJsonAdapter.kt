/*
 * Connects the seven snake_case level keys to JarvisCapaTaskLevelInfo, with one String? delegate
 * and one BigDecimal? delegate from Moshi.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor
import java.math.BigDecimal

public class JarvisCapaTaskLevelInfoJsonAdapter(
  moshi: Moshi,
) : GenModelJsonAdapter<JarvisCapaTaskLevelInfo>(moshi) {
  /**
   * Indices follow this order, 0 for "now_level" through 6 for "level_progression".
   */
  override val options: JsonReader.Options = JsonReader.Options.of(
      "now_level",
      "next_level",
      "task_num",
      "task_finished",
      "growth_progress_url",
      "task_progression",
      "level_progression"
  )

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "nowLevel")

  /**
   * taskNum and taskFinished are the model's only BigDecimal properties.
   */
  private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
      moshi.adapter(BigDecimal::class.java, emptySet(), "taskNum")

  @Volatile
  private var constructorRef: Constructor<JarvisCapaTaskLevelInfo>? = null

  /**
   * 45 = 21 + 23 + 1 characters.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("JarvisCapaTaskLevelInfo").append(')')
  }
}

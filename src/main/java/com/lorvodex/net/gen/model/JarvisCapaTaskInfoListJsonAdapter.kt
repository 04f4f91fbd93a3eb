/*
 * Connects the six snake_case keys of a task entry to JarvisCapaTaskInfoList. The model has only
 * two value types, BigDecimal? and String?, so one delegate of each is built.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor
import java.math.BigDecimal

public class JarvisCapaTaskInfoListJsonAdapter(
  moshi: Moshi,
) : GenModelJsonAdapter<JarvisCapaTaskInfoList>(moshi) {
  override val options: JsonReader.Options = JsonReader.Options.of(
      "task_id",
      "task_name",
      "task_type",
      "task_link",
      "weight",
      "task_type_name"
  )

  /**
   * BigDecimal is already a reference type, so its plain class is passed rather than
   * javaObjectType.
   */
  private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
      moshi.adapter(BigDecimal::class.java, emptySet(), "taskId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "taskName")

  @Volatile
  private var constructorRef: Constructor<JarvisCapaTaskInfoList>? = null

  /**
   * 44 = 21 + 22 + 1 characters.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("JarvisCapaTaskInfoList").append(')')
  }
}

package com.lorvodex.net.gen.model

import moshi.JsonAdapter
import moshi.JsonReader
import moshi.Moshi
import java.lang.reflect.Constructor

class Edith2MainObjectSegResultJsonAdapter(moshi: Moshi) :
     JsonAdapter<Edith2MainObjectSegResult>() {

  /**
   * Index 0 is "key" and index 1 is "value", and field matching follows this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("key", "value")

  @Volatile
  private var constructorRef: Constructor<Edith2MainObjectSegResult>? = null
  private var nullableStringAdapter: JsonAdapter<String?>? = null
  private var nullableEdith2MainObjectSegValueAdapter:
      JsonAdapter<Edith2MainObjectSegValue?>? = null

  init {
      // Construction always ends in a NullPointerException.
      emptySet<Annotation>()
      throw NullPointerException()
  }

  /**
   * Capacity 47 is exact: a 21-char prefix, a 25-char name and one ')'.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("Edith2MainObjectSegResult").append(')')
  }
}

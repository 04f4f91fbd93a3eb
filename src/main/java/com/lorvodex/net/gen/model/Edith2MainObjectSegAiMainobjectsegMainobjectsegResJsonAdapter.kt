package com.lorvodex.net.gen.model

import moshi.JsonAdapter
import moshi.JsonReader
import moshi.Moshi
import java.lang.reflect.Constructor
import java.math.BigDecimal

class Edith2MainObjectSegAiMainobjectsegMainobjectsegResJsonAdapter(moshi: Moshi) :
     JsonAdapter<Edith2MainObjectSegAiMainobjectsegMainobjectsegRes>() {

  /**
   * Key order fixes each field's index: "status" is 0 and "result" is 1, so reordering the keys
   * changes which field each key matches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status", "result")

  @Volatile
  private var constructorRef: Constructor<Edith2MainObjectSegAiMainobjectsegMainobjectsegRes>? = null
  private var bigDecimalAdapter: JsonAdapter<BigDecimal>? = null
  private var nullableArrayOfEdith2MainObjectSegResultAdapter:
      JsonAdapter<Array<Edith2MainObjectSegResult>?>? = null

  init {
      // Construction always ends in a NullPointerException.
      emptySet<Annotation>()
      throw NullPointerException()
  }

  /**
   * Capacity 72 is exact: a 21-char prefix, a 50-char type name and one ')'.
   */
  override fun toString(): String = buildString(72) {
      append("GeneratedJsonAdapter(").append("Edith2MainObjectSegAiMainobjectsegMainobjectsegRes").append(')')
  }
}

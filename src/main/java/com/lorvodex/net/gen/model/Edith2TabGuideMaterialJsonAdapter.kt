package com.lorvodex.net.gen.model

import moshi.JsonAdapter
import moshi.JsonReader
import moshi.Moshi
import java.lang.reflect.Constructor

class Edith2TabGuideMaterialJsonAdapter(moshi: Moshi) : JsonAdapter<Edith2TabGuideMaterial>() {
  /**
   * sub_title maps onto subTitle, and the other keys match their property names.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("link", "title",
      "sub_title", "text", "icon")

  private var nullableStringAdapter: JsonAdapter<String?>? =
      moshi.adapter(String::class.java, emptySet())

  @Volatile
  private var constructorRef: Constructor<Edith2TabGuideMaterial>? = null

  /**
   * Capacity 44 is the 21-char prefix, the 22-char class name and one closing parenthesis.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("Edith2TabGuideMaterial").append(')') }
}

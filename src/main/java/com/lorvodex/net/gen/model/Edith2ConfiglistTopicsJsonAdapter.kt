package com.lorvodex.net.gen.model

import B8.a_2
import B8.b_2
import B8.e_2
import java.lang.reflect.Constructor
import lb.Q_2

class Edith2ConfiglistTopicsJsonAdapter(
  moshi: e_2
) : a_2<Edith2ConfiglistTopics>() {
  /**
   * Same keys as the Topic adapter, in field order; page_id fills pageId.
   */
  private val options: b_2 = b_2.a("id", "link",
      "name", "page_id")

  /**
   * Nullable because every Topics field is optional with a null default.
   */
  private lateinit var nullableStringAdapter: a_2<String?>

  @Volatile
  private var constructorRef: Constructor<Edith2ConfiglistTopics>? = null

  init {
    Q_2.e()
    throw NullPointerException()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Edith2ConfiglistTopics)"
}

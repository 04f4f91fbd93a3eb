package com.lorvodex.net.gen.model

import B8.JsonAdapter
import B8.Moshi
import B8.Options
import lb.Q_2

class JarvisCapaMusicConfigJsonAdapter(moshi: Moshi) : JsonAdapter<JarvisCapaMusicConfig>() {
  /**
   * Keys are snake_case, so cd_color maps to cdColor and cd_icon to cdIcon.
   */
  private val options: Options = Options.of("cd_color",
	  "singer",
	  "performer",
	  "cd_icon")

  /**
   * All four properties are non-null Strings, so one adapter serves them all.
   */
  private lateinit var stringAdapter: JsonAdapter<String>

  init {
    // Construction never completes: it always ends in a NullPointerException.
    Q_2.e()
    throw NullPointerException()
  }

  public  override fun toString() = "GeneratedJsonAdapter(${"JarvisCapaMusicConfig"})"
}

/*
 * Groups an optional title and message with an optional nested JarvisGROWTHJpushExtras, all
 * defaulting to null.
 */
package com.lorvodex.net.gen.model

data class JarvisGROWTHJpush(
  val title: String? = null,
  val message: String? = null,
  val extras: JarvisGROWTHJpushExtras? = null
)

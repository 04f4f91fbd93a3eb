/*
 * Pairs an optional url and image string, both defaulting to null.
 */
package com.lorvodex.net.gen.model

data class JarvisCapaVideoInfoConfig(
  val url: String? = null,
  val image: String? = null
)

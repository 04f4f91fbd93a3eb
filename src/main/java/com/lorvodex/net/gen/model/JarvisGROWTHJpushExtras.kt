/*
 * Holds eight optional values, mostly strings plus a Boolean and a BigDecimal badge, each
 * defaulting to null so any subset of them can be supplied.
 */
package com.lorvodex.net.gen.model

import java.math.BigDecimal

data class JarvisGROWTHJpushExtras(
  val trackKey: String? = null,
  val image: String? = null,
  val link: String? = null,
  val needFolded: Boolean? = null,
  val badge: BigDecimal? = null,
  val label: String? = null,
  val propId: String? = null,
  val cid: String? = null
)

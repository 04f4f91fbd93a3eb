/*
 * Banner entry with four optional strings and an optional BigDecimal weight, all defaulting to
 * null.
 */
package com.lorvodex.net.gen.model

import java.math.BigDecimal

public data class JarvisVideoTemplateBanner(
  public val name: String? = null,
  public val picUrl: String? = null,
  public val jumpUrl: String? = null,
  public val desc: String? = null,
  public val weight: BigDecimal? = null,
)

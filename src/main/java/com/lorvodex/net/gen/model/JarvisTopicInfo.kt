/*
 * Five optional topic fields; discussNum is a BigDecimal, so numeric values stay exact.
 */
package com.lorvodex.net.gen.model

import java.math.BigDecimal

public data class JarvisTopicInfo(
  public val id: String? = null,
  public val name: String? = null,
  public val image: String? = null,
  public val link: String? = null,
  public val discussNum: BigDecimal? = null,
)

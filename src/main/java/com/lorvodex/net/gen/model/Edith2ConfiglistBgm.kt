/*
 * Holds seven required, non-null properties with no defaults, so every value must be supplied at
 * construction.
 */
package com.lorvodex.net.gen.model

import java.math.BigDecimal

public data class Edith2ConfiglistBgm(
  public val musicId: String,
  public val name: String,
  public val musicDuration: BigDecimal,
  public val md5sum: String,
  public val url: String,
  public val img: String,
  public val singer: String,
)

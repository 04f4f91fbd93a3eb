/*
 * Holds one banner: bannerId, type and weight as BigDecimal, plus four optional strings, all null
 * by default.
 */
package com.lorvodex.net.gen.model

import java.math.BigDecimal

public data class Edith2ConfiglistBannerDto(
  public val bannerId: BigDecimal? = null,
  public val type: BigDecimal? = null,
  public val title: String? = null,
  public val subtitle: String? = null,
  public val deepLink: String? = null,
  public val weight: BigDecimal? = null,
  public val icon: String? = null,
)

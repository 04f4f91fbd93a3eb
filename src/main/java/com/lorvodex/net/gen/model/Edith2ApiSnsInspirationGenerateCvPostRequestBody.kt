/*
 * Carries an optional ApiSnsInspirationGenerateCvOriginImages array and optional BigDecimal
 * cvType, both null by default.
 */
package com.lorvodex.net.gen.model

import java.math.BigDecimal

public data class Edith2ApiSnsInspirationGenerateCvPostRequestBody(
  public val originImages: Array<ApiSnsInspirationGenerateCvOriginImages>? = null,
  public val cvType: BigDecimal? = null,
)

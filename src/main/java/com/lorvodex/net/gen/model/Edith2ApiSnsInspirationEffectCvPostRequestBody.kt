/*
 * Carries an optional ApiSnsInspirationEffectCvCvOriginMedias array and optional BigDecimal
 * effectId, both null by default.
 */
package com.lorvodex.net.gen.model

import java.math.BigDecimal

public data class Edith2ApiSnsInspirationEffectCvPostRequestBody(
  public val cvOriginMedias: Array<ApiSnsInspirationEffectCvCvOriginMedias>? = null,
  public val effectId: BigDecimal? = null,
)

/*
 * Carries an origin media reference; all three fields default to null.
 */
package com.lorvodex.net.gen.model

import java.math.BigDecimal

data class ApiSnsInspirationEffectCvCvOriginMedias (

  var fileId: String? = null,

  var mediaType: BigDecimal? = null,

  var uniqueId: String? = null

)

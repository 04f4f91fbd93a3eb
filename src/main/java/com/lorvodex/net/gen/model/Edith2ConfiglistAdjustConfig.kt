/*
 * Adjustment config entry whose numeric fields use BigDecimal; every field is optional and
 * defaults to null.
 */
package com.lorvodex.net.gen.model

import java.math.BigDecimal

data class Edith2ConfiglistAdjustConfig(
  var id: BigDecimal? = null,
  var name: String? = null,
  var weight: BigDecimal? = null,
  var iconUrl: String? = null,
  var resourceUrl: String? = null,
  var resourceMd5: String? = null,
  var tierSort: BigDecimal? = null,
  var minValue: BigDecimal? = null,
  var maxValue: BigDecimal? = null
)

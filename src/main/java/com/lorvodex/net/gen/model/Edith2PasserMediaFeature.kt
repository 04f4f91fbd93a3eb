/*
 * Holds two nullable arrays of BigDecimal values, both null by default.
 */
package com.lorvodex.net.gen.model

import java.math.BigDecimal

public data class Edith2PasserMediaFeature(
  public var int32Array: Array<BigDecimal>? = null,
  public var fp64Array: Array<BigDecimal>? = null
)

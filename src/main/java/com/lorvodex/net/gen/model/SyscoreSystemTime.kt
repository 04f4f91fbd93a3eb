/*
 * Wraps one required BigDecimal t, which keeps exact decimal digits instead of rounding them to
 * binary floating point.
 */
package com.lorvodex.net.gen.model

import java.math.BigDecimal

public data class SyscoreSystemTime(
  public var t: BigDecimal,
)

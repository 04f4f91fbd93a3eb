/*
 * Holds two optional arrays of BigDecimal numbers, both null by default.
 */
package com.lorvodex.net.gen.model

import java.math.BigDecimal

data class Edith2MainObjectSegFeature (
	var int32Array: Array<BigDecimal>? = null,
	var fp64Array: Array<BigDecimal>? = null
)

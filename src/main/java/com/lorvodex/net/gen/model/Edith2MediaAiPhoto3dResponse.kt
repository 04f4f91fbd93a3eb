/*
 * Pairs a required numeric status, which has no default, with an optional result array.
 */
package com.lorvodex.net.gen.model

import java.math.BigDecimal

data class Edith2MediaAiPhoto3dResponse (
	var status: BigDecimal,
	var result: Array<Edith2MediaResponseMap>? = null
)

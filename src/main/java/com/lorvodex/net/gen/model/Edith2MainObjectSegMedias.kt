/*
 * Has the same four optional fields as Edith2MainObjectSegMedia but is a separate type, so
 * instances of the two never compare equal.
 */
package com.lorvodex.net.gen.model

import java.math.BigDecimal

data class Edith2MainObjectSegMedias (
	var type: BigDecimal? = null,
	var rawData: String? = null,
	var fileId: String? = null,
	var url: String? = null
)

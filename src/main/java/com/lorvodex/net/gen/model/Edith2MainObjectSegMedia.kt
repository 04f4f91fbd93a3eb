/*
 * Describes one media item: a numeric type plus optional raw data, file id and URL.
 */
package com.lorvodex.net.gen.model

import java.math.BigDecimal

data class Edith2MainObjectSegMedia (
	var type: BigDecimal? = null,
	var rawData: String? = null,
	var fileId: String? = null,
	var url: String? = null
)

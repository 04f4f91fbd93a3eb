/*
 * Every field is nullable with a null default; type is a BigDecimal.
 */
package com.lorvodex.net.gen.model

import java.math.BigDecimal

data class ApiMediaV1MediaAiMainobjectsegMainobjectsegRequestsMedia(
	var type: BigDecimal? = null,
	var rawData: String? = null,
	var fileId: String? = null,
	var url: String? = null
)

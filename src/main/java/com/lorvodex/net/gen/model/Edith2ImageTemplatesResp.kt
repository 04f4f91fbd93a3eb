/*
 * Holds a list of image templates together with hasNext, categoryId and version values.
 */
package com.lorvodex.net.gen.model

import java.math.BigDecimal

data class Edith2ImageTemplatesResp(
	
	val hasNext : Boolean? = null,
	val imageTemplates : Array<Edith2ImageTemplateInfo>? = null,
	val categoryId : BigDecimal? = null,
	val version : BigDecimal? = null
)

/*
 * Holds a resource's key, md5, url and BigDecimal type, all defaulting to null.
 */
package com.lorvodex.net.gen.model

data class JarvisCapaModelTestResource (
	var key: String? = null,
	var md5: String? = null,
	var type: java.math.BigDecimal? = null,
	var url: String? = null
)

/*
 * Optional text package reference and its MD5, both nullable strings.
 */
package com.lorvodex.net.gen.model

data class Edith2ConfiglistFontStyles(
	var textPackage: String? = null,
	var md5: String? = null
)

/*
 * Carries an optional zip URL, its MD5 and extra output arguments.
 */
package com.lorvodex.net.gen.model

data class Edith2ConfiglistEffectCvRes(
	var zipUrl: String? = null,
	var zipMd5: String? = null,
	var outputExtraArgs: String? = null
)

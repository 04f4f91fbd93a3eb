/*
 * Font effect entry in which id, name and source package URL and MD5 are required, while the play
 * timing fields may be null.
 */
package com.lorvodex.net.gen.model

import java.math.BigDecimal

data class Edith2ConfiglistEffectFont(
	var id: BigDecimal,
	var name: String,
	var sourcePackageUrl: String,
	var sourcePackageMd5: String,
	var playStartTime: BigDecimal? = null,
	var playDuration: BigDecimal? = null
)

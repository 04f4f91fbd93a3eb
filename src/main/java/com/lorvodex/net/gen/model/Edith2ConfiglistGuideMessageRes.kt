/*
 * Optional guide message and template recommendation message strings.
 */
package com.lorvodex.net.gen.model

data class Edith2ConfiglistGuideMessageRes(
	var guideMessage: String? = null,
	var templateRecommendMessage: String? = null
)

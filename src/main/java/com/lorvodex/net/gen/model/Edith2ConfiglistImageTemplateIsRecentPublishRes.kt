/*
 * Single nullable recentPublished flag, which is null when not set.
 */
package com.lorvodex.net.gen.model

data class Edith2ConfiglistImageTemplateIsRecentPublishRes(
	var recentPublished: Boolean? = null
)

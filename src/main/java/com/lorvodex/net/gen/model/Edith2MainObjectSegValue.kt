/*
 * Groups an optional status, one media item, a media array and a feature block. As a data class,
 * it compares the medias array by reference in equals.
 */
package com.lorvodex.net.gen.model

import java.math.BigDecimal

data class Edith2MainObjectSegValue (
	var status: BigDecimal? = null,
	var media: Edith2MainObjectSegMedia? = null,
	var medias: Array<Edith2MainObjectSegMedias>? = null,
	var feature: Edith2MainObjectSegFeature? = null
)

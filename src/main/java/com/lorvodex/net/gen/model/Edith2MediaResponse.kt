/*
 * Carries an optional status, a single media object and a media array, all null unless set.
 */
package com.lorvodex.net.gen.model

import java.math.BigDecimal

data class Edith2MediaResponse (
	// 状态码
	var status: BigDecimal? = null,
	// Edith2MediaResponseMedia 对象
	var media: Edith2MediaResponseMedia? = null,
	// [] Edith2MediaResponseMedias 对象
	var medias: Array<Edith2MediaResponseMedias>? = null
)

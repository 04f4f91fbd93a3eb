/*
 * One style with card hash array, nested music info, image, name, description and Int id, all
 * nullable.
 */
package com.lorvodex.net.gen.model

data class JarvisCapaOneKeyStyleDTO (
	var cardHashList: Array<com.lorvodex.net.gen.model.JarvisCapaCardHashDTO>? = null,
	var musicInfo: com.lorvodex.net.gen.model.JarvisCapaOneKeyMusicDTO? = null,
	var image: String? = null,
	var name: String? = null,
	var desc: String? = null,
	var id: Int? = null
)

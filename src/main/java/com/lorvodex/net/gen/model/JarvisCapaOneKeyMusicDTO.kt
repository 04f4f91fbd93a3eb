/*
 * Music entry with id, url, md5, name, start/end times, duration, image and highlight flag, all
 * nullable.
 */
package com.lorvodex.net.gen.model

data class JarvisCapaOneKeyMusicDTO (
	var id: String? = null,
	var url: String? = null,
	var md5: String? = null,
	var name: String? = null,
	var startTime: Int? = null,
	var endTime: Int? = null,
	var duration: Int? = null,
	var img: String? = null,
	var isHighlight: Boolean? = null
)

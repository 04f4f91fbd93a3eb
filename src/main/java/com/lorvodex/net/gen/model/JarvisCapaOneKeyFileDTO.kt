/*
 * One file entry with id, index, time range, type and highlight flag, all nullable.
 */
package com.lorvodex.net.gen.model

data class JarvisCapaOneKeyFileDTO (
	var fileId: String? = null,
	var index: Int? = null,
	var startTime: Int? = null,
	var endTime: Int? = null,
	var type: Int? = null,
	var isHighlight: Boolean? = null
)
